/*
 * Drives the screen-case page of the main screen's home against a simulated case and earbuds.
 * connectTheCase clears shared state, bonds the pair with set names and batteries, connects them
 * through ScreenCase.connect and waits until the page shows both halves. Each test then reads
 * views off that page through view, text and shown, and disconnect closes every screen. Because
 * the main looper's clock only moves when the test advances it, waitFor alternates advancing that
 * clock with short real sleeps, so work done on other threads can post back.
 */
package com.ixnevo.earbuds.ui.earphone.d12.home;

import static android.os.Looper.getMainLooper;
import static com.ixnevo.earbuds.ui.earphone.d12.ScreenCase.BUDS;
import static com.ixnevo.earbuds.ui.earphone.d12.ScreenCase.CASE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import androidx.fragment.app.FragmentManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.SwitchDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.d12.ScreenCase;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementFragment;
import com.ixnevo.earbuds.ui.earphone.eq.EqFragment;
import com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordFragment;
import com.ixnevo.earbuds.ui.earphone.setting.CompartmentSettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.KeySettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.OtherSettingFragment;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import me.goldze.mvvmhabit.base.AppManager;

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
 * A screen case (BLE) and its earbuds (classic), connected from the connect screen: home shows
 * the screen-case page with both halves' batteries, sends noise control to the earbuds, opens the
 * EQ, key, settings, case settings, music and history screens, and when only the earbuds are left
 * offers to connect the case again.
 */
@RunWith(RobolectricTestRunner.class)
public class D12HomeTest {
    /**
     * The main screen hosting the page, taken from the page itself after connecting.
     */
    private EarphoneMainActivity activity;
    /**
     * Home's screen-case fragment that ScreenCase.connect returned. Every view lookup goes through
     * its view.
     */
    private Fragment page;

    @Before
    public void connectTheCase() throws Exception {
        ConnectedEarbuds.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The Bluetooth-level name matches the simulated partner's name set below, so the name
        // check later expects "Screen Buds".
        shadowOf(device(BUDS)).setName("Screen Buds");
        // By the checks in this class, the case reports 60 as its own battery, and the earbuds
        // report 80 on the left and 75 on the right.
        SimulatedDevice theCase = ScreenCase.bondPair().setBattery(0, 0, 60);
        theCase.getPartner().setName("Screen Buds").setBattery(80, 75, 0);
        // The string is the uuid that signIn logs in with.
        page = ScreenCase.connect("jobsD-d12");
        activity = (EarphoneMainActivity) page.getActivity();
        // Connecting only returns once the page exists. This also waits for the case's battery
        // text and for the both-halves layout, with all its ancestors, to be visible.
        waitFor(() -> "60%".equals(text(R.id.tv_storehouse_battery)) && shown(view(R.id.layout_d12_all_connected)));
    }

    /** Both halves go, as when switched off; the app forgets them before the next test. */
    @After
    public void disconnect() {
        // Waits for scheduled work, marks the connected devices unavailable, and closes the main
        // screen and the screens opened after it.
        ScreenCase.closeAll();
    }

    /**
     * First runs up to 400 rounds, each moving the app's clock 50 ms (20 s of app time) and
     * sleeping 10 ms. It then waits up to 20 s of real time, only running due work. The condition
     * is checked before each step, so a condition that is already true advances nothing. The final
     * assert turns a timeout into a test failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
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

    /**
     * Valid only while the page has a view: getView() returns null outside the view's lifetime.
     */
    private View view(int id) {
        return page.getView().findViewById(id);
    }

