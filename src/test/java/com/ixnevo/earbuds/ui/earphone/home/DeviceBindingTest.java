package com.ixnevo.earbuds.ui.earphone.home;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.home;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import java.util.function.BooleanSupplier;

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

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            idleFor(100);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A loaded machine may answer later: wait on in real time, the app's clock standing.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            idleFor(0);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    private static String stored(String key) {
        try (InputStream in = new URL(OssServerPresenter.objectUrl("hk00001", key)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void screenCaseIsBoundAndItsFirmwareLogUploaded() {
        ScreenCase.bondPair();
        ScreenCase.connect("jobsF-bind");

        // The case is linked first, so the screen-case page records it.
        String key = "31" + ScreenCase.CASE;
        waitUntil(() -> CacheUtil.getBindDevice(key).endsWith("ok"));
        String log = "otalog/" + DeviceLogcatPresenter.cotOutMac(ScreenCase.CASE) + "_3_1.txt";
        waitUntil(() -> stored(log) != null);
        assertTrue(stored(log).contains("boot " + "V_1.0.0.0"));
    }

    @Test
    public void deviceBoundBeforeIsNotBoundAgain() {
        String mac = "12:34:56:78:9A:F3";
        String key = "11" + mac;
        CacheUtil.setBindDevice(key, "2024-01-01 00:00:00ok");
        home(bond(mac), "jobsF-bound");
        idleFor(1000);
        assertEquals("2024-01-01 00:00:00ok", CacheUtil.getBindDevice(key));
    }
}
