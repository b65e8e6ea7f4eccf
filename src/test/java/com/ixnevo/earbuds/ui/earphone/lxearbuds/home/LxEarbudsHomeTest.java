/*
 * Runs LX earbuds against a simulated link (SimulatedEarbuds) behind DeviceManagerApi and checks
 * the home page built for them. Setup clears any earlier link and then starts the stub backend,
 * login and Bluetooth state before building the main activity. bondEarbuds adds the simulated
 * earbuds, bonds them through the repository and waits for the LX page; tests then click or touch
 * its views. Results are read from the repository's LiveData and from icon resource ids. waitFor
 * pumps the main looper until the app and the earbuds agree.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceManagerApi;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link.SimulatedEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.LxEarbudsEqFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.LxEarbudsRemoteEqFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.function.LxEarbudsKeyFunctionFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.function.LxEarbudsSearchDeviceFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.function.LxEarbudsSettingFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.DeviceRepository;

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
import java.util.function.BooleanSupplier;

/**
 * LX earbuds bonded from the connect screen get their home page: name, both batteries, noise
 * control with its gain slider sent to the earbuds and read back, and the EQ, key, settings and
 * find entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LxEarbudsHomeTest {
    private static final String MAC = "00:11:22:33:44:D5";
    /**
     * Kept so tearDown can drive the activity through pause, stop and destroy.
     */
    private ActivityController<EarphoneMainActivity> main;
    private EarphoneMainActivity activity;
    /**
     * Assigned inside bondEarbuds' wait, so it is null in a test until that call returns.
     */
    private Fragment page;

    @Before
    public void setUp() {
        // No LX earbuds left over from an earlier run.
        DeviceManagerApi.getInstance().disconnect();
        SimulatedEarbuds.clear();
        shadowOf(getMainLooper()).idle();
        BackendServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // Logs in against the stub backend and stores the token before the activity exists, so its
        // first requests carry it.
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsD-lx").blockingFirst().getResult());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS);
        // Built last, so it starts with the server, token, enabled adapter and permissions already
        // in place.
        main = Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        activity = main.get();
    }

    private void bondEarbuds(boolean remoteEq) throws Exception {
        // The remote-EQ flag has to be set before bonding, so the earbuds report it from the
        // start.
        SimulatedEarbuds.add(MAC).setRemoteEqSupported(remoteEq);
        // What the LX connect screen does with the earbuds it was given.
        Injection.provideDeviceRepository().bondDevice(new ABEarbuds(MAC, SimulatedEarbuds.DEFAULT_PID, SimulatedEarbuds.DEFAULT_VID));
        // The home fragment is taken as the first fragment of the activity's manager. The LX page
        // appears in its fl_fragment_content slot.
        EarphoneHomeFragment home = (EarphoneHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> {
            page = home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
            // Waiting for a left battery of 90% proves the page has data from the earbuds, not
            // just a layout.
            return page instanceof LxEarbudsHomeFragment && page.getView() != null && "90%".equals(text(R.id.tv_battery_left_value));
        });
    }

    @After
    public void tearDown() {
        DeviceManagerApi.getInstance().disconnect();
        SimulatedEarbuds.clear();
        // The app's singletons forget the earbuds before the next test.
        shadowOf(getMainLooper()).idle();
        // Destroyed after the link is closed, with an idle on both sides, so the next test's setUp
        // meets no live screen.
        main.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 50 ms app time plus 10 ms real (15 s app, about 3 s real), then up
        // to 20 s of real time. The final assert makes a timeout fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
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

    private String text(int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private int drawn(int id) {
        // The resource id the icon's drawable came from, so checked and unchecked states compare
        // as R.drawable ids.
        return shadowOf(((ImageView) page.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsBatteryAndSendsNoiseControlAndGain() throws Exception {
        bondEarbuds(false);
        DeviceRepository repository = Injection.provideDeviceRepository();
        // The right earbud's level, 85, is read from the earbuds, next to the 90 on the left that
        // bondEarbuds waited for.
        assertEquals("85%", text(R.id.tv_battery_right_value));
        assertTrue(text(R.id.tv_device_name).startsWith("LX Earbuds"));

        page.getView().findViewById(R.id.iv_anc_on).performClick();
        View slider = page.getView().findViewById(R.id.seekbar_anc);
        // The slider only becomes enabled once noise cancelling is on, so it is awaited before
        // touching it.
        waitFor(() -> drawn(R.id.iv_anc_on) == R.drawable.ic_anc_on_checked && slider.isEnabled());
        assertEquals(R.drawable.ic_anc_off_unchecked, drawn(R.id.iv_anc_off));
        // Dragging the slider to its end sets the strongest gain on the earbuds.
        long now = SystemClock.uptimeMillis();
        // A press and a release at the same point, with no move events. An x of width - 1 keeps
        // the touch just inside the slider's right edge, at mid-height.
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));
        // The expected value is the simulated earbuds' top gain, as stored in the repository from
        // what came back.
        waitFor(() -> Integer.valueOf(SimulatedEarbuds.ANC_GAIN_NUM).equals(repository.getDeviceAncGain().getValue()));

        page.getView().findViewById(R.id.iv_anc_off).performClick();
        // Turning noise control off must disable the slider again and leave mode byte 0 in the
        // repository.
        waitFor(() -> drawn(R.id.iv_anc_off) == R.drawable.ic_anc_off_checked && !slider.isEnabled());
        assertEquals(Byte.valueOf((byte) 0), repository.getDeviceAncMode().getValue());
    }

    private String opened(int id) {
        // The static last-start time is cleared before each click, since the entries are opened
        // back to back. The Intent is consumed, and a missing one makes this throw.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        page.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getStringExtra(ContentActivity.FRAGMENT_TAG);
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        bondEarbuds(false);
        assertEquals(LxEarbudsEqFragment.class.getCanonicalName(), opened(R.id.cl_eq));
        assertEquals(LxEarbudsKeyFunctionFragment.class.getCanonicalName(), opened(R.id.cl_keyset));
        assertEquals(LxEarbudsSettingFragment.class.getCanonicalName(), opened(R.id.cl_setting));
        assertEquals(LxEarbudsSearchDeviceFragment.class.getCanonicalName(), opened(R.id.cl_find));
    }

    @Test
    public void earbudsKeepingTheirOwnEqListOpenTheRemoteEqPage() throws Exception {
        bondEarbuds(true);
        // The EQ entry is clicked only once the repository holds the earbuds' own EQ list; with
        // that list present the remote EQ page is expected.
        waitFor(() -> Injection.provideDeviceRepository().getDeviceRemoteEqSettings().getValue() != null);
        assertEquals(LxEarbudsRemoteEqFragment.class.getCanonicalName(), opened(R.id.cl_eq));
    }
}
