/*
 * Signs in from the login page against the stub backend, which is started fresh with an empty
 * token before each test. requestCode types an address, presses the button and waits for the code
 * page. BackendServer.verificationCode returns the code the backend issued for that address, or
 * null when none was asked for. shown finds a page by its class's canonical name used as the
 * fragment tag. waitFor is static so the other login tests share it.
 */
package com.ixnevo.earbuds.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Sign-in by e-mail code: the e-mail gets a code from the backend, the code page takes it, the
 * token is saved and the main screen opens. A wrong code keeps the code page and saves no token;
 * an address that is neither e-mail nor phone asks for no code.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInByCodeTest {
    private LoginFromBoultActivity activity;

    @Before
    public void openSignIn() {
        BackendServer.start();
        // The repository's page, counter and user state and the factory holding them outlive a test.
        MyRepository.destroyInstance();
        ReflectionHelpers.setStaticField(AppViewModelFactory.class, "instance", null);
        CacheUtil.setToken("");
        activity = Robolectric.buildActivity(LoginFromBoultActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 s. Every 20 ms it idles the main looper so backend replies posted there
     * are handled. A last idle and assert fail the test if time ran out. An interruption becomes
     * an AssertionError.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private Fragment shown(Class<? extends Fragment> page) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(page.getCanonicalName());
        // Hidden pages stay in the fragment manager, so being added is not enough to count as
        // shown.
        return fragment != null && fragment.isAdded() && !fragment.isHidden() ? fragment : null;
    }

    private Fragment requestCode(String email) {
        Fragment login = shown(LoginFragment.class);
        assertNotNull(login);
        ((EditText) login.requireView().findViewById(R.id.tie_user_email)).setText(email);
        login.requireView().findViewById(R.id.tv_click).performClick();
        // The code page appears only after the backend has accepted the request.
        waitFor(() -> shown(SendCodeFragment.class) != null);
        return shown(SendCodeFragment.class);
    }

    @Test
    public void codeFromTheEmailSignsInAndOpensMain() {
        String email = "signin.code@example.com";
        Fragment codePage = requestCode(email);
        String code = BackendServer.verificationCode(email);
        assertNotNull(code);

        ((EditText) codePage.requireView().findViewById(R.id.tie_value)).setText(code);
        codePage.requireView().findViewById(R.id.tv_click).performClick();
        waitFor(() -> activity.isFinishing());

        assertFalse(CacheUtil.getToken().isEmpty());
        // An existing account ends with an empty login id.
        assertEquals("", CacheUtil.getLoginID());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EarphoneMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheCodePage() {
        String email = "wrong.code@example.com";
        Fragment codePage = requestCode(email);
        String code = BackendServer.verificationCode(email);
        // Changes only the sixth character, so the code needs at least six characters. For example
        // "482913" becomes "482910" and "482910" becomes "482911"; characters after the sixth are
        // dropped.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
        ((EditText) codePage.requireView().findViewById(R.id.tie_value)).setText(wrong);
        codePage.requireView().findViewById(R.id.tv_click).performClick();
        // Waits on the toast, since the wrong code is rejected by the backend asynchronously.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Wrong or expired verification code", ShadowToast.getTextOfLatestToast());
        assertEquals("", CacheUtil.getToken());
        assertFalse(activity.isFinishing());
        assertNotNull(shown(SendCodeFragment.class));
    }

    @Test
    public void addressThatIsNoEmailAsksForNoCode() {
        Fragment login = shown(LoginFragment.class);
        ((EditText) login.requireView().findViewById(R.id.tie_user_email)).setText("not-an-address");
        login.requireView().findViewById(R.id.tv_click).performClick();
        // A single idle suffices, as the address is refused before any backend call.
        shadowOf(getMainLooper()).idle();

        assertEquals(activity.getString(R.string.phone_tips_format_err), ShadowToast.getTextOfLatestToast());
        // null shows that no code was ever issued for this address.
        assertNull(BackendServer.verificationCode("not-an-address"));
        assertNotNull(shown(LoginFragment.class));
    }
}
