/*
 * Checks the binding records that CacheUtil keeps under a key made of a two-digit prefix and an
 * address. For a connected screen case, the record must come to end in "ok". A firmware log must
 * also appear in the object store and contain the boot version. For an address already recorded,
 * opening its home page must leave the record exactly as seeded. The stored helper reads an object
 * from the URL built by OssServerPresenter.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.home;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idleFor;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.presenter.DeviceLogcatPresenter;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.d12.ScreenCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * L1: a connected device is recorded on the account (keyed by pid, vid and address) unless that
 * was done before; a screen case's firmware log is read, put in the object store and reported.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingTest {

    @Before
    public void setUp() {
        ConnectedEarbuds.reset();
    }

    @After
    public void tearDown() {
        ScreenCase.closeAll();
    }


    private static String stored(String key) {
        try (InputStream in = new URL(OssServerPresenter.objectUrl("hk00001", key)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an object not yet uploaded, reads as null, so waitUntil keeps
            // polling instead of the test failing at once.
            return null;
        }
    }

    @Test
    public void screenCaseIsBoundAndItsFirmwareLogUploaded() {
        ScreenCase.bondPair();
        ScreenCase.connect("jobsF-bind");

        // The case is linked first, so the screen-case page records it.
        String key = "31" + ScreenCase.CASE;
        // The record is polled until it ends in "ok", which is also the suffix of the value seeded
        // in the second test.
        waitUntil(() -> CacheUtil.getBindDevice(key).endsWith("ok"));
        // The object key is built from the address as returned by cotOutMac, with the fixed suffix
        // "_3_1.txt".
        String log = "otalog/" + DeviceLogcatPresenter.cotOutMac(ScreenCase.CASE) + "_3_1.txt";
        waitUntil(() -> stored(log) != null);
        assertTrue(stored(log).contains("boot " + "V_1.0.0.0"));
    }

    @Test
    public void deviceBoundBeforeIsNotBoundAgain() {
        String mac = "12:34:56:78:9A:F3";
        String key = "11" + mac;
        // The seeded value has a fixed time, so any rewrite of the record would change it and fail
        // the final assert.
        CacheUtil.setBindDevice(key, "2024-01-01 00:00:00ok");
        home(bond(mac), "jobsF-bound");
        // A second of app time gives the home page its chance to write the record before it is
        // compared.
        idleFor(1000);
        assertEquals("2024-01-01 00:00:00ok", CacheUtil.getBindDevice(key));
    }
}
