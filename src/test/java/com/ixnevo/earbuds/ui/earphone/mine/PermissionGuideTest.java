/*
 * Runs the permission guide in ContentActivity under Robolectric and walks its four steps: lock
 * demo, battery exemption, auto-start and overlay. Each test clicks the two action buttons and
 * checks the step title and any system intent started. Robolectric shadows supply the power
 * manager's exemption, the package manager's activities and the overlay setting, so a step can see
 * a grant. setUp clears the token, so done leads to login unless a test sets one.
 */
package com.ixnevo.earbuds.ui.earphone.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;
import com.ixnevo.earbuds.ui.video.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

/**
 * The permission guide as the first start opens it: lock demo, battery-optimisation exemption,
 * the phone maker's auto-start page, overlay permission; done leads to login without a token.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // An empty token is the signed-out case the done button is tested against.
        CacheUtil.setToken("");
    }

    /**
     * The guide fragment is named by canonical class name in FRAGMENT_TAG; the idle lets the first
     * step draw before the caller reads its title.
     */
    private ContentActivity openGuide() {
        // As the splash and the Mine page start it.
        Intent intent = new Intent(app, ContentActivity.class)
                .putExtra(ContentActivity.FRAGMENT_TAG, PermissionGuideFragment.class.getCanonicalName());
        ContentActivity guide = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        idle();
        return guide;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click, so any step change or start the click posted is visible to the next
     * assert.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void stepsLeadToTheSystemPagesAndTheGrantClosesTheGuide() {
        // The brand decides which auto-start page the guide opens; registering that activity with
        // the package manager lets the guide find and start it.
        ShadowBuild.setBrand("Xiaomi");
        ComponentName autoStart = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(autoStart);
        ContentActivity guide = openGuide();
        // Opening the guide clears the first-start flag.
        assertFalse(CacheUtil.isFirst());

        // Lock: "how to" shows the demo, which its back button closes.
        assertEquals(guide.getString(R.string.permission_title_lock), title(guide));
        // On this step the second action starts the demo and the first moves on.
        click(guide, R.id.tv_action2);
        Intent demo = shadowOf(guide).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), demo.getComponent().getClassName());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, demo).setup().get();
        video.findViewById(R.id.tv_topbar_left).performClick();
        // The demo is built as its own activity from the started intent, and its top-bar back
        // finishes it.
        assertTrue(video.isFinishing());
        click(guide, R.id.tv_action1);
        assertEquals(guide.getString(R.string.permission_title_battery), title(guide));

        // Battery: the system asks first; the step moves on once the exemption is held.
        click(guide, R.id.tv_action1);
        Intent battery = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The battery request names this app's package as its data.
        assertEquals("package:" + app.getPackageName(), battery.getDataString());
        // Still on the battery step: starting the request does not advance it; the next click
        // does, once the power manager reports the exemption.
        assertEquals(guide.getString(R.string.permission_title_battery), title(guide));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        click(guide, R.id.tv_action1);
        assertEquals(guide.getString(R.string.permission_title_self_start), title(guide));

        // Auto-start: the maker's own page.
        click(guide, R.id.tv_action1);
        // After starting the auto-start page the guide moves straight to the overlay step, with no
        // grant to check.
        assertEquals(autoStart, shadowOf(guide).getNextStartedActivity().getComponent());
        assertEquals(guide.getString(R.string.permission_title_pop), title(guide));

        // Overlay: the system page; coming back with the grant closes the guide.
        click(guide, R.id.tv_action1);
        Intent overlay = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertFalse(guide.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // Hands the overlay page's result back; with overlays now allowed the guide finishes.
        shadowOf(guide).receiveResult(overlay, Activity.RESULT_OK, null);
        idle();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void skippingToDoneWithoutTokenOpensLogin() {
        ContentActivity guide = openGuide();
        // Lock's first action moves on, then the second action skips the battery and auto-start
        // steps; on the overlay step the second action shows done.
        click(guide, R.id.tv_action1);
        click(guide, R.id.tv_action2);
        click(guide, R.id.tv_action2);
        assertEquals(guide.getString(R.string.permission_title_pop), title(guide));
        click(guide, R.id.tv_action2);
        View done = guide.findViewById(R.id.tv_complete);
        assertEquals(View.VISIBLE, done.getVisibility());
        // On the done step the first action is hidden but keeps its space in the layout.
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.tv_action1).getVisibility());

        done.performClick();
        // Without a token done starts the login screen and also finishes the guide.
        assertEquals(LoginFromBoultActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void doneWhenSignedInOnlyCloses() {
        // A token is set so done takes the signed-in path.
        CacheUtil.setToken("0123456789abcdef");
        ContentActivity guide = openGuide();
        ShadowSettings.setCanDrawOverlays(true);
        // Same walk as the skip test, but the first action on the overlay step reaches done, since
        // drawing over apps is already allowed.
        click(guide, R.id.tv_action1);
        click(guide, R.id.tv_action2);
        click(guide, R.id.tv_action2);
        click(guide, R.id.tv_action1);
        guide.findViewById(R.id.tv_complete).performClick();
        // Null also shows the overlay step started no system page, since nothing was read from the
        // queue before.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
    }
}
