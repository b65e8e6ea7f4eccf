/*
 * Tests the background connect popup under Robolectric, using a stub backend, a shadowed Bluetooth
 * adapter with one bonded device, and a simulated earbud that reports ids and battery levels.
 * setUp signs in by device id, grants the Bluetooth and notification permissions, stores the
 * device in the local database and allows overlays. Each test opens the main screen and, where
 * needed, starts the popup service from the intent the main screen recorded. The overlay tests
 * mark the app process as cached, connect through RCSPController and search the window manager's
 * root views for the overlay. tearDown disconnects, then shuts down the service and activity.
 */
package com.ixnevo.earbuds.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.PopSwitchDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.mine.LanguageMainActivity;
import com.ixnevo.earbuds.ui.widget.DevicePopDialogView;
import com.ixnevo.earbuds.utils.DateUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * The phone-side connect popup: the main screen starts the popup service, which shows an overlay
 * with the earbuds' picture and battery when they connect while the app is in the background;
 * a tap opens the app. Mine turns popups off for an hour, a day or for good, and resets the skin.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectPopupTest {
    /**
     * The same address names the shadow device, the simulated earbud and the database row, so all
     * three refer to one device.
     */
    private static final String MAC = "12:34:56:78:9A:0D";
    private Application app;
    private BluetoothDevice buds;
    /**
     * Both controllers are kept in fields so tearDown can stop them. popService stays null in
     * tests that never start the service.
     */
    private ActivityController<EarphoneMainActivity> main;
    private ServiceController<DevicePopService> popService;

    @Before
    public void setUp() {
        BackendServer.start();
        // Gives every media source a 60000 ms duration and no preparation delay, so players
        // created when the main screen opens can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Resets a static start timestamp to 0 so that a value left by an earlier test in the same
        // JVM does not carry over.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // Gets a token from the stub backend by device-id login, blocking until the first response
        // arrives.
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsD-pop").blockingFirst().getResult());
        app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        buds = adapter.getRemoteDevice(MAC);
        shadowOf(buds).setName("Earbuds One");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(buds)));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS);
        // Simulated devices from earlier tests are cleared before this one is set up. The overlay
        // test later expects 80% on the left and 75% on the right from these battery values.
        SimulatedDevice.clear();
        SimulatedDevice.get(MAC).setIds(1, 1, 1).setBattery(80, 75, 60);
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(MAC, 2, "Earbuds One", 1, 1));
        // A TYPE_APPLICATION_OVERLAY window needs the draw-over-other-apps permission on Android,
        // so the shadow is told it is granted.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Waits in two phases. First come up to 300 steps, each advancing the main looper's clock by
     * 50 ms (up to 15 s of app time, so delayed posts can fire) with a 10 ms real sleep. Then come
     * up to 20 s of real time that only drain work already due. The final assertion turns a
     * timeout into a failure.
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

    /**
     * Replaces the shadow activity manager's process list with a single entry for this package at
     * IMPORTANCE_CACHED, the state the tests use to put the app in the background.
     */
    private void appInBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * The overlay is its own window, not part of an activity, so every root view registered with
     * WindowManagerGlobal is checked. A null result lets tests assert that the overlay was never
     * shown or has been dismissed.
     */
    private static DevicePopDialogView overlay() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root instanceof DevicePopDialogView) return (DevicePopDialogView) root;
        }
        return null;
    }

    private EarphoneMainActivity startMain() {
        main = Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        return main.get();
    }

    /** The popup service the main screen asked for, started as Android would start it. */
    private DevicePopService startPopService() {
        // Takes the next service start the app requested. The check confirms it was
        // DevicePopService before the service is built from that same intent.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DevicePopService.class.getName(), intent.getComponent().getClassName());
        // Calling create before startCommand (flags 0, start id 1) follows the platform's order,
        // so onStartCommand runs on a created service.
        popService = Robolectric.buildService(DevicePopService.class, intent).create().startCommand(0, 1);
        return popService.get();
    }

    @After
    public void tearDown() {
        // The disconnect gets a second of looper time so that callbacks it posts run while the
        // service and activity still exist.
        RCSPController.getInstance().disconnectDevice(buds);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (popService != null) popService.destroy();
        main.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void earbudsConnectingInTheBackgroundShowTheOverlay() throws Exception {
        startMain();
        DevicePopService service = startPopService();
        // Confirms the service went to the foreground with the notification id 135.
        assertEquals(135, shadowOf(service).getLastForegroundNotificationId());
        appInBackground();

        RCSPController.getInstance().connectDevice(buds);
        // Waiting on the battery text as well as the window means the view has been filled in
        // before its fields are read.
        waitFor(() -> overlay() != null && "75%".equals(((TextView) overlay().findViewById(R.id.tv_right_battery)).getText().toString()));
        DevicePopDialogView view = overlay();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) view.getLayoutParams()).type);
        assertEquals("80%", ((TextView) view.findViewById(R.id.tv_left_battery)).getText().toString());
        // For these battery values, the charging section must stay hidden.
        assertEquals(View.GONE, view.findViewById(R.id.cl_charging_battery).getVisibility());
        // The product's picture from the catalogue.
        waitFor(() -> ((android.widget.ImageView) view.findViewById(R.id.iv_device_img)).getDrawable() != null);

        // Tapping the overlay must remove its window and open the main screen with
        // FLAG_ACTIVITY_NEW_TASK. Android requires that flag when an activity is started from a
        // context that is not an activity.
        view.findViewById(R.id.cl_root).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(overlay());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(EarphoneMainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Drains the looper first so that a dialog just shown by a click is attached. Returns the
     * first child fragment of the requested type, or null.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        shadowOf(getMainLooper()).idle();
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * The stored end time must lie between (before + period) and (now + period). For example, with
     * before = 1000 and one hour, it must fall between 3601000 and now + 3600000. Popups must also
     * read as not allowed.
     */
    private static void assertOffUntil(long before, long period) {
        long until = CacheUtil.getPopSwitchTime();
        assertTrue(until >= before + period && until <= System.currentTimeMillis() + period);
        assertFalse(CommonUtils.isCanShowPopup());
    }

    @Test
    public void mineTurnsPopupsOffForAnHourADayOrForever() throws Exception {
        EarphoneMainActivity activity = startMain();
        startPopService();
        activity.findViewById(R.id.tab_mine).performClick();
        shadowOf(getMainLooper()).idle();
        // Once the Mine tab is selected, index 3 in the main screen's fragment manager is taken as
        // its page.
        LanguageMainActivity mine = (LanguageMainActivity) activity.getSupportFragmentManager().getFragments().get(3);
        View popSwitch = mine.getView().findViewById(R.id.sb_pop);
        TextView tips = mine.getView().findViewById(R.id.tv_pop_switch_time_tips);

        popSwitch.performClick();
        // before is read after the dialog opens but before the choice, so it bounds the stored end
        // time from below.
        long before = System.currentTimeMillis();
        child(mine, PopSwitchDialog.class).getView().findViewById(R.id.tv_hour).performClick();
        assertOffUntil(before, HOUR);
        assertEquals(activity.getString(R.string.fomat_pop_tips, DateUtil.longToYMDHM(CacheUtil.getPopSwitchTime())), tips.getText().toString());
        // Earbuds connecting now bring up no overlay.
        appInBackground();
        RCSPController.getInstance().connectDevice(buds);
        // The test waits for the connection itself, then advances two seconds of app time so that
        // any overlay would have had time to appear before asserting none did.
        waitFor(() -> RCSPController.getInstance().isDeviceConnected(buds));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(overlay());

        // Tapping the switch while popups are off turns them back on at once, with no dialog, and
        // a new start of the popup service is expected.
        popSwitch.performClick();
        assertTrue(CommonUtils.isCanShowPopup());
        assertEquals(DevicePopService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        popSwitch.performClick();
        before = System.currentTimeMillis();
        child(mine, PopSwitchDialog.class).getView().findViewById(R.id.tv_day).performClick();
        assertOffUntil(before, 24 * HOUR);

        // The first tap turns popups back on, and the second opens the duration dialog again.
        popSwitch.performClick();
        popSwitch.performClick();
        // The service is listed as running in the shadow activity manager before "never" is
        // chosen. A stop request for it is then expected.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, DevicePopService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        child(mine, PopSwitchDialog.class).getView().findViewById(R.id.tv_never).performClick();
        // "Never" clears the switch itself instead of storing an end time, and the tips text
        // changes to the never string.
        assertFalse(CacheUtil.isPopSwitch());
        assertEquals(activity.getString(R.string.pop_time_never), tips.getText().toString());
        assertEquals(DevicePopService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void resetPopDropsTheSkinInUse() throws Exception {
        EarphoneMainActivity activity = startMain();
        activity.findViewById(R.id.tab_mine).performClick();
        shadowOf(getMainLooper()).idle();
        LanguageMainActivity mine = (LanguageMainActivity) activity.getSupportFragmentManager().getFragments().get(3);
        // Marks skin id 3 as in use so that the reset has something to clear.
        ProductPicHelper.getInstance().refreshUsingPopupWindowsId(3);

        mine.getView().findViewById(R.id.cl_reset_pop).performClick();
        DialogFragment confirm = child(mine, TitleContentTwoButtonDialog.class);
        assertNotNull(confirm);
        // The reset goes through a confirmation dialog, and its right button confirms.
        confirm.getView().findViewById(R.id.btn_right).performClick();
        // The test waits on the helper's in-memory id first. The stored dialog id and the success
        // toast are checked after it.
        waitFor(() -> ProductPicHelper.getInstance().usingWallpaperId == -1);
        assertEquals(-1, CacheUtil.getDeviceDialogId());
        assertEquals(activity.getString(R.string.tip_clear_success), ShadowToast.getTextOfLatestToast());
    }
}
