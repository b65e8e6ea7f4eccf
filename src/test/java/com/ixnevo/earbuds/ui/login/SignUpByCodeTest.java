/*
 * Walks one new address through the whole sign-up, starting from the sign-in page. Each step waits
 * with waitFor for the next page to appear under its class-name tag. After the code is accepted
 * the token is saved before the profile page shows. The first press without a name is refused and
 * keeps the page open; the second, with a name, finishes into main. Finally the user held by the
 * repository is read to check the name, phone and e-mail.
 */
package com.ixnevo.earbuds.ui.login;

import static android.os.Looper.getMainLooper;
import static com.ixnevo.earbuds.ui.login.SignInByCodeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sign-up by e-mail code: from the sign-in page to the sign-up page, a code for the new e-mail,
 * the code page in register mode creates the account, the profile page saves name and phone on the
 * server (not without a name) and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpByCodeTest {
    private LoginFromBoultActivity activity;

    private Fragment shown(Class<? extends Fragment> page) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(page.getCanonicalName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden() ? fragment : null;
    }

    @Test
    public void newEmailSignsUpSavesTheProfileAndOpensMain() {
        // The setup is inline because this class has a single test and no @Before.
        BackendServer.start();
        MyRepository.destroyInstance();
        ReflectionHelpers.setStaticField(AppViewModelFactory.class, "instance", null);
        CacheUtil.setToken("");
        activity = Robolectric.buildActivity(LoginFromBoultActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        // This link leads from the sign-in page to the sign-up page.
        shown(LoginFragment.class).requireView().findViewById(R.id.tv_into_sign).performClick();
        waitFor(() -> shown(SignFragment.class) != null);
        String email = "signup.code@example.com";
        Fragment sign = shown(SignFragment.class);
        ((EditText) sign.requireView().findViewById(R.id.tie_user_email)).setText(email);
        sign.requireView().findViewById(R.id.tv_click).performClick();
        waitFor(() -> shown(SendCodeFragment.class) != null);

        Fragment codePage = shown(SendCodeFragment.class);
        // The code page shows the register title when it runs in register mode.
        assertEquals(activity.getString(R.string.register),
                ((TextView) codePage.requireView().findViewById(R.id.tv_title)).getText().toString());
        ((EditText) codePage.requireView().findViewById(R.id.tie_value)).setText(BackendServer.verificationCode(email));
        codePage.requireView().findViewById(R.id.tv_click).performClick();
        waitFor(() -> shown(ProfileUserFragment.class) != null);
        // The account exists and its token is stored before any profile is filled in.
        assertFalse(CacheUtil.getToken().isEmpty());

        Fragment profile = shown(ProfileUserFragment.class);
        ((EditText) profile.requireView().findViewById(R.id.tie_phone)).setText("9876543210");
        profile.requireView().findViewById(R.id.tv_click).performClick();
        // A single idle suffices, as the missing name is refused without waiting on the backend.
        shadowOf(getMainLooper()).idle();
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) profile.requireView().findViewById(R.id.tie_name)).setText("Asha");
        profile.requireView().findViewById(R.id.tv_click).performClick();
        waitFor(() -> activity.isFinishing());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EarphoneMainActivity.class.getName(), next.getComponent().getClassName());
        // The repository instance the app saved the profile into, read after main has opened.
        UserInfo saved = Injection.provideMyRepository().userInfoLiveData.getValue();
        assertNotNull(saved);
        assertEquals("Asha", saved.getDisplayName());
        assertEquals("9876543210", saved.getPhone());
        assertEquals(email, saved.getEmail());
    }
}
