/*
 * Opens the main earphone activity straight on its POP square against a stub backend server. It
 * checks the official and discover skin lists, a skin's detail flow, and how the list adapter
 * reports appended items. setUp starts the server, logs in by device id and clears
 * ProductPicHelper's state; waitFor pumps the main looper while network answers arrive on other
 * threads. find, page and titles locate the fragments: theme pages inside a ViewPager2 are found
 * by the tag the pager gives them, and their adapter data gives the skin titles.
 * DownloadedPopupSkinsTest reuses find and waitFor.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.request.UserPopupWindowInfoRequest;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.adapter.OnlineWallpaperItemAdapter2;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The POP square (main page 1): official skins by theme and discovered skins listed from the
 * backend; a skin's detail downloads it, puts it in use and previews it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsePopupSkinsTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // Resets ContentActivity's static start time, so the detail page start below is not
        // measured against a launch from an earlier test.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // The tools page (kept alive beside this one) plays raw sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // English, so getNameByAppLanguage returns the titles the asserts expect.
        CacheUtil.setCurrentLanguage("en");
        // Logs in by device id through the app's own Retrofit service; blockingFirst waits for the
        // answer on this thread before the token is cached.
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsH-browse").blockingFirst().getResult());
        // Resets the shared ProductPicHelper instance, so its state from an earlier test does not
        // carry over.
        ProductPicHelper.getInstance().destroy();
    }

    /**
     * The same two-phase wait as MinePageTest.await, with a last idle so work posted by the final
     * answer has run before the caller asserts.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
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
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        return null;
    }

    /**
     * Titles come from the adapter's data, so skins not yet laid out are counted as well.
     */
    private static List<String> titles(ThemeItemWallpaperFragment2 page) {
        List<String> titles = new ArrayList<>();
        RecyclerView items = page.getView().findViewById(R.id.rv_items);
        for (PopupWindowItemsBean.ItemsBean item : ((OnlineWallpaperItemAdapter2) items.getAdapter()).getData()) {
            titles.add(item.getNameByAppLanguage());
        }
        return titles;
    }

    /**
     * ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so the page is
     * looked up by that tag; it is null until the pager has created that page.
     */
    private static ThemeItemWallpaperFragment2 page(Fragment list, int index) {
        ViewPager2 pager = list.getView().findViewById(list instanceof OfficialWallpaperFragment
                ? R.id.vp2_official_wallpaper_container : R.id.vp2_discover_wallpaper_container);
        return (ThemeItemWallpaperFragment2) list.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(index));
    }

    @Test
    public void listsSkinsThenDownloadsUsesAndPreviewsOne() throws Exception {
        // Page 1 has no tab: it is opened by this request, as the detail's back from a share does.
        Injection.provideMyRepository().intentPageMLD.setValue("INTENT_POPUP_WINDOW_FRAGMENT");
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        ViewPager2 mainPager = main.findViewById(R.id.vp_earphone_home);
        // The square opens once the activity has observed the page request and its pager reaches
        // item 1.
        waitFor(() -> mainPager.getCurrentItem() == 1);
        PopupWindowFragment square = find(main.getSupportFragmentManager(), PopupWindowFragment.class);
        TabLayout tabs = square.getView().findViewById(R.id.tb_wallpaper_header);
        // Three tabs; index 1 is discover here, and index 2 is the downloaded tab in the other
        // test.
        assertEquals(3, tabs.getTabCount());

        // Official: "newest" first, then the backend's themes; each theme page lists its skins.
        OfficialWallpaperFragment official = find(square.getChildFragmentManager(), OfficialWallpaperFragment.class);
        // Waits until page 3 exists and both page 0 and page 3 hold their skins: four newest, two
        // in that theme.
        waitFor(() -> page(official, 3) != null && titles(page(official, 0)).size() == 4 && titles(page(official, 3)).size() == 2);
        // The theme strip holds four entries, matching pages 0 to 3.
        assertEquals(4, ((RecyclerView) official.getView().findViewById(R.id.rv_item)).getAdapter().getItemCount());
        assertEquals(List.of("Snow peak", "Seaside", "Kitten", "Classic"), titles(page(official, 0)));
        assertEquals(List.of("Snow peak", "Seaside"), titles(page(official, 3)));

        // Discover: skins other users published for this country.
        tabs.selectTab(tabs.getTabAt(1));
        DiscoverWallpaperFragment discover = find(square.getChildFragmentManager(), DiscoverWallpaperFragment.class);
        waitFor(() -> discover.getView() != null && page(discover, 0) != null && titles(page(discover, 0)).size() == 2);
        // Selecting tab 1 also moves the square's own pager to item 1.
        assertEquals(1, ((ViewPager2) square.getView().findViewById(R.id.vp2_wallpaper_container)).getCurrentItem());
        assertEquals(List.of("Night city", "Sunny dog"), titles(page(discover, 0)));

        // A skin's detail: download, which also puts it in use, then preview.
        RecyclerView officialItems = page(official, 0).getView().findViewById(R.id.rv_items);
        // Clicking a skin's image queues the detail in ContentActivity; Robolectric only records
        // the start, so the page is built by hand from that intent.
        officialItems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_wallpaper_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetailFragment.class.getCanonicalName(), intent.getStringExtra(ContentActivity.FRAGMENT_TAG));
        ContentActivity detailPage = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        WallpaperDetailFragment detail = find(detailPage.getSupportFragmentManager(), WallpaperDetailFragment.class);
        TextView state = detail.getView().findViewById(R.id.btn_wallpaper_detail_state);
        // The title arrives from the backend, so it is polled; until the skin is downloaded the
        // state button offers download.
        waitFor(() -> "Snow peak".contentEquals(((TextView) detail.getView().findViewById(R.id.tv_title)).getText()));
        assertEquals(detailPage.getString(R.string.text_download), state.getText().toString());

        state.performClick();
        waitFor(() -> detailPage.getString(R.string.text_using).contentEquals(state.getText()));
        // The downloaded file takes the skin's id as its prefix, and id 4 is also the one cached
        // and reported in use below.
        assertTrue(new File(HealthUtil.createFilePath(detailPage, "wallpaper"), "4_雪山.png").length() > 0);
        assertEquals(4, CacheUtil.getDeviceDialogId());
        // Checked on the backend through the same service the app uses, blocking for the answer.
        assertTrue(RetrofitClient.getInstance().create(CommonApiService.class)
                .getUserPopupWindowInfo(new UserPopupWindowInfoRequest(Injection.provideMyRepository().getUid()))
                .blockingFirst().getResult().getUsedWindowsIds().contains(4));

        detail.getView().findViewById(R.id.ll_wallpaper_preview).performClick();
        shadowOf(getMainLooper()).idle();
        // Preview shows ConnectedEarbudsDialog as a child of the detail fragment.
        assertNotNull(find(detail.getChildFragmentManager(), ConnectedEarbudsDialog.class));
    }

    @Test
    public void skinsAddedToAShownListAreInsertedAfterIt() throws Exception {
        Injection.provideMyRepository().intentPageMLD.setValue("INTENT_POPUP_WINDOW_FRAGMENT");
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        ViewPager2 mainPager = main.findViewById(R.id.vp_earphone_home);
        waitFor(() -> mainPager.getCurrentItem() == 1);
        PopupWindowFragment square = find(main.getSupportFragmentManager(), PopupWindowFragment.class);
        OfficialWallpaperFragment official = find(square.getChildFragmentManager(), OfficialWallpaperFragment.class);
        waitFor(() -> page(official, 0) != null && titles(page(official, 0)).size() == 4);
        OnlineWallpaperItemAdapter2 adapter = (OnlineWallpaperItemAdapter2) ((RecyclerView) page(official, 0).getView().findViewById(R.id.rv_items)).getAdapter();
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Records each insertion as start+count.
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        // A copy, so the adds below do not read the list they change.
        List<PopupWindowItemsBean.ItemsBean> shown = new ArrayList<>(adapter.getData());
        // A next page of two, then one more skin.
        adapter.addAll(shown.subList(0, 2));
        adapter.add(shown.get(2));
        assertEquals(List.of("4+2", "6+1"), inserted);
    }
}
