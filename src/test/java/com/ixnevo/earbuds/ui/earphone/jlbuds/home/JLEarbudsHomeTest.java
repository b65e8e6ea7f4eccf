package com.ixnevo.earbuds.ui.earphone.jlbuds.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.eq.EqFragment;
import com.ixnevo.earbuds.ui.earphone.home.AppleFragment;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceFragment;
import com.ixnevo.earbuds.ui.earphone.setting.KeySettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.OtherSettingFragment;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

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
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * Generic earbuds connected through the earbuds SDK: the main screen's home page shows their own
 * page with name, battery and noise control, the connected dialog pops up, noise control is sent
 * to the earbuds and read back, and the grid and the bottom bar open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class JLEarbudsHomeTest {
    private static final String MAC = "12:34:56:78:9A:01";
    private BluetoothDevice buds;
    private ActivityController<EarphoneMainActivity> main;
    private EarphoneMainActivity activity;
    private Fragment page;

    @Before
    public void connectEarbuds() throws Exception {
        BackendServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsD-jl").blockingFirst().getResult());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        buds = adapter.getRemoteDevice(MAC);
        shadowOf(buds).setName("Earbuds One");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(buds)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS);
        SimulatedDevice.clear();
        SimulatedDevice.get(MAC).setIds(1, 1, 1).setBattery(80, 75, 60);
        // As the connect screen left it: the earbuds recorded under their classic address.
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(MAC, 2, "Earbuds One", 1, 1));

        main = Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        activity = main.get();
        RCSPController.getInstance().connectDevice(buds);
        EarphoneHomeFragment home = (EarphoneHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> {
            page = home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
            return page instanceof JLearbudsHomeFragment && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.rv_function)).getChildCount() == 4;
        });
    }

    @After
    public void disconnect() {
        RCSPController.getInstance().disconnectDevice(buds);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private int drawn(int id) {
        return shadowOf(((ImageView) page.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int currentMode() {
        return RCSPController.getInstance().getDeviceInfo(buds).getCurrentVoiceMode().getMode();
    }

    @Test
    public void showsBatteryAndSendsNoiseControl() throws Exception {
        assertEquals("Earbuds One", text(R.id.tv_device_name));
        // The catalogue's config for pid 1 / vid 1 says a headset battery.
        assertEquals("80%", text(R.id.tv_battery_value));
        ConnectedEarbudsDialog dialog = (ConnectedEarbudsDialog) page.getParentFragment().getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ConnectedEarbudsDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        assertEquals("80%", ((TextView) dialog.getView().findViewById(R.id.tv_left_battery)).getText().toString());

        SimulatedDevice.get(MAC).setBattery(42, 75, 60);
        waitFor(() -> "42%".equals(text(R.id.tv_battery_value)));

        page.getView().findViewById(R.id.iv_anc_on).performClick();
        waitFor(() -> currentMode() == VoiceMode.VOICE_MODE_DENOISE && drawn(R.id.iv_anc_on_value) == R.drawable.ic_anc_on_checked);
        assertEquals(R.drawable.ic_anc_off_unchecked, drawn(R.id.iv_anc_off_value));
        page.getView().findViewById(R.id.iv_anc_trans).performClick();
        waitFor(() -> currentMode() == VoiceMode.VOICE_MODE_TRANSPARENT && drawn(R.id.iv_anc_trans_value) == R.drawable.ic_anc_trans_checked);
        page.getView().findViewById(R.id.iv_anc_off).performClick();
        waitFor(() -> currentMode() == VoiceMode.VOICE_MODE_CLOSE && drawn(R.id.iv_anc_off_value) == R.drawable.ic_anc_off_checked);
    }

    private String opened(View view) {
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        view.performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getStringExtra(ContentActivity.FRAGMENT_TAG);
    }

    @Test
    public void gridAndBottomBarOpenTheirScreens() throws Exception {
        RecyclerView grid = page.getView().findViewById(R.id.rv_function);
        assertEquals(EqFragment.class.getCanonicalName(), opened(grid.getChildAt(0)));
        assertEquals(SearchDeviceFragment.class.getCanonicalName(), opened(grid.getChildAt(2)));
        assertEquals(OtherSettingFragment.class.getCanonicalName(), opened(grid.getChildAt(3)));
        assertEquals(EqFragment.class.getCanonicalName(), opened(page.getView().findViewById(R.id.btn_eq)));
        assertEquals(KeySettingFragment.class.getCanonicalName(), opened(page.getView().findViewById(R.id.btn_button)));
        assertEquals(OtherSettingFragment.class.getCanonicalName(), opened(page.getView().findViewById(R.id.btn_set)));

        // "Key set" opens the key list, which reads the device's keys.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        grid.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppleFragment.class.getCanonicalName(), intent.getStringExtra(ContentActivity.FRAGMENT_TAG));
        ContentActivity keys = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        RecyclerView keyList = keys.findViewById(R.id.rv_device_settings_key_list);
        waitFor(() -> keyList.getAdapter() != null && keyList.getAdapter().getItemCount() > 0);
    }
}
