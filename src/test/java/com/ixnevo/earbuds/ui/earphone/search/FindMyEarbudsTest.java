/*
 * Each test opens SearchDeviceFragment through openFind, after setUp resets ConnectedEarbuds,
 * grants fine and coarse location, and gives the phone a last known position. The ring tests press
 * buttons and read SimulatedDevice's ringingWay field by reflection. The Chinese-language tests
 * switch language before openFind, then read the map object's markers and cameraTarget by
 * reflection, and check toasts and the started intent for navigate. tearDown closes everything
 * after each test.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.await;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.closeAll;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.connect;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fragment;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.android.gms.maps.SupportMapFragment;
import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.tool.MapUtil;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.utils.MultiLanguageUtils;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * F1: find my earbuds, opened as the earbuds' home page opens it. Outside Chinese the Google map
 * is placed (it has no tiles here); the ring panel makes the left, then both earbuds ring and
 * stops them. In Chinese the map stand-in marks where the phone last was with the earbuds, the
 * place found for it is shown, and navigate tries each map app in turn (none is installed here),
 * then opens the Baidu map once it is installed; with no fix on the phone the map centres on where
 * the earbuds were last.
 */
@RunWith(RobolectricTestRunner.class)
public class FindMyEarbudsTest {
    /**
     * One address serves the connection, the bundle and SimulatedDevice.get, so all three refer to
     * the same simulated earbuds.
     */
    private static final String MAC = "12:34:56:78:9A:F1";
    /**
     * LAT and LON serve both as the phone's last fix and as the cached earbud location; the map
     * asserts allow 0.01 of error.
     */
    private static final double LAT = 22.54;
    private static final double LON = 113.95;

    @Before
    public void setUp() {
        ConnectedEarbuds.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every test starts with this phone fix, unless it removes it itself, as the last test
        // does.
        ConnectedEarbuds.lastKnownLocation(LAT, LON);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private static ContentActivity openFind() {
        ConnectedEarbuds.signIn("jobsF-find");
        connect(MAC);
        // What the home page's "find" item hands on.
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", MAC);
        // Both url keys are passed as empty strings.
        bundle.putString("key_main_device_url", "");
        bundle.putString("key_search_device_url", "");
        return open(SearchDeviceFragment.class, bundle);
    }

    /**
     * Sequences the tests check: left gives 1; left then right gives 0; then middle gives -1;
     * left, right, left gives 2.
     */
    private static int ringing(SimulatedDevice sim) {
        return ReflectionHelpers.getField(sim, "ringingWay");
    }

    @Test
    public void googleMapAndRingingEachSide() {
        ContentActivity activity = openFind();
        SimulatedDevice sim = SimulatedDevice.get(MAC);
        GoogleMapFragment map = fragment(activity, GoogleMapFragment.class);
        assertNotNull(map);
        assertTrue(map.getChildFragmentManager().findFragmentById(R.id.fl_google_map) instanceof SupportMapFragment);
        assertEquals(activity.getString(R.string.device_online), ((TextView) activity.findViewById(R.id.tv_connect_status)).getText().toString());

        // ic_search_left_btn opens the ring panel whose buttons are pressed below.
        activity.findViewById(R.id.ic_search_left_btn).performClick();
        idle();
        activity.findViewById(R.id.btn_ring_left).performClick();
        idle();
        assertEquals(1, ringing(sim));
        activity.findViewById(R.id.btn_ring_right).performClick();
        idle();
        assertEquals(0, ringing(sim));
        activity.findViewById(R.id.btn_ring_middle).performClick();
        idle();
        assertEquals(-1, ringing(sim));
    }

    @Test
    public void tappingOneSideWhileBothRingKeepsTheOtherRinging() {
        ContentActivity activity = openFind();
        SimulatedDevice sim = SimulatedDevice.get(MAC);
        activity.findViewById(R.id.ic_search_left_btn).performClick();
        idle();
        activity.findViewById(R.id.btn_ring_left).performClick();
        idle();
        activity.findViewById(R.id.btn_ring_right).performClick();
        idle();
        activity.findViewById(R.id.btn_ring_left).performClick();
        idle();
        // The same left, right start ends at 2 here, where a middle press ends at -1 in the test
        // above.
        assertEquals(2, ringing(sim));
    }

    @Test
    public void chineseMapMarksTheLastLocationAndNavigateTriesTheMapApps() {
        // The language is switched before openFind, so the fragment finds the Chinese setting when
        // it is created.
        MultiLanguageUtils.changeLanguageAndArea(RuntimeEnvironment.getApplication(), MultiLanguageUtils.LANGUAGE_ZH, MultiLanguageUtils.AREA_ZH);
        ContentActivity activity = openFind();
        AMapFragment map = fragment(activity, AMapFragment.class);
        assertNotNull(map);
        AMap aMap = ((MapView) map.getView().findViewById(R.id.mv_a_map)).getMap();
        // Exactly one marker is expected, placed at the phone's last fix within 0.01 degrees.
        List<Marker> markers = ReflectionHelpers.getField(aMap, "markers");
        assertEquals(1, markers.size());
        LatLng position = markers.get(0).getPosition();
        assertEquals(LAT, position.latitude, 0.01);
        assertEquals(LON, position.longitude, 0.01);

        TextView place = activity.findViewById(R.id.tv_search_device_location);
        // The place text fills in only after the lookup completes, so the test waits for any text
        // before comparing it.
        await(() -> place.getText().length() > 0);
        assertEquals("广东 深圳 南山", place.getText().toString());

        activity.findViewById(R.id.btn_to_maps).performClick();
        idle();
        // With no map app installed, the click shows a not-installed toast naming the map_baidu
        // string and then the map_null toast.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.map_not_install, activity.getString(R.string.map_baidu))));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.map_null)));

        // Once the Baidu map is installed, navigate opens it.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = MapUtil.PN_BAIDU_MAP;
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = MapUtil.PN_BAIDU_MAP;
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        // Earlier started activities are cleared, so the next one read is the one this click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(R.id.btn_to_maps).performClick();
        idle();
        assertEquals(MapUtil.PN_BAIDU_MAP, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
    }

    @Test
    public void chineseMapWithoutAPhoneFixCentresOnTheEarbudsLastPlace() {
        MultiLanguageUtils.changeLanguageAndArea(RuntimeEnvironment.getApplication(), MultiLanguageUtils.LANGUAGE_ZH, MultiLanguageUtils.AREA_ZH);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A null GPS fix leaves the phone with no last position from that provider.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // The LocationHelper singleton is destroyed so no position from earlier can be used.
        LocationHelper.getInstance().destroy();
        // The earbuds' last place is cached under the same address that openFind connects.
        CacheUtil.setDeviceLocation(MAC, new Latlon(LAT, LON));
        ContentActivity activity = openFind();
        AMap aMap = ((MapView) fragment(activity, AMapFragment.class).getView().findViewById(R.id.mv_a_map)).getMap();
        // With no phone fix, the camera target must be the cached earbud location, within 0.01
        // degrees.
        LatLng camera = ReflectionHelpers.getField(aMap, "cameraTarget");
        assertEquals(LAT, camera.latitude, 0.01);
        assertEquals(LON, camera.longitude, 0.01);
    }
}
