package com.ixnevo.earbuds.ui.earphone.d12.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementFragment;
import com.ixnevo.earbuds.ui.earphone.eq.EqFragment;
import com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordFragment;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.setting.CompartmentSettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.KeySettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.OtherSettingFragment;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * A screen case (BLE) and its earbuds (classic), connected from the connect screen: home shows
 * the screen-case page with both halves' batteries, sends noise control to the earbuds, opens the
 * EQ, key, settings, case settings, music and history screens, and when only the earbuds are left
 * offers to connect the case again.
 */
@RunWith(RobolectricTestRunner.class)
public class D12HomeTest {
    private static final String CASE = "12:34:56:78:D3:05";
    private static final String BUDS = "12:34:56:78:D3:02";
    private ActivityController<EarphoneMainActivity> main;
    private EarphoneMainActivity activity;
    private Fragment page;

    @Before
    public void connectTheCase() throws Exception {
        BackendServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsD-d12").blockingFirst().getResult());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(CASE)).setName("Screen Case");
        shadowOf(adapter.getRemoteDevice(BUDS)).setName("Screen Buds");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(adapter.getRemoteDevice(CASE), adapter.getRemoteDevice(BUDS))));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS);
        SimulatedDevice.clear();
        SimulatedDevice theCase = SimulatedDevice.get(CASE).setDeviceType(SimulatedDevice.TYPE_CASE).setIds(1, 1, 3).setBattery(0, 0, 60);
        theCase.setPartner(SimulatedDevice.get(BUDS).setIds(1, 1, 3).setBattery(80, 75, 0));
        main = Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        activity = main.get();
        EarphoneHomeFragment home = (EarphoneHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The home without a device has fetched the list of screen products.
        waitFor(() -> !CacheUtil.getHideMac().isEmpty());

        // The case as the add-device list hands it to the connect screen.
        BleScanMessage message = new BleScanMessage();
        message.setPid(3);
        message.setUid(1);
        message.setVid(1);
        message.setDeviceType(SimulatedDevice.TYPE_CASE);
        message.setConnectWay(SimulatedDevice.WAY_BLE);
        message.setEdrAddr(CASE);
        ScanDevice scanDevice = new ScanDevice(adapter.getRemoteDevice(CASE), message, null, ScanDevice.TYPE_JIELI);
        scanDevice.setEarbudsType(3);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EarphoneConnectFragment.KEY_CONNECT_DEV, scanDevice);
        bundle.putSerializable(EarphoneConnectFragment.KEY_CONNECT_BLE_MSG, message);
        ContentActivity.startContentActivity(activity, EarphoneConnectFragment.class.getCanonicalName(), bundle);
        ActivityController<ContentActivity> connect = Robolectric.buildActivity(ContentActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> connect.get().isFinishing());
        connect.pause().stop().destroy();
        waitFor(() -> {
            page = home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
            return page instanceof D12HomeFragment && page.getView() != null && "60%".equals(text(R.id.tv_storehouse_battery))
                    && shown(view(R.id.layout_d12_all_connected));
        });
    }

    /** Both halves go, as when switched off; the app forgets them before the next test. */
    @After
    public void disconnect() throws Exception {
        for (BluetoothDevice device : RCSPController.getInstance().getConnectedDeviceList()) {
            RCSPController.getInstance().disconnectDevice(device);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    private String text(int id) {
        View view = view(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private BluetoothDevice device(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    @Test
    public void showsBothHalvesAndSendsNoiseControlToTheEarbuds() throws Exception {
        View both = view(R.id.layout_d12_all_connected);
        assertTrue(shown(both));
        assertEquals("80%", ((TextView) both.findViewById(R.id.tv_earbuds_battery_left)).getText().toString());
        assertEquals("75%", ((TextView) both.findViewById(R.id.tv_earbuds_battery_right)).getText().toString());
        assertTrue(shown(view(R.id.iv_d12_earbuds)));
        assertTrue(!shown(view(R.id.tv_d12_storehouse_not_connect)) && !shown(view(R.id.iv_only_storehouse)));
        waitFor(() -> "Screen Buds".equals(text(R.id.tv_device_name)));

        // The earbuds' report of their noise control (off) is shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.ic_anc_off_checked, shadowOf(((ImageView) view(R.id.iv_anc_off_value)).getDrawable()).getCreatedFromResId());
        view(R.id.iv_anc_on).performClick();
        waitFor(() -> RCSPController.getInstance().getDeviceInfo(device(BUDS)).getCurrentVoiceMode().getMode() == VoiceMode.VOICE_MODE_DENOISE
                && shadowOf(((ImageView) view(R.id.iv_anc_on_value)).getDrawable()).getCreatedFromResId() == R.drawable.ic_anc_on_checked);
        // The earbuds' own report of the mode keeps it shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.ic_anc_on_checked, shadowOf(((ImageView) view(R.id.iv_anc_on_value)).getDrawable()).getCreatedFromResId());
        view(R.id.iv_anc_off).performClick();
        waitFor(() -> RCSPController.getInstance().getDeviceInfo(device(BUDS)).getCurrentVoiceMode().getMode() == VoiceMode.VOICE_MODE_CLOSE
                && shadowOf(((ImageView) view(R.id.iv_anc_off_value)).getDrawable()).getCreatedFromResId() == R.drawable.ic_anc_off_checked);
    }

    private String opened(int id) throws Exception {
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        shadowOf(activity).clearNextStartedActivities();
        view(id).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getStringExtra(ContentActivity.FRAGMENT_TAG);
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        assertEquals(EqFragment.class.getCanonicalName(), opened(R.id.btn_eq));
        assertEquals(KeySettingFragment.class.getCanonicalName(), opened(R.id.btn_button));
        assertEquals(OtherSettingFragment.class.getCanonicalName(), opened(R.id.btn_set));
        assertEquals(CompartmentSettingFragment.class.getCanonicalName(), opened(R.id.btn_iv_compart));
        assertEquals(EarphoneHistoryRecordFragment.class.getCanonicalName(), opened(R.id.tv_device_name));
        // Music lives on the case's SD card: the case becomes the device in use first.
        assertEquals(MusicManagementFragment.class.getCanonicalName(), opened(R.id.btn_iv_music));
        assertEquals(CASE, RCSPController.getInstance().getUsingDevice().getAddress());
    }

    @Test
    public void earbudsLeftAloneConnectTheCaseAgain() throws Exception {
        SimulatedDevice.get(CASE).setAvailable(false);
        waitFor(() -> shown(view(R.id.layout_d12_earbuds_connected)));
        assertTrue(shown(view(R.id.tv_d12_storehouse_not_connect)));
        assertTrue(!shown(view(R.id.layout_d12_all_connected)));
        // The case settings need the case.
        shadowOf(activity).clearNextStartedActivities();
        view(R.id.btn_iv_compart).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back in range after the SDK gave up looking for it: "connect" brings it back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        SimulatedDevice.get(CASE).setAvailable(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!RCSPController.getInstance().isDeviceConnected(device(CASE)));
        view(R.id.tv_d12_storehouse_connect).performClick();
        waitFor(() -> RCSPController.getInstance().isDeviceConnected(device(CASE)) && shown(view(R.id.layout_d12_all_connected)));
        assertTrue(!shown(view(R.id.tv_d12_storehouse_not_connect)));
    }
}
