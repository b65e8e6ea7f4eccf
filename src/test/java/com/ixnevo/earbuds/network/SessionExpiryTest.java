/*
 * Runs a Robolectric scenario against the test backend in which a valid sign-in token is stored,
 * the main screen and a profile container are opened, the token is swapped for one the backend
 * rejects, and a nickname edit is submitted. The waitFor helper alternates draining the main
 * looper with short real sleeps, so work posted from other threads gets run on the main thread.
 * The test then expects an emptied token, both screens finishing, the sign-in screen started with
 * FLAG_ACTIVITY_NEW_TASK, and the expiry message as the latest toast.
 */
package com.ixnevo.earbuds.network;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;
import com.ixnevo.earbuds.ui.main.mine.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.base.ContainerActivity;

/**
 * A session the backend no longer accepts: the next request (here saving a new nickname on the
 * profile page over the main screen) is answered "login expired", which clears the token, closes
 * every open screen, opens the sign-in screen in a new task and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    /**
     * Polls for up to ten seconds of wall-clock time, draining queued main-looper work before each
     * 20 ms sleep. A last idle and the assertion turn a timeout into a test failure rather than a
     * silent return.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void rejectedTokenClosesAllScreensAndShowsSignIn() throws Exception {
        // Both static instances are reset so that the repository and view-model factory are built
        // anew in this test and carry nothing from earlier tests in the same JVM.
        MyRepository.destroyInstance();
        ReflectionHelpers.setStaticField(AppViewModelFactory.class, "instance", null);
        // Starting from a token the backend accepts lets the main screen's first user-info load
        // succeed before the session is broken.
        CacheUtil.setToken(TestBackend.signIn("session.expiry@example.com"));
        // The tools page loads its sounds when the main screen opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        MyRepository repository = Injection.provideMyRepository();
        // Waiting for user info shows that the request made with the valid token has finished, so
        // the later failure comes only from the swapped token.
        waitFor(() -> repository.userInfoLiveData.getValue() != null);
        // The container activity picks the fragment to host from its canonical class name, passed
        // in the FRAGMENT extra.
        Intent profileIntent = new Intent(main, ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, UserInfoFragment.class.getCanonicalName());
        ContainerActivity profile = Robolectric.buildActivity(ContainerActivity.class, profileIntent).setup().get();
        shadowOf(getMainLooper()).idle();
        // Clearing the recorded starts makes getNextStartedActivity below return the activity
        // started after the rejection.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The token is replaced only after both screens are up, so only the nickname save is sent
        // with a token the backend does not know.
        CacheUtil.setToken("a-token-the-backend-does-not-know");
        Fragment page = profile.getSupportFragmentManager().getFragments().get(0);
        ((RecyclerView) page.requireView().findViewById(R.id.rv_personal_info)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click shows the nickname dialog, which is then taken as the page's first child
        // fragment once the looper has run.
        shadowOf(getMainLooper()).idle();
        EditNicknameDialog dialog = (EditNicknameDialog) page.getChildFragmentManager().getFragments().get(0);
        ((EditText) dialog.requireView().findViewById(R.id.edittext)).setText("Late");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        // An empty token is the visible sign that the expiry handling ran. Waiting on it instead
        // of a fixed delay keeps the test from racing the reply.
        waitFor(() -> CacheUtil.getToken().isEmpty());

        assertTrue(main.isFinishing());
        assertTrue(profile.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginFromBoultActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The toast must match the app's own string resource for that error code, not a
        // server-supplied text.
        assertEquals(main.getString(R.string.error_code_201000), ShadowToast.getTextOfLatestToast());
    }
}
