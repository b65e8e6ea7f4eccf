/*
 * Tests sharing a popup skin's detail under Robolectric with a stub backend. setUp signs a device
 * in and clears page and cache state; openDetail builds the detail page for an online skin id and
 * waits for its title; shareToWeChat presses share and then the first way in the sheet. With
 * WeChat present the share sends "windowsId:3" as text to WeChat's share screen; without it a
 * toast is shown and nothing starts. The sheet survives recreation and closes on back. A copied
 * "windowsId:3" makes the main screen finish and open that detail, whose back goes to page 1 of
 * the main pager, or to the welcome screen once the token is empty.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import static android.os.Looper.getMainLooper;
import static com.ixnevo.earbuds.ui.earphone.popup.BrowsePopupSkinsTest.find;
import static com.ixnevo.earbuds.ui.earphone.popup.BrowsePopupSkinsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.ShareDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.welcome.WelcomeActivity;
import com.ixnevo.earbuds.utils.ProductPicHelper;

import me.goldze.mvvmhabit.base.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Sharing a skin hands "windowsId:N" to WeChat's share screen; that text found on the clipboard
 * when the main screen resumes opens the skin's detail, whose back leads to the POP square.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePopupSkinTest {
    /**
     * Package name the share intent targets, installed by one test and left out by another.
     */
    private static final String WECHAT = "com.tencent.mm";

    /**
     * The Robolectric application, set in setUp and used for package, clipboard and
     * started-activity checks.
     */
    private Application app;

    @Before
    public void setUp() {
        BackendServer.start();
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        CacheUtil.setCurrentLanguage("en");
        // Same login as the make tests but with a different device id, so this class signs in as
        // its own device.
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsH-share").blockingFirst().getResult());
        ProductPicHelper.getInstance().destroy();
        // Cleared so that the main screen built in the clipboard test gets no page request left by
        // an earlier test.
        Injection.provideMyRepository().intentPageMLD.setValue("");
    }

    /** The detail as a skin list opens it. */
    private WallpaperDetailFragment openDetail(int id) throws InterruptedException {
        Bundle bundle = new Bundle();
        // Only the id is filled in; the detail, marked online, loads the rest from the backend.
        bundle.putParcelable(WallpaperDetailFragment.EXTRA_WALLPAPER_ITEM, new PopupWindowItemsBean.ItemsBean(id));
        bundle.putBoolean(WallpaperDetailFragment.EXTRA_WALLPAPER_ONLINE, true);
        Intent intent = new Intent(app, ContentActivity.class)
                .putExtra(ContentActivity.FRAGMENT_TAG, WallpaperDetailFragment.class.getCanonicalName())
                .putExtra(ContentActivity.FRAGMENT_DATA, bundle);
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        WallpaperDetailFragment detail = find(page.getSupportFragmentManager(), WallpaperDetailFragment.class);
        // "Seaside" is the title the backend gives this skin, so seeing it means the detail has
        // loaded.
        waitFor(() -> "Seaside".contentEquals(((TextView) detail.getView().findViewById(R.id.tv_title)).getText()));
        return detail;
    }

    private static void shareToWeChat(WallpaperDetailFragment detail) {
        detail.getView().findViewById(R.id.iv_wallpaper_share).performClick();
        shadowOf(getMainLooper()).idle();
        ShareDialog dialog = find(detail.getChildFragmentManager(), ShareDialog.class);
        RecyclerView ways = dialog.getView().findViewById(R.id.rv_items);
        // The first way in the sheet is the one the tests expect to go to WeChat.
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void shareHandsTheSkinIdToWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        // Installing the package and its share activity lets the explicit share intent resolve to
        // a registered component.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"));
        WallpaperDetailFragment detail = openDetail(3);

        shareToWeChat(detail);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"), share.getComponent());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is "windowsId:" followed by the skin id, here 3.
        assertEquals("windowsId:3", share.getStringExtra(Intent.EXTRA_TEXT));
        // The sheet is dismissed once the share starts.
        assertNull(find(detail.getChildFragmentManager(), ShareDialog.class));
    }

    @Test
    public void withoutWeChatNothingIsSent() throws Exception {
        WallpaperDetailFragment detail = openDetail(3);
        shareToWeChat(detail);
        // With no WeChat package the share stops at a toast.
        assertEquals(app.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareSheetComesBackAfterRotationAndBackClosesIt() throws Exception {
        WallpaperDetailFragment detail = openDetail(3);
        detail.getView().findViewById(R.id.iv_wallpaper_share).performClick();
        shadowOf(getMainLooper()).idle();
        // The activity is recreated while the sheet is open, leaving the old fragment detached.
        detail.requireActivity().recreate();
        shadowOf(getMainLooper()).idle();
        // The recreated activity is found through AppManager, since the old fragment still points
        // at the destroyed instance.
        WallpaperDetailFragment again = find(((ContentActivity) AppManager.getAppManager().currentActivity()).getSupportFragmentManager(), WallpaperDetailFragment.class);
        ShareDialog sheet = find(again.getChildFragmentManager(), ShareDialog.class);
        // The restored sheet still lists both share ways.
        assertEquals(2, ((RecyclerView) sheet.getView().findViewById(R.id.rv_items)).getAdapter().getItemCount());
        // Back pressed on the dialog itself dismisses the sheet.
        sheet.getDialog().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(find(again.getChildFragmentManager(), ShareDialog.class));
    }

    @Test
    public void copiedSkinIdOpensItsDetailAndBackShowsTheSquare() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "windowsId:3"));
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        // The main screen acts on the clipboard after a delay, which 1100 ms of looper time
        // covers.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Finding a skin id makes the main screen finish and start the detail instead.
        assertTrue(main.isFinishing());
        // The copied text is replaced with the app name once it has been used.
        assertEquals(app.getString(R.string.app_name), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetailFragment.class.getCanonicalName(), intent.getStringExtra(ContentActivity.FRAGMENT_TAG));
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        WallpaperDetailFragment detail = find(page.getSupportFragmentManager(), WallpaperDetailFragment.class);
        waitFor(() -> "Seaside".contentEquals(((TextView) detail.getView().findViewById(R.id.tv_title)).getText()));

        detail.getView().findViewById(R.id.tv_topbar_left).performClick();
        assertTrue(page.isFinishing());
        // Back from a detail opened this way starts the main screen rather than only closing.
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(EarphoneMainActivity.class.getName(), back.getComponent().getClassName());
        EarphoneMainActivity square = Robolectric.buildActivity(EarphoneMainActivity.class, back).setup().get();
        ViewPager2 pager = square.findViewById(R.id.vp_earphone_home);
        // The main screen then settles on pager page 1, the square.
        waitFor(() -> pager.getCurrentItem() == 1);

        // Signed out, the same back starts the app from its welcome screen.
        CacheUtil.setToken("");
        // The same intent with an empty token sends back to the welcome screen instead.
        ContentActivity again = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        find(again.getSupportFragmentManager(), WallpaperDetailFragment.class).getView().findViewById(R.id.tv_topbar_left).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
