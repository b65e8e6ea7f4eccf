/*
 * Drives the Mine tab of the main earphone activity under Robolectric against a stub backend. It
 * checks the header, the menu's pages, the popup switch and the popup reset. setUp signs a user in
 * on the backend, sets a display name and caches the token before any activity is built, so each
 * test's screen loads that account. The static helpers open the tab, read and tap menu rows, find
 * the Mine fragment and its child dialogs, and read started intents. Server answers come back on
 * other threads, so tests poll through await, which pumps the main looper.
 */
package com.ixnevo.earbuds.ui.earphone.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.RawSounds;
import com.ixnevo.earbuds.service.DevicePopService;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.PopSwitchDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.main.mine.AboutFragment;
import com.ixnevo.earbuds.ui.main.mine.SettingFragment;
import com.ixnevo.earbuds.ui.main.mine.UserInfoFragment;
import com.ixnevo.earbuds.ui.main.mine.adapter.MineMenuAdapter;
import com.ixnevo.earbuds.ui.main.mine.entity.MineMenu;
import com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.base.ContainerActivity;

/**
 * The Mine tab: the signed-in user in the header, the menu and the pages it opens, the popup
 * switch and the popup reset.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
    /**
     * The test application, used for strings and for its queue of started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String token;

    @Before
    public void setUp() throws Exception {
        // Resets the start time ContentActivity keeps in a static field, so launches in this test
        // are not measured against one from an earlier test.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        RawSounds.register();
        // The returned token authenticates the direct backend calls below and, once cached, the
        // app's own requests.
        token = TestBackend.signIn("mina.rossi@example.com");
        // This is the name the header is later expected to show.
        TestBackend.call("userapi/userbody/update/userinfo", "{\"displayName\":\"Mina\"}", token);
        // Cached only after the backend update, so the activities built later read the signed-in
        // state with the new name already stored.
        CacheUtil.setToken(token);
    }

    /** Server answers arrive on another thread: runs the main looper until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // First phase: up to 300 rounds, each sleeping 10 ms of real time and advancing the paused
        // main looper by 50 ms. Timers the app posts on its own clock fire as well, and at most
        // about 15 s of app time passes.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A loaded machine may answer later: wait on in real time, the app's clock standing.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // idle() runs only work that is already due and does not move the app's clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when neither phase saw the condition, after about 3 s plus 20 s of real
        // time.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds the main activity through its whole lifecycle, then taps the Mine tab; each idle lets
     * posted fragment work finish before the caller looks up views.
     */
    public static EarphoneMainActivity openMine() {
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Reads row names from the adapter's data rather than from row views, so rows scrolled off
     * screen are included, in adapter order.
     */
    public static List<String> menuNames(EarphoneMainActivity main) {
        List<String> names = new ArrayList<>();
        for (MineMenu item : ((MineMenuAdapter) ((RecyclerView) main.findViewById(R.id.rv_menu)).getAdapter()).getData()) {
            names.add(item.getName());
        }
        return names;
    }

    /** Taps a menu row by its name and returns the screen it starts. */
    public static Intent tapMenu(EarphoneMainActivity main, int name) {
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        // indexOf gives -1 when no row has that name; the view-holder lookup below then returns
        // null and the click throws.
        int position = menuNames(main).indexOf(main.getString(name));
        // A row has a view holder only once it is laid out, so the list scrolls to it and 100 ms
        // of app time passes before the holder is read.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the oldest queued start, or null if nothing was started; starts left from
        // earlier actions come first, so callers drain the queue beforehand.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The Mine page is looked up by type among the activity's top-level fragments, and the test
     * fails if none matches; the dialog lookup below searches its child manager.
     */
    private static LanguageMainActivity minePage(EarphoneMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LanguageMainActivity) return (LanguageMainActivity) fragment;
        }
        throw new AssertionError("no Mine page");
    }

    /**
     * Dialogs shown by the Mine page are its child fragments; the first instance of the type is
     * returned, and none fails the test.
     */
    private static <T extends Fragment> T dialog(EarphoneMainActivity main, Class<T> type) {
        for (Fragment fragment : minePage(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Runs pending work, then resets ContentActivity's static start time as setUp does before the
     * next start in the test, and returns the oldest started intent.
     */
    private static Intent nextStarted(EarphoneMainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void headerShowsTheUserAndTheMenuOpensItsPages() throws Exception {
        EarphoneMainActivity main = openMine();
        TextView name = main.findViewById(R.id.tv_username);
        // The name comes from the server's answer, so it is polled rather than read once.
        await(() -> "Mina".contentEquals(name.getText()));
        // The account line is the signed-in address masked: its first four and last four
        // characters with four asterisks between.
        assertEquals("mina****.com", ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(Arrays.asList(main.getString(R.string.account), main.getString(R.string.mine_help),
                main.getString(R.string.mine_widget), main.getString(R.string.mine_check_update),
                main.getString(R.string.mine_about)), menuNames(main));
        while (shadowOf(main).getNextStartedActivity() != null) ;

        // The loop above drains starts queued while the activity came up, so each read below sees
        // only the start from its own tap.
        main.findViewById(R.id.cl_user_info).performClick();
        // Pages opened through ContainerActivity carry the fragment's canonical name in FRAGMENT;
        // those through ContentActivity use FRAGMENT_TAG, as the help and permission pages do.
        assertEquals(UserInfoFragment.class.getCanonicalName(), nextStarted(main).getStringExtra(ContainerActivity.FRAGMENT));
        Intent account = tapMenu(main, R.string.account);
        assertEquals(ContainerActivity.class.getName(), account.getComponent().getClassName());
        assertEquals(SettingFragment.class.getCanonicalName(), account.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(HelpAndFeedbackFragment.class.getCanonicalName(),
                tapMenu(main, R.string.mine_help).getStringExtra(ContentActivity.FRAGMENT_TAG));
        assertEquals(AboutFragment.class.getCanonicalName(),
                tapMenu(main, R.string.mine_about).getStringExtra(ContainerActivity.FRAGMENT));
        // Reset here because tapMenu, unlike nextStarted, leaves the start time set from the about
        // page's launch.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        main.findViewById(R.id.cl_permission_setting).performClick();
        assertEquals(PermissionGuideFragment.class.getCanonicalName(),
                nextStarted(main).getStringExtra(ContentActivity.FRAGMENT_TAG));
    }

    @Test
    public void widgetItemIsLeftOutOnGooglePhones() {
        // Set before openMine builds the activity; for this brand the widget row must be absent
        // from the adapter's list.
        ShadowBuild.setBrand("google");
        assertFalse(menuNames(openMine()).contains(app.getString(R.string.mine_widget)));
    }

    @Test
    public void popupSwitchClosesForAnHourOrForGoodAndReopens() {
        EarphoneMainActivity main = openMine();
        TextView tips = main.findViewById(R.id.tv_pop_switch_time_tips);
        // At first the tips line shows the closed-popup hint, and the popup service was started as
        // the activity came up.
        assertEquals(main.getString(R.string.earbuds_pop_close_tips), tips.getText().toString());
        assertEquals(DevicePopService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Off for an hour.
        main.findViewById(R.id.sb_pop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching off opens PopSwitchDialog as a child of the Mine page; its hour option is
        // chosen here.
        dialog(main, PopSwitchDialog.class).getView().findViewById(R.id.tv_hour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CommonUtils.isCanShowPopup());
        // The stored switch time lies about an hour ahead; the remainder must fall between 59 and
        // 60 minutes, leaving room for the time the steps above took.
        long hour = CacheUtil.getPopSwitchTime() - System.currentTimeMillis();
        assertTrue(hour > 59 * 60 * 1000L && hour <= 60 * 60 * 1000L);
        // Only the fixed text before the time is compared: the format filled with an empty string
        // and trimmed.
        assertTrue(tips.getText().toString().startsWith(main.getString(R.string.fomat_pop_tips, "").trim()));

        // On again: the popup service runs.
        while (shadowOf(app).getNextStartedService() != null) ;
        // The drain above removed the service start from the activity's launch, so the check below
        // sees only the start that switching back on causes.
        main.findViewById(R.id.sb_pop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CommonUtils.isCanShowPopup());
        assertEquals(DevicePopService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Off for good.
        main.findViewById(R.id.sb_pop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The never option clears the stored switch flag, and the tips show the never text in
        // place of a time.
        dialog(main, PopSwitchDialog.class).getView().findViewById(R.id.tv_never).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CacheUtil.isPopSwitch());
        assertFalse(CommonUtils.isCanShowPopup());
        assertEquals(main.getString(R.string.pop_time_never), tips.getText().toString());
    }

    @Test
    public void resetPopupDropsTheSkinInUse() throws Exception {
        // Puts the window with id 2 in use on the backend before the page opens, so the reset has
        // something to drop.
        TestBackend.call("device/windows/usagedWindows", "{\"windowsId\":2}", token);
        EarphoneMainActivity main = openMine();
        main.findViewById(R.id.cl_reset_pop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TitleContentTwoButtonDialog confirm = dialog(main, TitleContentTwoButtonDialog.class);
        // The confirmation cannot be cancelled, so only its buttons close it; the right one
        // confirms.
        assertFalse(confirm.isCancelable());
        confirm.getView().findViewById(R.id.btn_right).performClick();
        // The reset's answer arrives on another thread; the success toast marks it done.
        await(() -> main.getString(R.string.tip_clear_success).equals(ShadowToast.getTextOfLatestToast()));
        // Read straight from the backend: after the reset the user has no window ids in use.
        assertEquals(0, TestBackend.call("device/windows/getDownAndUsageWindows", "{}", token)
                .getAsJsonObject("data").getAsJsonArray("useringWindowsIds").size());
    }
}
