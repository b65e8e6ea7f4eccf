/*
 * Drives a simulated device behind the earbuds SDK's RCSPController and checks the page the main
 * screen builds for it. Setup bonds the device with ids and batteries, opens home through
 * ConnectedEarbuds, and keeps both the page fragment and its activity. Tests read the page's views
 * by id through text and drawn. They change the device either through SimulatedDevice or by
 * clicking, then use waitFor to pump the main looper until both sides agree. Screen checks reset
 * ContentActivity's static last-start time before each click and read FRAGMENT_TAG from the next
 * started Intent.
 */
package com.ixnevo.earbuds.ui.earphone.jlbuds.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.ConnectedKuwoDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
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

import me.goldze.mvvmhabit.base.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Generic earbuds connected through the earbuds SDK: the main screen's home page shows their own
 * page with name, battery and noise control, the connected dialog pops up, noise control is sent
 * to the earbuds and read back, and the grid and the bottom bar open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class JLEarbudsHomeTest {
    private static final String MAC = "12:34:56:78:9A:01";
    /**
     * The Robolectric remote device for the test's address: it carries the shown name and is the
     * key for the SDK's device info.
     */
    private BluetoothDevice buds;
    private EarphoneMainActivity activity;
    /**
     * The earbuds' own page. Its parent is EarphoneHomeFragment, which also holds the connected
     * dialogs.
     */
    private Fragment page;

    @Before
    public void connectEarbuds() {
        // The shadow device gets its name before home is built, so the page's first render can
        // already show it.
        ConnectedEarbuds.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        buds = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(buds).setName("Earbuds One");
        // The first battery value, 80, is the one both the page and the dialog are expected to
        // show.
        page = ConnectedEarbuds.home(ConnectedEarbuds.bond(MAC).setIds(1, 1, 1).setBattery(80, 75, 60), "jobsD-jl");
        activity = (EarphoneMainActivity) page.getActivity();
    }

    @After
    public void disconnect() {
        ConnectedEarbuds.closeAll();
    }

    /**
     * First phase: up to 300 rounds, each advancing the paused main looper 50 ms and sleeping 10
     * ms, which is 15 s of app time and about 3 s real. Second phase: up to 20 s more of real time
     * that only runs due tasks. The final assert turns a timeout into a failure instead of letting
     * the test go on.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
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

    /**
     * Returns the drawable resource id the image was built from, via its Robolectric shadow. Icon
     * state can then be compared with R.drawable ids rather than with bitmaps.
     */
    private int drawn(int id) {
        return shadowOf(((ImageView) page.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int currentMode() {
        // Reads the mode the SDK holds for the device, that is what the earbuds reported,
        // independent of the page's icons.
        return RCSPController.getInstance().getDeviceInfo(buds).getCurrentVoiceMode().getMode();
    }

    @Test
    public void showsBatteryAndSendsNoiseControl() throws Exception {
        assertEquals("Earbuds One", text(R.id.tv_device_name));
        // The catalogue's config for pid 1 / vid 1 says a headset battery.
        assertEquals("80%", text(R.id.tv_battery_value));
        // The dialog is a child of the parent home fragment, not of the page, and is found by
        // type.
        ConnectedEarbudsDialog dialog = (ConnectedEarbudsDialog) page.getParentFragment().getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ConnectedEarbudsDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        assertEquals("80%", ((TextView) dialog.getView().findViewById(R.id.tv_left_battery)).getText().toString());

        // Changing the battery on the simulated device alone must reach the page, with no action
        // in the UI.
        SimulatedDevice.get(MAC).setBattery(42, 75, 60);
        waitFor(() -> "42%".equals(text(R.id.tv_battery_value)));

        page.getView().findViewById(R.id.iv_anc_on).performClick();
        // Each wait requires both the device's mode and the checked icon. This proves the command
        // was sent and the state read back, not just the icon toggled.
        waitFor(() -> currentMode() == VoiceMode.VOICE_MODE_DENOISE && drawn(R.id.iv_anc_on_value) == R.drawable.ic_anc_on_checked);
        assertEquals(R.drawable.ic_anc_off_unchecked, drawn(R.id.iv_anc_off_value));
        page.getView().findViewById(R.id.iv_anc_trans).performClick();
        waitFor(() -> currentMode() == VoiceMode.VOICE_MODE_TRANSPARENT && drawn(R.id.iv_anc_trans_value) == R.drawable.ic_anc_trans_checked);
        page.getView().findViewById(R.id.iv_anc_off).performClick();
        waitFor(() -> currentMode() == VoiceMode.VOICE_MODE_CLOSE && drawn(R.id.iv_anc_off_value) == R.drawable.ic_anc_off_checked);
    }

    @Test
    public void connectedDialogShowsTheDevicePicture() throws Exception {
        // get() throws if no connected dialog is attached, which fails the test before the picture
        // wait.
        ConnectedEarbudsDialog dialog = (ConnectedEarbudsDialog) page.getParentFragment().getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ConnectedEarbudsDialog).findFirst().get();
        ImageView picture = dialog.getView().findViewById(R.id.iv_device_img);
        // Only the drawable's type is checked: a BitmapDrawable shows that a loaded image replaced
        // whatever the layout started with.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void musicAppDialogComesBackAfterRotationAndCloses() {
        ((EarphoneHomeFragment) page.getParentFragment()).showConnectedKuwoDialog();
        ConnectedEarbuds.idle();
        // Recreating the activity leaves `activity` pointing at the old instance. The new one is
        // taken from AppManager, and the dialog must have been restored by its fragment manager.
        activity.recreate();
        ConnectedEarbuds.idle();
        EarphoneMainActivity again = (EarphoneMainActivity) AppManager.getAppManager().currentActivity();
        View dialog = ConnectedEarbuds.fragment(again, ConnectedKuwoDialog.class).getView();
        dialog.findViewById(R.id.tv_go_to_kuwo).performClick();
        dialog.findViewById(R.id.iv_close).performClick();
        ConnectedEarbuds.idle();
        // After go-to and close, the restored dialog must be detached, not only hidden.
        assertNull(ConnectedEarbuds.fragment(again, ConnectedKuwoDialog.class));
    }

    /**
     * Clears the static last-start time before every click, since several screens are opened
     * within moments in one test. getNextStartedActivity consumes the Intent, and it is null when
     * nothing started, which makes this helper throw.
     */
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
        // Grid cells are taken by position, so the checks rely on the adapter's order: 0 EQ, 1 key
        // set, 2 find, 3 settings.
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
        // The key list screen is actually built from the started Intent, and items appearing in
        // its list show that it loaded the device's keys.
        ContentActivity keys = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        RecyclerView keyList = keys.findViewById(R.id.rv_device_settings_key_list);
        waitFor(() -> keyList.getAdapter() != null && keyList.getAdapter().getItemCount() > 0);
    }
}
