/*
 * The account page reached from the Mine tab is tested against the local backend. signIn resets
 * the repository, view-model factory and database singletons, forgets simulated earbuds and a
 * stale bus channel, then signs in and stores the token with an empty login id. openSettings walks
 * from the main screen's Mine tab to the account row, found by its text, and builds the started
 * ContainerActivity. clickAndConfirm clicks a view and presses the right button of the dialog it
 * opens. waitFor runs the main looper against real time and fails with an assertion when its ten
 * seconds pass.
 */
package com.ixnevo.earbuds.ui.main.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;
import com.ixnevo.earbuds.ui.welcome.WelcomeActivity;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth.tool.DeviceAddrManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.base.ContainerActivity;

/**
 * The account page opened from Mine: logout leads to sign-in; clearing the cache disconnects the
 * earbuds, ends the session and starts the app again from its launcher; the password change is
 * offered only after a code login and changes the password on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Used to sign in and, in the password test, to log in again with the new password.
     */
    static final String EMAIL = "account.settings@example.com";
    /**
     * The session token TestBackend returned for EMAIL.
     */
    private String token;
    /**
     * The main screen of the running test; each test builds its own.
     */
    private EarphoneMainActivity main;

    /**
     * Each pass advances the main looper by 50 ms and sleeps 20 ms so other threads can post back.
     * After the deadline the condition is checked once more, so a timeout shows as a failed
     * assertion.
     */
    static void waitFor(BooleanSupplier done) {
        // Wall-clock deadline of ten seconds from the call.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The earbuds stand-in answers after (looper) delays.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the last pass posted before the final check.
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void signIn() throws Exception {
        // Fresh repository, factory and database, so nothing from an earlier test is cached or
        // stored.
        MyRepository.destroyInstance();
        ReflectionHelpers.setStaticField(AppViewModelFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(DbHelper.class, "instance", null);
        // Also run after each test; calling it here clears what a test of another class left.
        forgetEarbuds();
        // The account page replays the last device-removal event of an earlier account deletion.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(LiveDataBus.class, "channels")).remove("lv_remove_device");
        // A real session on the local backend, which the screens' requests use.
        token = TestBackend.signIn(EMAIL);
        CacheUtil.setToken(token);
        // An empty login id is what passwordChangeOnlyAfterCodeLogin shows to offer the password
        // change.
        CacheUtil.setLoginID("");
        // The tools page loads its sounds when the main screen opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Opens the main screen, its Mine tab and there "account", as a user does. */
    static ContainerActivity openSettings(EarphoneMainActivity main) {
        // The Mine tab builds its menu, whose rows are searched after the looper has run.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        String account = main.getString(R.string.account);
        View row = null;
        // Stops at the first row that contains the text anywhere in its views; only attached rows
        // are searched.
        for (int i = 0; i < menu.getChildCount() && row == null; i++) {
            if (hasText(menu.getChildAt(i), account)) row = menu.getChildAt(i);
        }
        assertNotNull(row);
        // Cleared so the next started activity read below is the one this click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContainerActivity settings = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        // The first fragment in the container must be the settings page.
        assertTrue(settings.getSupportFragmentManager().getFragments().get(0) instanceof SettingFragment);
        return settings;
    }

    /**
     * Depth-first search; contentEquals compares the characters, whatever the text's CharSequence
     * type.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Clicks the view and confirms the question it asks. */
    static void clickAndConfirm(ContainerActivity settings, int viewId) {
        // The confirm dialog is a child of the settings page, so it is looked for in that page's
        // child fragment manager.
        Fragment page = settings.getSupportFragmentManager().getFragments().get(0);
        page.requireView().findViewById(viewId).performClick();
        shadowOf(getMainLooper()).idle();
        TitleContentTwoButtonDialog dialog = null;
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            // If several dialogs are shown, the last one listed is used.
            if (child instanceof TitleContentTwoButtonDialog) dialog = (TitleContentTwoButtonDialog) child;
        }
        assertNotNull(dialog);
        // The right button confirms the question.
        dialog.requireView().findViewById(R.id.btn_right).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Earbuds and their history records of a test (the SDK stand-in keeps them in memory). */
    @After
    public void forgetEarbuds() {
        // Clears the simulated earbuds and the address manager's singleton, which holds their
        // history records.
        SimulatedDevice.clear();
        ReflectionHelpers.setStaticField(DeviceAddrManager.class, "instance", null);
    }

    @Test
    public void logoutLeadsToSignIn() {
        main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        ContainerActivity settings = openSettings(main);
        // Anything queued by opening the screens is dropped, so the next started activity is what
        // logout starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickAndConfirm(settings, R.id.tv_logout);

        // Logout empties the stored token.
        assertEquals("", CacheUtil.getToken());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginFromBoultActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void clearCacheDisconnectsTheEarbudsAndStartsAgainAtWelcome() {
        String mac = "12:34:56:78:9A:BC";
        // Without these the earbuds could not be connected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice earbuds = adapter.getRemoteDevice(mac);
        // The earbuds are bonded so the simulated SDK can connect to them.
        shadowOf(adapter).setBondedDevices(Collections.singleton(earbuds));
        SimulatedDevice sim = SimulatedDevice.get(mac);
        // A stored device row of type 2 with the simulated earbuds' name, pid and uid, so the main
        // screen treats them as a known device.
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(mac, 2, sim.getName(), sim.getPid(), sim.getUid()));
        main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        RCSPController.getInstance().connectDevice(earbuds);
        // The connection completes after looper delays, so waitFor is used rather than a plain
        // idle.
        waitFor(() -> RCSPController.getInstance().isDeviceConnected(earbuds));
        ContainerActivity settings = openSettings(main);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        clickAndConfirm(settings, R.id.tv_clear_cache);
        // Clearing finishes asynchronously; the emptied token marks its end.
        waitFor(() -> CacheUtil.getToken().isEmpty());

        assertFalse(RCSPController.getInstance().isDeviceConnected(earbuds));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.tip_clear_success)));
        // The main screen's requests still under way come back "login expired" and open sign-in
        // too; the app itself starts again from its launcher.
        boolean relaunched = false;
        // Drains every queued start; the relaunch may come before or after the sign-in screens, so
        // any matching intent counts.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            relaunched |= WelcomeActivity.class.getName().equals(next.getComponent().getClassName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        }
        assertTrue(relaunched);
    }

    @Test
    public void passwordChangeOnlyAfterCodeLogin() throws Exception {
        main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        // With this login id the page hides the password change.
        CacheUtil.setLoginID("logining");
        ContainerActivity uuidLogin = openSettings(main);
        assertEquals(View.GONE, uuidLogin.findViewById(R.id.tv_modify_pwd).getVisibility());

        // An empty login id again; the page is opened anew so it reads the id again.
        CacheUtil.setLoginID("");
        ContainerActivity settings = openSettings(main);
        View modify = settings.findViewById(R.id.tv_modify_pwd);
        assertEquals(View.VISIBLE, modify.getVisibility());
        // Dropped so the next started activity is the password page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        modify.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContainerActivity change = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(change.getSupportFragmentManager().getFragments().get(0) instanceof ModifyPasswordFragment);

        View confirm = change.findViewById(R.id.btn_confirm);
        ((EditText) change.findViewById(R.id.et_old_password)).setText("start123");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("Newpass456");
        ((EditText) change.findViewById(R.id.et_verify_password)).setText("Newpass457");
        // The new and verify passwords differ by one character, so confirm stays disabled.
        assertFalse(confirm.isEnabled());
        ((EditText) change.findViewById(R.id.et_verify_password)).setText("Newpass456");
        // Matching passwords enable confirm.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The page closes once the server has accepted the change.
        waitFor(change::isFinishing);

        assertEquals(change.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        String login = "username=" + URLEncoder.encode(EMAIL, "UTF-8") + "&password=Newpass456&areaCode=";
        // Logging in with the new password must succeed with code 200, which shows the server
        // changed it.
        assertEquals(200, TestBackend.call("userapi/public/account/login", login, null).get("code").getAsInt());
    }
}
