/*
 * Drives a bonded neckband through the connect screen to its home page, then checks what the page
 * shows and which screens its buttons start. The setup bonds a simulated device at one address and
 * starts the main activity. It then opens the connect screen with a scan result for that same
 * address and waits until that screen finishes and the home page shows the expected battery text.
 * The test reads labels and visibilities, then clicks each button through a helper that returns
 * the fragment tag of the activity it started. The activity and page fields are filled by the
 * setup and read by every helper.
 */
package com.ixnevo.earbuds.ui.earphone.hnsse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementFragment;
import com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordFragment;
import com.ixnevo.earbuds.ui.earphone.setting.CompartmentSettingFragment;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A neckband with a screen, connected from the connect screen: home shows its page with its name
 * and battery, and opens music on its SD card, its case settings and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class HNSSEHomeTest {
    /**
     * The same address names the shadowed remote device, the bonded simulated device and the scan
     * message's classic address, so all three describe one device.
     */
    private static final String NECKBAND = "12:34:56:78:D4:05";
    private EarphoneMainActivity activity;
    private Fragment page;

    @Before
    public void connectTheNeckband() throws Exception {
        ConnectedEarbuds.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter.getRemoteDevice(NECKBAND)).setName("Neckband");
        // The ids and device type set here are repeated in the scan message below. The third
        // battery value, 70, is what the page must later show as "70%" in its left battery label.
        ConnectedEarbuds.bond(NECKBAND).setDeviceType(SimulatedDevice.TYPE_CASE).setProductKind(6).setIds(1, 1, 4).setBattery(0, 0, 70);
        activity = ConnectedEarbuds.main("jobsD-hnsse");

        BleScanMessage message = new BleScanMessage();
        message.setPid(4);
        message.setUid(1);
        message.setVid(1);
        message.setDeviceType(SimulatedDevice.TYPE_CASE);
        message.setConnectWay(SimulatedDevice.WAY_BLE);
        message.setEdrAddr(NECKBAND);
        ScanDevice scanDevice = new ScanDevice(adapter.getRemoteDevice(NECKBAND), message, null, ScanDevice.TYPE_JIELI);
        scanDevice.setEarbudsType(6);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EarphoneConnectFragment.KEY_CONNECT_DEV, scanDevice);
        bundle.putSerializable(EarphoneConnectFragment.KEY_CONNECT_BLE_MSG, message);
        // The connect screen gets the scan device and its message as parcelable and serializable
        // extras under the keys that EarphoneConnectFragment declares.
        ContentActivity connect = ConnectedEarbuds.open(EarphoneConnectFragment.class, bundle);
        // With 400 rounds of 50 ms, the connect screen has 20 s of app time to finish, plus the
        // helper's real-time wait.
        waitFor(connect::isFinishing, 400);
        // The page is looked up again on each poll rather than once, because the home page may be
        // swapped in after the connection. Requiring "70%" makes sure the device's data has
        // reached the page before the test reads its labels.
        waitFor(() -> {
            page = ConnectedEarbuds.homePage(activity);
            return page instanceof HNSSEHomeFragment && page.getView() != null
                    && "70%".equals(((TextView) view(R.id.tv_earbuds_battery_left)).getText().toString());
        }, 400);
    }

    @After
    public void disconnect() {
        ConnectedEarbuds.closeAll();
    }

    /**
     * Each of up to `rounds` steps advances the main looper's clock by 50 ms and sleeps 10 ms of
     * real time; for example, 400 rounds give 20 s of app time. If the condition still fails, the
     * second loop idles the looper for up to 20 s of real time without moving the clock. The final
     * assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A loaded machine may answer later: wait on in real time, the app's clock standing.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    private String opened(int id) throws Exception {
        // Sets ContentActivity's static mLastStartTime to 0 before every click, so a time left by
        // an earlier launch in the same test cannot affect this one.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // Clearing first means the peek below sees only the intent that this click starts.
        shadowOf(activity).clearNextStartedActivities();
        view(id).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 100);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Callers compare this tag with the canonical class name of the fragment they expect the
        // click to open.
        return intent.getStringExtra(ContentActivity.FRAGMENT_TAG);
    }

    @Test
    public void showsTheNeckbandAndOpensMusicCaseSettingsAndHistory() throws Exception {
        assertEquals("Neckband", ((TextView) view(R.id.tv_device_name)).getText().toString());
        assertEquals("70%", ((TextView) view(R.id.tv_earbuds_battery_left)).getText().toString());
        // The product's config offers music on the SD card, so the separate case button gives way.
        assertEquals(View.VISIBLE, view(R.id.cl_music).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_box_commer).getVisibility());

        assertEquals(MusicManagementFragment.class.getCanonicalName(), opened(R.id.btn_iv_music));
        assertEquals(CompartmentSettingFragment.class.getCanonicalName(), opened(R.id.btn_iv_compart));
        // The device name label is itself a click target; it opens the history screen.
        assertEquals(EarphoneHistoryRecordFragment.class.getCanonicalName(), opened(R.id.tv_device_name));
    }
}
