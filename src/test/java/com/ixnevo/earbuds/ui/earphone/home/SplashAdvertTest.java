package com.ixnevo.earbuds.ui.earphone.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.Gson;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.network.bean.Advertising;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.advertising.AdvertisingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The home page fetches the splash advert and caches it for the next start: a new advert (another
 * id) replaces the cached one, the same advert keeps the cached copy. (Nothing on the home page
 * shows the advert.) Leaving the advert screen during its countdown opens nothing afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertTest {

    @Before
    public void setUp() {
        BackendServer.start();
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsH-advert").blockingFirst().getResult());
        Injection.provideMyRepository().intentPageMLD.setValue("");
    }

    /** Starts the main screen and waits until fetched holds or, for at most wait * 60 ms. */
    private static Advertising startHomeAndReadCache(BooleanSupplier fetched, int wait) throws InterruptedException {
        Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        for (int i = 0; i < wait && !fetched.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return new Gson().fromJson(CacheUtil.getAdvertising(), Advertising.class);
    }

    @Test
    public void advertIsCachedAndReplacedOnlyByAnotherAdvert() throws Exception {
        CacheUtil.setAdvertising("");
        Advertising cached = startHomeAndReadCache(() -> !CacheUtil.getAdvertising().isEmpty(), 300);
        assertEquals(1, cached.getId());
        assertEquals("https://example.com/offer", cached.getLinkUrl());
        assertTrue(cached.getAdImageUrl().startsWith("https://127.0.0.1:"));

        CacheUtil.setAdvertising("{\"id\":1,\"adImageUrl\":\"kept.png\",\"linkUrl\":\"https://example.com/kept\",\"adStatus\":1}");
        Advertising same = startHomeAndReadCache(() -> false, 30);
        assertEquals("https://example.com/kept", same.getLinkUrl());

        CacheUtil.setAdvertising("{\"id\":7,\"adImageUrl\":\"old.png\",\"linkUrl\":\"https://example.com/old\",\"adStatus\":1}");
        Advertising replaced = startHomeAndReadCache(() -> CacheUtil.getAdvertising().contains("\"id\":1,"), 300);
        assertEquals(1, replaced.getId());
        assertEquals("https://example.com/offer", replaced.getLinkUrl());
    }

    @Test
    public void backDuringTheAdvertCountdownOpensNothing() throws Exception {
        CacheUtil.setAdvertising("{\"id\":1,\"adImageUrl\":\"kept.png\",\"linkUrl\":\"https://example.com/kept\",\"adStatus\":1}");
        ActivityController<AdvertisingActivity> advert = Robolectric.buildActivity(AdvertisingActivity.class).setup();
        advert.get().onBackPressed();
        advert.pause().stop().destroy();
        // Only what opens after back counts (a slow machine may take the setup past the countdown):
        // the ticks queued before it run first.
        shadowOf(getMainLooper()).idle();
        shadowOf(advert.get()).getNextStartedActivity();
        // The countdown runs on its own thread in real time: wait past its 4 s.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertNull(shadowOf(advert.get()).getNextStartedActivity());
    }
}
