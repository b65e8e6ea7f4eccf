/*
 * Drives a simulated earbud through the home page, once with the location permission granted and
 * once without it, then reads back where its location was stored. setUp clears the shared
 * ConnectedEarbuds state and fixes the phone's last known position before each test. tearDown
 * closes what the helpers opened. Each test bonds the MAC, opens the home page with a job tag, and
 * then checks the cached last location and the device's history record.
 */
package com.ixnevo.earbuds.ui.earphone.tool.location;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.closeAll;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.bean.LocationInfo;
import com.ixnevo.earbuds.ui.earphone.tool.UIHelper;
import com.jieli.bluetooth.tool.DeviceAddrManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * L2: when the earbuds connect, the home page starts location tracking: where the phone is then
 * becomes the earbuds' last location (read by find my earbuds) and is written into their history
 * record. Without the location permission nothing is stored and the user is asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationTrackingTest {
    /**
     * The bonded earbuds' address. It is also the key for both the location cache and the history
     * record lookup.
     */
    private static final String MAC = "12:34:56:78:9A:F2";
    /**
     * The phone's fixed position. Every stored coordinate is compared with LAT and LON within
     * 1e-9.
     */
    private static final double LAT = 48.8566;
    private static final double LON = 2.3522;

    @Before
    public void setUp() {
        // Runs before the position is set, so state from an earlier test cannot leak into this
        // one.
        ConnectedEarbuds.reset();
        ConnectedEarbuds.lastKnownLocation(LAT, LON);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void connectStoresThePhonesPlaceForTheEarbuds() {
        // Only this test grants the permission; the other test runs without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home(bond(MAC), "jobsF-track");

        Latlon last = CacheUtil.getDeviceLocation(MAC);
        assertEquals(LAT, last.getLatitude(), 1e-9);
        assertEquals(LON, last.getLongitude(), 1e-9);
        // Looks up the history entry by the same MAC and turns it into its list of recorded
        // places.
        List<LocationInfo> places = UIHelper.getLocationInfosByHistoryDevice(DeviceAddrManager.getInstance().findHistoryBluetoothDevice(MAC));
        // Checked first so that get(0) below cannot fail on an empty list.
        assertTrue(places.size() > 0);
        assertEquals(LAT, places.get(0).getLatitude(), 1e-9);
        assertEquals(LON, places.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void withoutPermissionNothingIsStoredAndItIsAskedFor() {
        home(bond(MAC), "jobsF-track");

        // Without the permission the cache holds nothing for this MAC.
        assertNull(CacheUtil.getDeviceLocation(MAC));
        Application app = RuntimeEnvironment.getApplication();
        // Builds the expected toast the same way the message is formatted: the location
        // description string with the system-settings text put into it.
        assertTrue(ShadowToast.showedToast(String.format(app.getString(R.string.permission_describe_location), app.getText(R.string.permission_system_set))));
    }
}
