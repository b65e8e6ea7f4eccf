/*
 * Checks the device detail screen through the app's real home activity, for JL earbuds driven by
 * `RCSPController` and LX earbuds driven by the device repository. `NearbyDevices` prepares an
 * account, stands up the simulated devices and opens the home screen. The tests poll with `await`
 * until home shows the expected fragment, then tap into detail through `open` and check the
 * database, the toast, the connection and the home content. `open` starts from the `home` field,
 * so each test must assign `home` before calling it.
 */
package com.ixnevo.earbuds.ui.earphone.history;

import static com.ixnevo.earbuds.ui.main.device.NearbyDevices.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.home.NoneDeviceFragment;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.device.LxEarbudsDeviceInfoFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link.SimulatedEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;
import com.ixnevo.earbuds.ui.main.device.NearbyDevices;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * C6: the device detail page, opened from the device's picture on its home page or from its
 * history row, shows name, MAC and firmware; unbind disconnects the device and home returns to
 * the none-device page; remove deletes the history record (JL and LX earbuds).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    /**
     * The JL earbuds' address; `LX_MAC` below is the LX earbuds'.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:06";
    private static final String LX_MAC = "AA:BB:CC:DD:EE:16";

    /**
     * The home activity the current test opened; `open` reads it to find the screen the tap
     * started.
     */
    private EarphoneMainActivity home;

    @Before
    public void setUp() {
        // Each test runs signed in to this account; `closeAll` in `tearDown` ends the run.
        NearbyDevices.prepare("detail@example.com");
    }

    @After
    public void tearDown() {
        NearbyDevices.closeAll();
    }

    /** Earbuds connected before, as the connect screen records them. */
    private static BluetoothDevice pastEarbuds() {
        // Makes the earbuds visible to the simulation and writes the history record that the home
        // list and the detail page read.
        BluetoothDevice device = NearbyDevices.earbuds(MAC, "Test Buds");
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(MAC, 2, "Test Buds", 1, 1));
        return device;
    }

    /** Taps the view and opens the detail screen the app asks for. */
    private ContentActivity open(View view, Class<? extends Fragment> page) {
        // Taps, then starts the screen the app asked for. It checks the intent names the expected
        // fragment class, then runs the main looper so the fragment fills its views.
        view.performClick();
        ContentActivity detail = NearbyDevices.start(NearbyDevices.nextScreen(home));
        assertEquals(page.getCanonicalName(), detail.getIntent().getStringExtra(ContentActivity.FRAGMENT_TAG));
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static String text(ContentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void connectedEarbudsDetailAndUnbind() {
        // The earbuds must be connected before home opens, so home shows the JL home page and not
        // the none-device page.
        BluetoothDevice device = pastEarbuds();
        RCSPController.getInstance().connectDevice(device);
        await(() -> RCSPController.getInstance().isDeviceConnected(device));
        home = NearbyDevices.home();
        await(() -> NearbyDevices.homeContent(home) instanceof JLearbudsHomeFragment && NearbyDevices.homeContent(home).getView() != null);

        ContentActivity detail = open(NearbyDevices.homeContent(home).getView().findViewById(R.id.iv_big_logo), EarphoneHistoryRecordFragment.class);
        // The name the earbuds report, recorded by their home page.
        assertEquals(SimulatedDevice.get(MAC).getName(), text(detail, R.id.tv_device_name_value));
        // MAC and firmware version come from the simulated earbuds, and the page stays open until
        // a button closes it.
        assertEquals(MAC, text(detail, R.id.tv_mac_address_value));
        assertEquals(SimulatedDevice.get(MAC).getVersionName(), text(detail, R.id.tv_version_value));
        assertFalse(detail.isFinishing());

        // Unbinding closes the page, sends home back to the none-device page and drops the
        // connection.
        detail.findViewById(R.id.tv_history_device_unbind).performClick();
        await(detail::isFinishing);
        await(() -> NearbyDevices.homeContent(home) instanceof NoneDeviceFragment);
        assertFalse(RCSPController.getInstance().isDeviceConnected(device));
    }

    /** Connects LX earbuds and opens their detail page from their home page's logo. */
    private ContentActivity connectedLxDetail() {
        // Bonding starts the LX link; a non-null name shows the link has read the earbuds, so home
        // can show their page.
        NearbyDevices.lxEarbuds(LX_MAC, "LX Buds");
        Injection.provideDeviceRepository().bondDevice(new ABEarbuds(LX_MAC, SimulatedEarbuds.DEFAULT_PID, SimulatedEarbuds.DEFAULT_VID));
        await(() -> Injection.provideDeviceRepository().getDeviceName().getValue() != null);
        home = NearbyDevices.home();
        await(() -> NearbyDevices.homeContent(home) instanceof LxEarbudsHomeFragment && NearbyDevices.homeContent(home).getView() != null);
        return open(NearbyDevices.homeContent(home).getView().findViewById(R.id.iv_big_logo), LxEarbudsDeviceInfoFragment.class);
    }

    /** The home page's history list, once the earbuds used before show in it. */
    private RecyclerView historyList() {
        // With nothing connected home shows the none-device page, whose list holds the history row
        // written here.
        pastEarbuds();
        home = NearbyDevices.home();
        RecyclerView[] list = new RecyclerView[1];
        // The list is caught inside the condition so it can be returned. The first child must
        // carry a MAC view, which makes it a history row and not some other item.
        await(() -> NearbyDevices.homeContent(home) instanceof NoneDeviceFragment && NearbyDevices.homeContent(home).getView() != null
                && (list[0] = NearbyDevices.homeContent(home).getView().findViewById(R.id.rv_device_list)).getChildCount() > 0
                && list[0].getChildAt(0).findViewById(R.id.tv_item_history_device_mac) != null);
        return list[0];
    }

    @Test
    public void removeFromHistoryDeletesTheRecord() {
        RecyclerView list = historyList();
        ContentActivity detail = open(list.getChildAt(0), EarphoneHistoryRecordFragment.class);
        assertEquals(MAC, text(detail, R.id.tv_mac_address_value));
        // Delete removes the record from the database, closes the page and shows the success
        // toast.
        detail.findViewById(R.id.tv_history_device_delete).performClick();
        await(detail::isFinishing);
        assertNull(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(MAC));
        assertEquals(detail.getString(R.string.remove_history_success), ShadowToast.getTextOfLatestToast());
        // The list refreshes, so its first child is no longer a history row.
        await(() -> list.getChildAt(0).findViewById(R.id.tv_item_history_device_mac) == null);
    }

    @Test
    public void removeWithBluetoothPermissionDeniedLeavesThePageUsable() {
        ContentActivity detail = open(historyList().getChildAt(0), EarphoneHistoryRecordFragment.class);

        // Denied after the page opens, so the delete tap has to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        detail.findViewById(R.id.tv_history_device_delete).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        // A result array of the same length as the request, every entry denied.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        // The record stays, the buttons work again and back leaves the page.
        assertNotNull(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(MAC));
        // Being enabled again shows the button took input back after the request ended.
        assertTrue(detail.findViewById(R.id.tv_history_device_delete).isEnabled());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void connectedLxEarbudsDetailAndUnbind() {
        ContentActivity detail = connectedLxDetail();
        // The version is filled in later than the name, so the test waits for it before checking
        // any field.
        await(() -> !text(detail, R.id.tv_version_value).isEmpty());
        assertEquals(Injection.provideDeviceRepository().getDeviceName().getValue(), text(detail, R.id.tv_device_name_value));
        assertEquals(LX_MAC, text(detail, R.id.tv_mac_address_value));
        // The firmware version packs four parts, highest byte first. For example 0x01020304 gives
        // 1, 2, 3 and 4 for the string's four slots.
        int version = SimulatedEarbuds.FIRMWARE_VERSION;
        assertEquals(detail.getString(R.string.lanxun_firmware_version, version >> 24 & 0xFF, version >> 16 & 0xFF,
                version >> 8 & 0xFF, version & 0xFF), text(detail, R.id.tv_version_value));
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.tv_unbind).performClick();
        await(detail::isFinishing);
        await(() -> NearbyDevices.homeContent(home) instanceof NoneDeviceFragment);
        // Unbind leaves the repository with no active device.
        assertNull(Injection.provideDeviceRepository().getActiveDevice().getValue());
    }

    @Test
    public void removingConnectedLxEarbudsDisconnectsAndCloses() {
        ContentActivity detail = connectedLxDetail();
        // Deleting connected LX earbuds removes their record and also ends the connection, which
        // clears the active device.
        detail.findViewById(R.id.tv_delete).performClick();
        await(detail::isFinishing);
        assertNull(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(LX_MAC));
        await(() -> Injection.provideDeviceRepository().getActiveDevice().getValue() == null);
    }
}
