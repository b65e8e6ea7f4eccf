/*
 * Before each test, setUp clears the version-check singleton and ContentActivity's start throttle
 * and stores a signed-in token. The test opens the Mine page through MinePageTest and waits for
 * the helper's LiveData to hold an answer. It checks that the answer's version equals the build's
 * version code and that no AlertDialog is showing. It then makes the store app appear installed
 * and taps "check for updates", expecting a market intent addressed to that app.
 */
package com.ixnevo.earbuds.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AlertDialog;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.BuildConfig;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.RawSounds;
import com.ixnevo.earbuds.network.bean.CheckAppVersionBean;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.mine.MinePageTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The version check as the Mine page runs it. The backend stand-in's latest version is the app's
 * own, so no upgrade is offered; "check for updates" opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckTest {
    /**
     * Package name of the store app that the update intent is expected to target.
     */
    private static final String PLAY = "com.android.vending";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The helper is a process-wide singleton that keeps its last answer and check state.
        ReflectionHelpers.setStaticField(CheckAppVersionHelper.class, "instance", null);
        // The same 1 s start throttle PolicyConsentTest resets; the Mine page is reached through
        // ContentActivity starts.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        RawSounds.register();
        // The version check runs for a user whose token the backend accepts.
        CacheUtil.setToken(TestBackend.signIn("version@example.com"));
    }

    @Test
    public void upToDateOffersNoUpgradeAndManualCheckOpensTheStore() throws Exception {
        EarphoneMainActivity main = MinePageTest.openMine();
        // The LiveData value stays null until the check has answered.
        MinePageTest.await(() -> CheckAppVersionHelper.getInstance().getCheckAppVersionMLD().getValue() != null);
        CheckAppVersionBean latest = CheckAppVersionHelper.getInstance().getCheckAppVersionMLD().getValue();
        // The latest version equals the installed one, so no upgrade applies.
        assertEquals(BuildConfig.VERSION_CODE, latest.getVersion());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Other dialogs may be up, but none may be a showing AlertDialog, which rules out an
            // upgrade prompt.
            assertFalse(dialog.isShowing() && dialog instanceof AlertDialog);
        }

        PackageInfo play = new PackageInfo();
        play.packageName = PLAY;
        // Registering a package with the store's name makes it look installed, so the update
        // intent is pinned to it.
        shadowOf(app.getPackageManager()).installPackage(play);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above drains every activity started while the page opened, so tapMenu returns
        // the intent from this tap.
        Intent store = MinePageTest.tapMenu(main, R.string.mine_check_update);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URI carries this build's application id.
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, store.getDataString());
        assertEquals(PLAY, store.getPackage());
    }
}
