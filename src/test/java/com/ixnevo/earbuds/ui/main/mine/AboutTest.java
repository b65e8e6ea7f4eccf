/*
 * The About screen opened from Mine is built in ContainerActivity and checked for its title, app
 * name and version. Clicking the privacy link starts ContentActivity, which is built from that
 * intent to check the page title and the URL its WebView loaded. The agreement link is checked
 * only through the URL in its intent's bundle, and the left top-bar button must finish About.
 * ContentActivity.mLastStartTime is zeroed before the test and again between the two link clicks.
 */
package com.ixnevo.earbuds.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnevo.earbuds.BuildConfig;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import me.goldze.mvvmhabit.base.ContainerActivity;

/** About, as the Mine page opens it: the app's version, and its privacy and agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * The application whose strings the assertions compare with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierStarts() {
        // The field is static and outlives a test, so a start in an earlier test would still be
        // recorded here.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVersionAndOpensThePolicies() {
        Intent intent = new Intent(app, ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, AboutFragment.class.getCanonicalName());
        ContainerActivity about = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Runs work the screen posted while it set itself up, before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.mine_about), text(about, R.id.tv_topbar_title));
        assertEquals(app.getString(R.string.app_name), text(about, R.id.tv_app_name));
        // The version name is shown in the view with the company-name id.
        assertEquals(BuildConfig.VERSION_NAME, text(about, R.id.tv_company_name));

        about.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        // Builds the page from the intent the click queued, exactly as the click asked for it.
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, privacy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.privacy_policy), text(page, R.id.tv_topbar_title));
        // The WebView must load the English privacy URL string.
        assertEquals(app.getString(R.string.app_privacy_policy_en),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The privacy click just recorded a start, so it is cleared before the agreement click.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        about.findViewById(R.id.tv_user_agreement).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        // The agreement page is not built; only the URL passed in its bundle under key_url is
        // checked.
        assertEquals(app.getString(R.string.user_agreement_url_en),
                agreement.getBundleExtra(ContentActivity.FRAGMENT_DATA).getString("key_url"));

        about.findViewById(R.id.tv_topbar_left).performClick();
        // The back button in the top bar finishes About.
        assertTrue(about.isFinishing());
    }
}
