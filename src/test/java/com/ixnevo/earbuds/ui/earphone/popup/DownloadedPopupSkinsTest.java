/*
 * Checks the POP square's downloaded-skins tab. setUp writes two small skin files into the
 * wallpaper folder, and the tab must list them, put one in use and drop the other once its detail
 * deletes it. A second test shows the signed-out tab sending the user to login. openSquare opens
 * the main activity on the square through the repository's page request and waits until
 * ProductPicHelper has found both local files. Each test keeps the activity controller so it can
 * reach the activity and, in the first test, hand it the detail page's result.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import static android.os.Looper.getMainLooper;
import static com.ixnevo.earbuds.ui.earphone.popup.BrowsePopupSkinsTest.find;
import static com.ixnevo.earbuds.ui.earphone.popup.BrowsePopupSkinsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.adapter.OldLocalWallpaperAdapter;
import com.ixnevo.earbuds.ui.login.LoginActivity;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The POP square's third tab lists the skins downloaded to the phone: one is put in use from its
 * button, another deleted from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedPopupSkinsTest {
    private File kitten;
    private File snow;

    @Before
    public void setUp() throws IOException {
        BackendServer.start();
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        CacheUtil.setCurrentLanguage("en");
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsH-local").blockingFirst().getResult());
        // No skin in use at the start, so both rows' buttons read use.
        CacheUtil.putDeviceDialogId(-1);
        // Reset, so the local map the wait in openSquare counts is built from the files written
        // below.
        ProductPicHelper.getInstance().destroy();
        // Two skins downloaded earlier, as a download names them.
        String dir = HealthUtil.createFilePath(RuntimeEnvironment.getApplication(), "wallpaper");
        // The number before the underscore is the id the list reports: 2 for this file, 4 for the
        // other.
        kitten = new File(dir, "2_小猫.png");
        snow = new File(dir, "4_雪山.png");
        for (File file : new File[]{kitten, snow}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The files need only exist for the tab to list them; their content is not read as
                // an image here.
                out.write(new byte[]{1, 2, 3});
            }
        }
    }

    private static PopupWindowFragment openSquare(ActivityController<EarphoneMainActivity> controller) throws InterruptedException {
        Injection.provideMyRepository().intentPageMLD.setValue("INTENT_POPUP_WINDOW_FRAGMENT");
        EarphoneMainActivity main = controller.setup().get();
        PopupWindowFragment square = find(main.getSupportFragmentManager(), PopupWindowFragment.class);
        // Both files are found once the helper's local map holds two entries.
        waitFor(() -> ProductPicHelper.getInstance().getAppLocalPopMap().size() == 2);
        return square;
    }

    /**
     * Reads a row's button text through its view holder, which is null until the row is laid out.
     */
    private static String button(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_wallpaper_btn)).getText().toString();
    }

    @Test
    public void useOneAndDeleteAnother() throws Exception {
        ActivityController<EarphoneMainActivity> controller = Robolectric.buildActivity(EarphoneMainActivity.class);
        PopupWindowFragment square = openSquare(controller);
        TabLayout tabs = square.getView().findViewById(R.id.tb_wallpaper_header);
        tabs.selectTab(tabs.getTabAt(2));
        LocalWallpaperFragment local = find(square.getChildFragmentManager(), LocalWallpaperFragment.class);
        RecyclerView list = local.getView().findViewById(R.id.rv_local_wallpaper);
        OldLocalWallpaperAdapter adapter = (OldLocalWallpaperAdapter) list.getAdapter();
        // Waits for both items and for row 1 to be laid out, since button() needs its view holder.
        waitFor(() -> adapter.getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, local.getView().findViewById(R.id.layout_empty_wallpaper).getVisibility());
        // The test does not rely on the rows' order: the kitten row is the one with id 2, and the
        // other row takes the remaining index, 0 giving 1 and 1 giving 0.
        int kittenAt = adapter.getItem(0).getId() == 2 ? 0 : 1;
        int snowAt = 1 - kittenAt;
        String use = local.getString(R.string.text_use);
        assertEquals(use, button(list, kittenAt));
        assertEquals(use, button(list, snowAt));

        // Use: the skin's button turns to "using" and the popup shows it from now on.
        list.findViewHolderForAdapterPosition(kittenAt).itemView.findViewById(R.id.tv_item_wallpaper_btn).performClick();
        waitFor(() -> local.getString(R.string.text_using).equals(button(list, kittenAt)));
        assertEquals(use, button(list, snowAt));
        // Using a skin caches its id as the device dialog id.
        assertEquals(2, CacheUtil.getDeviceDialogId());

        // Delete from the detail of the other one: its file goes and the list keeps only the first.
        list.findViewHolderForAdapterPosition(snowAt).itemView.findViewById(R.id.iv_item_wallpaper_img).performClick();
        // The detail is started for a result, so its intent is read from the for-result queue and
        // the page is built by hand.
        Intent intent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        ContentActivity detailPage = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        WallpaperDetailFragment detail = find(detailPage.getSupportFragmentManager(), WallpaperDetailFragment.class);
        View delete = detail.getView().findViewById(R.id.btn_delete_wallpaper);
        // The delete button is shown on this downloaded skin's detail.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting finishes the detail page.
        waitFor(detailPage::isFinishing);
        assertFalse(snow.exists());
        assertTrue(kitten.exists());
        // Hands the detail's result to the main activity by hand; even a cancelled result makes
        // the list reload down to the remaining file.
        shadowOf(controller.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals(2, adapter.getItem(0).getId());
    }

    @Test
    public void signedOutTheListAsksToSignIn() throws Exception {
        ActivityController<EarphoneMainActivity> controller = Robolectric.buildActivity(EarphoneMainActivity.class);
        PopupWindowFragment square = openSquare(controller);
        // The token is cleared only after the square is open, so selecting the tab is the first
        // step to see the signed-out state.
        CacheUtil.setToken("");
        TabLayout tabs = square.getView().findViewById(R.id.tb_wallpaper_header);
        tabs.selectTab(tabs.getTabAt(2));
        shadowOf(getMainLooper()).idle();
        // Selecting the tab finishes the main activity, and the login start is found on the
        // application's queue.
        assertTrue(controller.get().isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
