/*
 * Opens the sign-in activity against the stub backend, with the repository, view-model factory,
 * token and login id cleared. pressGoogle presses Google, checks the recorded intent's request
 * code and that it targets the app's own package, and returns it. The tests then answer that
 * intent by hand with receiveResult, carrying either an account or a cancelled status in its
 * extras. shown finds a page by its class's canonical name used as the fragment tag. waitFor,
 * shared from SignInByCodeTest, polls until the sign-in has finished.
 */
package com.ixnevo.earbuds.ui.login;

import static android.os.Looper.getMainLooper;
import static com.ixnevo.earbuds.ui.login.SignInByCodeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Google sign-in up to the sign-in service (not rebuilt): "Google" sends the sign-in intent for a
 * result; the result the service gives back, carrying the picked account, signs in by uuid
 * (login type 4); a new account without a name goes through the profile page to main. A cancelled
 * pick shows the status and signs nobody in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    private LoginFromBoultActivity activity;

    @Before
    public void openSignIn() {
        BackendServer.start();
        MyRepository.destroyInstance();
        // Clears the factory's static instance, so it is rebuilt around the fresh repository.
        ReflectionHelpers.setStaticField(AppViewModelFactory.class, "instance", null);
        CacheUtil.setToken("");
        // Cleared too, because the successful sign-in is judged by the login id it leaves behind.
        CacheUtil.setLoginID("");
        activity = Robolectric.buildActivity(LoginFromBoultActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown(Class<? extends Fragment> page) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(page.getCanonicalName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden() ? fragment : null;
    }

    private ShadowActivity.IntentForResult pressGoogle() {
        shown(LoginFragment.class).requireView().findViewById(R.id.tv_google).performClick();
        // The sign-in intent started for a result, which the tests hand back as the service's
        // answer.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(signIn);
        assertEquals(LoginFromBoultActivity.RC_SIGN_IN, signIn.requestCode);
        // Only the package is compared, not the activity's class.
        assertEquals(activity.getPackageName(), signIn.intent.getComponent().getPackageName());
        return signIn;
    }

    @Test
    public void pickedAccountSignsInThroughProfileToMain() {
        ShadowActivity.IntentForResult signIn = pressGoogle();
        // The account goes under the extra key the result is read from, built from an Account with
        // the Google account type.
        Intent result = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("picked.google@example.com", "com.google")));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        // This new account has no name, so sign-in leads to the profile page rather than straight
        // to main.
        waitFor(() -> shown(ProfileUserFragment.class) != null);

        assertFalse(CacheUtil.getToken().isEmpty());
        // The login id holds this marker while the profile is still pending. Compare the empty id
        // left by the code sign-in.
        assertEquals("logining", CacheUtil.getLoginID());
        Fragment profile = shown(ProfileUserFragment.class);
        ((EditText) profile.requireView().findViewById(R.id.tie_name)).setText("Ravi");
        ((EditText) profile.requireView().findViewById(R.id.tie_phone)).setText("9123456780");
        profile.requireView().findViewById(R.id.tv_click).performClick();
        waitFor(() -> activity.isFinishing());
        // Read from the application, since the activity started main and then finished.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EarphoneMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelledPickSignsNobodyIn() {
        ShadowActivity.IntentForResult signIn = pressGoogle();
        // The cancelled status code goes under the status extra, with RESULT_CANCELED below.
        Intent result = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, result);
        shadowOf(getMainLooper()).idle();

        // The toast carries the numeric status code.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals("", CacheUtil.getToken());
        assertNotNull(shown(LoginFragment.class));
    }
}