    /**
     * Null when the id is missing or is not a TextView, so comparisons against a literal simply
     * stay false while waiting.
     */
    private String text(int id) {
        View view = view(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /**
     * A view counts as shown only if it and every View ancestor up to the root are VISIBLE. The
     * walk stops where the parent is no longer a View.
     */
    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /**
     * The address the pair was bonded under gives the same device the SDK links.
     */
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
        // Success needs both the SDK's record for the earbuds, not the case, to read denoise and
        // the icon to show checked.
        view(R.id.iv_anc_on).performClick();
        waitFor(() -> RCSPController.getInstance().getDeviceInfo(device(BUDS)).getCurrentVoiceMode().getMode() == VoiceMode.VOICE_MODE_DENOISE
                && shadowOf(((ImageView) view(R.id.iv_anc_on_value)).getDrawable()).getCreatedFromResId() == R.drawable.ic_anc_on_checked);
        // The earbuds' own report of the mode keeps it shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds pass, and the icon must stay checked after the earbuds report their
        // own mode.
        assertEquals(R.drawable.ic_anc_on_checked, shadowOf(((ImageView) view(R.id.iv_anc_on_value)).getDrawable()).getCreatedFromResId());
        view(R.id.iv_anc_off).performClick();
        // Turning noise control off must set the earbuds' mode to close and check the off icon.
        waitFor(() -> RCSPController.getInstance().getDeviceInfo(device(BUDS)).getCurrentVoiceMode().getMode() == VoiceMode.VOICE_MODE_CLOSE
                && shadowOf(((ImageView) view(R.id.iv_anc_off_value)).getDrawable()).getCreatedFromResId() == R.drawable.ic_anc_off_checked);
    }

    /**
     * Zeroes the start time and drops earlier queued intents, so the intent read is the one this
     * click produced. It returns the fragment name that ContentActivity would show. No screen is
     * actually started.
     */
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
        // Opening music must have switched the device in use from the earbuds to the case.
        assertEquals(CASE, RCSPController.getInstance().getUsingDevice().getAddress());
    }

    @Test
    public void earbudsLeftAloneConnectTheCaseAgain() throws Exception {
        // Reports still on their way (the halves' addresses, parsed off the main thread) are
        // handled while both halves are there, not as the case goes.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            // Twenty rounds move the app's clock 10 s in about 1 s of real time, giving parsing
            // threads time to post back.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The case disappears as if it were switched off, while the earbuds stay linked.
        SimulatedDevice.get(CASE).setAvailable(false);
        waitFor(() -> shown(view(R.id.layout_d12_earbuds_connected)));
        assertTrue(shown(view(R.id.tv_d12_storehouse_not_connect)));
        assertTrue(!shown(view(R.id.layout_d12_all_connected)));
        // The case settings need the case.
        shadowOf(activity).clearNextStartedActivities();
        view(R.id.btn_iv_compart).performClick();
        // No queued intent means tapping case settings started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back in range after the SDK gave up looking for it: "connect" brings it back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        SimulatedDevice.get(CASE).setAvailable(true);
        // Two seconds after the case is back in range, it must still be unlinked: only the connect
        // tap below relinks it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!RCSPController.getInstance().isDeviceConnected(device(CASE)));
        view(R.id.tv_d12_storehouse_connect).performClick();
        waitFor(() -> RCSPController.getInstance().isDeviceConnected(device(CASE)) && shown(view(R.id.layout_d12_all_connected)));
        assertTrue(!shown(view(R.id.tv_d12_storehouse_not_connect)));
    }

    @Test
    public void earbudsGoneDialogLetsTheScreenBeRecreated() throws Exception {
        SimulatedDevice.get(BUDS).setAvailable(false);
        // The dialog may sit in a child fragment manager, so find searches at every depth.
        waitFor(() -> find(activity.getSupportFragmentManager(), SwitchDialog.class) != null);
        // Recreating while the dialog is up must succeed. The app's current activity must then be
        // a different instance from the old screen.
        activity.recreate();
        shadowOf(getMainLooper()).idle();
        assertTrue(AppManager.getAppManager().currentActivity() != activity);
    }

    /**
     * Depth first: a fragment is checked before its children, and the first match wins. Null means
     * no fragment of that type exists at any depth.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
