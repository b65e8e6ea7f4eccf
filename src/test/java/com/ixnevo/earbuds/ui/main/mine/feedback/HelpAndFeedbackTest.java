/*
 * Walks the Help and Feedback area of the Mine tab against the local test backend, one test in
 * three stages: common problems and an answer, a feedback submission, and the user's own feedback
 * with its details. setUp starts the backend, signs in with a device ID and sets English, because
 * the expected problem titles and answers are in English. Each screen is started by clicking a
 * view through start, which returns the recorded intent; the test then builds a ContentActivity
 * from it and finds its fragment with open. pick does the same for the type and device pickers and
 * hands their result back to the feedback form; waitFor covers every asynchronous step.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.network.bean.CommonProblemBean;
import com.ixnevo.earbuds.network.bean.FeedbackDetailBean;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.main.mine.adapter.FeedbackGridImageAdapter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Help and feedback from Mine: the common problems and an answer; feedback sent with its type, the
 * device and an uploaded picture; the user's own feedback with its state and details.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // Every sound the main screen loads gets the same media info, so its player can be
        // prepared without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        CacheUtil.setCurrentLanguage("en");
        // The device-ID login runs synchronously through Retrofit and its result is saved as the
        // session token before any screen is built.
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsH-help").blockingFirst().getResult());
        Injection.provideMyRepository().intentPageMLD.setValue("");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The first phase runs up to 300 rounds, each moving the app's clock 50 ms and sleeping 10
        // ms of real time. That is up to 15 seconds of app time, enough for delayed tasks posted
        // to the looper to fire.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A loaded machine may answer later: wait on in real time, the app's clock standing.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T open(ActivityController<ContentActivity> controller, Class<T> type) {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError(type + " not shown");
    }

    /** Clicks a view that starts a screen; ContentActivity's guard against double starts is reset first. */
    private static Intent start(View view) {
        // The guard is a static start time; resetting it to 0 lets quick successive clicks in one
        // test each start a screen.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        shadowOf(getMainLooper()).idle();
        // Earlier starts are cleared first, so the intent returned is the one this click started,
        // or null if it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // The position must already have a laid-out view holder; otherwise the call fails with a
        // null pointer.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A picker screen: picks the row and hands its result back to the feedback screen. */
    private static void pick(ActivityController<ContentActivity> feedback, Intent picker, int position) throws InterruptedException {
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, picker).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_problem_type);
        // The picker loads its rows asynchronously; the wait needs both the item count and a bound
        // view holder at the position.
        waitFor(() -> list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null);
        row(list, position).performClick();
        // Tapping a row sets the picker's result and finishes it, and that result is what is
        // handed to the feedback screen.
        assertTrue(controller.get().isFinishing());
        shadowOf(feedback.get()).receiveResult(picker, Activity.RESULT_OK, shadowOf(controller.get()).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void problemsFeedbackAndMyFeedback() throws Exception {
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_home_bottom_bar)).setSelectedItemId(R.id.tab_mine);
        shadowOf(getMainLooper()).idle();
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        View helpRow = null;
        // The Help row is found by its visible label among the laid-out menu rows; if none
        // matches, helpRow stays null and start fails.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (main.getString(R.string.mine_help).contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                helpRow = menu.getChildAt(i);
            }
        }
        ActivityController<ContentActivity> help = Robolectric.buildActivity(ContentActivity.class, start(helpRow)).setup();
        HelpAndFeedbackFragment helpPage = open(help, HelpAndFeedbackFragment.class);
        // The page's own top bar is the only one: the app's theme has no action bar.
        assertNull(help.get().getSupportActionBar());

        // Common problems for the app's language; one opens with its answer.
        RecyclerView problems = helpPage.getView().findViewById(R.id.rv_common_problem_list);
        // The backend answers three common problems for English; the first one's answer is loaded
        // into the web view as data with a base URL.
        waitFor(() -> problems.getAdapter().getItemCount() == 3);
        CommonProblemBean first = ((BaseQuickAdapter<CommonProblemBean, ?>) problems.getAdapter()).getItem(0);
        assertEquals("The earbuds do not connect", first.getTitle());
        ActivityController<ContentActivity> answer = Robolectric.buildActivity(ContentActivity.class, start(row(problems, 0))).setup();
        WebView answerView = answer.get().findViewById(R.id.web_view);
        waitFor(() -> shadowOf(answerView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(answerView).getLastLoadDataWithBaseURL().data.startsWith("Put both earbuds in the case"));

        // Feedback: submit waits for a type, a device and a text; the picture is uploaded at once.
        ActivityController<ContentActivity> feedback = Robolectric.buildActivity(ContentActivity.class,
                start(helpPage.getView().findViewById(R.id.iv_feedback))).setup();
        FeedbackFragment form = open(feedback, FeedbackFragment.class);
        View submit = form.getView().findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        // Problem type row 1 is "Sound"; device row 0 is whatever the backend lists first, so the
        // test only checks that some name is shown.
        pick(feedback, start(form.getView().findViewById(R.id.rl_problem_type)), 1);
        assertEquals("Sound", ((TextView) form.getView().findViewById(R.id.tv_problem_type)).getText().toString());
        pick(feedback, start(form.getView().findViewById(R.id.rl_device_type)), 0);
        String device = ((TextView) form.getView().findViewById(R.id.tv_device_type)).getText().toString();
        assertFalse(device.isEmpty());
        // Type and device are not enough: submit is enabled only once the content and the contact
        // fields are filled as well.
        assertFalse(submit.isEnabled());
        ((EditText) form.getView().findViewById(R.id.et_content)).setText("Left earbud is quiet");
        ((EditText) form.getView().findViewById(R.id.et_contact_way)).setText("me@example.com");
        assertTrue(submit.isEnabled());

        RecyclerView photos = form.getView().findViewById(R.id.rv_photo);
        // The clock is moved a second on before the photo list's first cell, the add button, is
        // tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(photos, 0).findViewById(R.id.fiv).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "quiet.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setFileName("quiet.png");
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The tap left the selector's result listener in its config; calling it with the file
        // stands for the user picking that picture.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        FeedbackGridImageAdapter images = (FeedbackGridImageAdapter) photos.getAdapter();
        // Upload starts as soon as the picture is added; the wait ends when the single item
        // reaches status 1.
        waitFor(() -> images.getData().size() == 1 && images.getData().get(0).getStatus() == 1);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The form swaps to its success panel once the backend has accepted the feedback.
        waitFor(() -> form.getView().findViewById(R.id.ll_submit_feedback_success).getVisibility() == View.VISIBLE);

        // My feedback: the new one is in progress; its details show type and text, no answer yet.
        ActivityController<ContentActivity> mine = Robolectric.buildActivity(ContentActivity.class,
                start(helpPage.getView().findViewById(R.id.tv_topbar_right))).setup();
        ViewPager2 tabs = mine.get().findViewById(R.id.vp2_feedback_container);
        // ViewPager2's only child is its internal RecyclerView; its first child is the first page,
        // whose list holds feedback in progress.
        RecyclerView inProgress = (RecyclerView) ((RecyclerView) tabs.getChildAt(0)).getChildAt(0);
        waitFor(() -> inProgress.getAdapter() != null && inProgress.getAdapter().getItemCount() == 1);
        List<FeedbackDetailBean> items = ((BaseQuickAdapter<FeedbackDetailBean, ?>) inProgress.getAdapter()).getData();
        assertEquals("Left earbud is quiet", items.get(0).getContents());
        // The new feedback has status 0 and sits in the first tab.
        assertEquals(0, items.get(0).getStatus());
        ActivityController<ContentActivity> detail = Robolectric.buildActivity(ContentActivity.class, start(row(inProgress, 0))).setup();
        TextView type = detail.get().findViewById(R.id.tv_problem_type);
        waitFor(() -> "Sound".contentEquals(type.getText()));
        assertEquals("Left earbud is quiet", ((TextView) detail.get().findViewById(R.id.tv_feedback_content)).getText().toString());
        // The detail screen hides the solution block because the feedback has no answer yet.
        assertEquals(View.GONE, detail.get().findViewById(R.id.cl_solution).getVisibility());
    }
}
