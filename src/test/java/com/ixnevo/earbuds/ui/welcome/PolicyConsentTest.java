/*
 * Each test builds WelcomeActivity under Robolectric, finds the consent dialog with findDialog and
 * drives its views with performClick. It then checks the stored consent flag in CacheUtil, the
 * dialog's state and the intents the activity starts. The consent a test stores persists for the
 * rest of that test, so a second WelcomeActivity built later in the same test reads it. The 1 s
 * start throttle in ContentActivity is a static field, so it is reset before every test.
 */
package com.ixnevo.earbuds.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.UserServiceDialog;
import com.ixnevo.earbuds.ui.earphone.mine.PermissionGuideFragment;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * First start from the launcher: the policy dialog can't be cancelled; agree (with the box ticked)
 * stores the consent and leads on to the guide and then the permission guide, later starts don't
 * ask again; exit closes the app; the agreement
 * name opens the agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyConsentTest {

    /** ContentActivity drops a start within 1 s of the last one, which another test may have made. */
    @Before
    public void forgetEarlierStarts() {
        // Setting the last start to 0 puts any current clock reading far more than 1 s after it,
        // so the first start in this test is never dropped.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
    }

    private static UserServiceDialog findDialog(WelcomeActivity activity) {
        // The dialog is shown through a fragment transaction, so pending main-looper work must run
        // before the fragment appears in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserServiceDialog) return (UserServiceDialog) fragment;
        }
        // Null means no consent dialog is up; the later-start check in the first test depends on
        // this.
        return null;
    }

    @Test
    public void firstLaunchAsksConsentThenShowsTheGuide() {
        Context app = RuntimeEnvironment.getApplication();
        // This is the intent a home-screen tap would send, resolved from the manifest's launcher
        // entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the consent dialog is
        // already requested.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        UserServiceDialog dialog = findDialog(activity);
        assertNotNull(dialog);
        // Not cancelable, so back or a tap outside cannot skip the choice.
        assertFalse(dialog.isCancelable());
        View root = dialog.getView();

        // Confirm with the box still unticked must neither store consent nor close the dialog.
        root.findViewById(R.id.btn_confirm).performClick();
        assertFalse(CacheUtil.isAgreeUserService());
        assertTrue(dialog.isShow());

        ((CheckBox) root.findViewById(R.id.checkbox)).setChecked(true);
        root.findViewById(R.id.btn_confirm).performClick();
        // Runs the dismissal and any work agreeing posts before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CacheUtil.isAgreeUserService());
        assertFalse(dialog.isShow());
        // Agreeing keeps the welcome screen open, because the guide is shown next.
        assertFalse(activity.isFinishing());

        // The guide: three pages, "experience now" on the last, then the permission guide.
        BannerViewPager<?> guide = activity.findViewById(R.id.banner_view);
        assertEquals(3, guide.getData().size());
        View experienceNow = activity.findViewById(R.id.tv_experience_now);
        // The button stays hidden until the last page is reached.
        assertEquals(View.GONE, experienceNow.getVisibility());
        ((ViewPager2) guide.getChildAt(0)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, experienceNow.getVisibility());
        experienceNow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent names PermissionGuideFragment under FRAGMENT_TAG, which is how
        // ContentActivity is told which fragment to host.
        assertEquals(PermissionGuideFragment.class.getCanonicalName(), next.getStringExtra(ContentActivity.FRAGMENT_TAG));
        // The welcome screen closes once it has handed on.
        assertTrue(activity.isFinishing());

        // A later start in the same test reads the consent stored above, so it shows no dialog.
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(findDialog(second));
    }

    @Test
    public void exitClosesTheApp() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        UserServiceDialog dialog = findDialog(activity);
        // The exit button must close the app without storing consent.
        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(CacheUtil.isAgreeUserService());
    }

    @Test
    public void agreementLinkShowsTheAgreementPage() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = findDialog(activity).getView().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        String name = activity.getString(R.string.user_service_name);
        // If the name were missing, indexOf would give -1 and the span lookup below would find
        // nothing, so the count check would fail.
        int start = text.toString().indexOf(name);
        // Exactly one clickable span must cover the name.
        ClickableSpan[] spans = text.getSpans(start, start + name.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Calling onClick directly does what a tap on the name would.
        spans[0].onClick(content);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        // The agreement page is built from the captured intent to see what it loads.
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = page.findViewById(R.id.web_view);
        // Robolectric's default locale is English, so the _en agreement address is expected here;
        // AppLanguageTest covers a Chinese phone.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_agreement_url_en),
                shadowOf(webView).getLastLoadedUrl());
        TextView title = page.findViewById(R.id.tv_topbar_title);
        assertEquals(activity.getString(R.string.user_agreement), title.getText().toString());
    }
}
