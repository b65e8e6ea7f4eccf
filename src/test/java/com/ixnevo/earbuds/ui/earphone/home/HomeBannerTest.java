/*
 * Starts the stub backend, logs in by device id and builds the main activity, then waits until the
 * banner has data. It checks that exactly one banner arrives with the expected link. It downloads
 * the served picture itself and waits until the banner's fading image ends on a bitmap with the
 * same centre pixel. A tap on the banner must start a ContentActivity tagged with WebFragment, and
 * once built, that activity's web view must load the link.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.network.bean.BannerBean;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.WebFragment;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.main.device.NearbyDevices;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/**
 * The home page's banner shows the backend's banners for the app's country with their pictures; a
 * tap on one opens its link in the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the banner's picture is drawn through Glide's transformations
public class HomeBannerTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // The static start time is zeroed before the main activity exists, so the banner tap later
        // in the test is not affected by an earlier test's launch.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // Every media source is reported to Robolectric's media player as 60000 ms long with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        CacheUtil.setCurrentLanguage("en");
        // blockingFirst waits for the login response, so the token is stored before the activity
        // starts asking the backend for banners.
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsH-banner").blockingFirst().getResult());
        Injection.provideMyRepository().intentPageMLD.setValue("");
    }

    /**
     * One pixel stands for the whole picture: the middle of each bitmap, taken at each bitmap's
     * own size.
     */
    private static int centrePixel(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void bannerShowsCountryBannersAndOpensTheTappedLink() throws Exception {
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        BannerViewPager<BannerBean> banner = main.findViewById(R.id.banner);
        // This waits up to 300 steps of 50 ms of app time and asserts nothing itself; the checks
        // after it fail if no data came.
        for (int i = 0; i < 300 && (banner.getData() == null || banner.getData().isEmpty()); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        List<BannerBean> shown = banner.getData();
        assertEquals(1, shown.size());
        assertEquals("https://example.com/earbuds-tips", shown.get(0).getLinkUrl());

        // Its picture, the backend's file loaded over https, fades in.
        Bitmap served;
        try (InputStream in = new URL(shown.get(0).getImageUrl()).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // The banner's first child is a ViewPager2, whose first child is the RecyclerView that
        // holds the pages.
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        ImageView picture = pages.getChildAt(0).findViewById(R.id.iv_banner);
        // Layer 1 of a TransitionDrawable is the layer it fades to, so this compares the picture
        // being faded in with the file served over https.
        NearbyDevices.await(() -> picture.getDrawable() instanceof TransitionDrawable && centrePixel(
                ((BitmapDrawable) ((TransitionDrawable) picture.getDrawable()).getDrawable(1)).getBitmap()) == centrePixel(served));

        pages.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebFragment.class.getCanonicalName(), intent.getStringExtra(ContentActivity.FRAGMENT_TAG));
        // The started intent is turned into a real ContentActivity, and the looper is idled so its
        // fragment can load the page.
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://example.com/earbuds-tips", shadowOf(web).getLastLoadedUrl());
    }
}
