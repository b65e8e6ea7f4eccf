/*
 * A helper run before each test marks consent as given and the guide as seen, so WelcomeActivity
 * takes the splash path. Each test stores a token in CacheUtil, or turns the network off, and then
 * calls routeFromSplash. That method builds the splash and polls until it finishes, then returns
 * the class name of the activity it started. The token cases are: one the server issued, an empty
 * one, one the server did not issue, and one checked while offline.
 */
package com.ixnevo.earbuds.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Later starts (consent given, guide seen): the splash checks the stored token with the server
 * and opens the main screen or the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Before
    public void laterStart() {
        // Without these two flags the start would show the consent dialog or the guide instead of
        // routing.
        CacheUtil.setAgreeUserService(true);
        CacheUtil.setFirst(false);
    }

    /** Starts the launcher and waits (answers come from another thread) until it routes on. */
    private static String routeFromSplash() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Up to 200 rounds: each one sleeps 10 ms of real time so the network thread can answer,
        // then runs 100 ms of main-looper time. That gives at most about 2 s of real time and 20 s
        // of looper time before giving up.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails here if the splash never routed within those rounds.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void validTokenOpensTheMainScreen() throws Exception {
        // signIn returns a token the server accepts.
        CacheUtil.setToken(TestBackend.signIn("routing@example.com"));
        assertEquals(EarphoneMainActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void noTokenOpensLogin() throws Exception {
        CacheUtil.setToken("");
        assertEquals(LoginFromBoultActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void rejectedTokenIsClearedAndOpensLogin() throws Exception {
        // A token the server never issued.
        CacheUtil.setToken("0123456789abcdef");
        assertEquals(LoginFromBoultActivity.class.getName(), routeFromSplash());
        // The rejected token is also wiped from storage, not only bypassed.
        assertEquals("", CacheUtil.getToken());
    }

    @Test
    public void offlineWithATokenOpensTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network reads as offline, so the token is not sent to the server. The same
        // unissued token as above then still leads to the main screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CacheUtil.setToken("0123456789abcdef");
        assertEquals(EarphoneMainActivity.class.getName(), routeFromSplash());
    }
}
