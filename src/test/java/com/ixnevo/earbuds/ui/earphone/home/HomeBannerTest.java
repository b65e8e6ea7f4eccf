package com.ixnevo.earbuds.ui.earphone.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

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
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The home page's banner shows the backend's banners for the app's country; a tap on one opens its
 * link in the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

    @Before
    public void setUp() {
        BackendServer.start();
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        CacheUtil.setCurrentLanguage("en");
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsH-banner").blockingFirst().getResult());
        Injection.provideMyRepository().intentPageMLD.setValue("");
    }

    @Test
    public void bannerShowsCountryBannersAndOpensTheTappedLink() throws Exception {
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        BannerViewPager<BannerBean> banner = main.findViewById(R.id.banner);
        for (int i = 0; i < 300 && (banner.getData() == null || banner.getData().isEmpty()); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        List<BannerBean> shown = banner.getData();
        assertEquals(1, shown.size());
        assertEquals("https://example.com/earbuds-tips", shown.get(0).getLinkUrl());
        assertTrue(shown.get(0).getImageUrl().startsWith(BackendServer.start()));

        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebFragment.class.getCanonicalName(), intent.getStringExtra(ContentActivity.FRAGMENT_TAG));
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://example.com/earbuds-tips", shadowOf(web).getLastLoadedUrl());
    }
}
