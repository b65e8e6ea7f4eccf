/*
 * Drives the POP skin-making screens under Robolectric against a local stub backend, checking
 * uploads byte for byte and the skin's status in the make page's lists. setUp starts the backend,
 * signs a device in, and resets the static guards and the media duration that every test depends
 * on. The helpers answer as the picture picker, read objects back from the store and read each
 * status page's list out of the view pager. One test walks from the square through making, saving
 * as a draft and publishing for review. Others check that the tag dialog survives recreation, that
 * a video over five seconds goes through the cut screen before upload, and that an upper-case
 * ".MP4" file is uploaded with type "mp4".
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import static android.os.Looper.getMainLooper;
import static com.ixnevo.earbuds.ui.earphone.popup.BrowsePopupSkinsTest.find;
import static com.ixnevo.earbuds.ui.earphone.popup.BrowsePopupSkinsTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.network.bean.DefineItemsBean;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.PopupWindowTagDialog;
import com.ixnevo.earbuds.ui.dialog.SelectPopBackgroundDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Making a skin from the POP square: a picture picked for the background is uploaded to the object
 * store and saved as a draft; published with a tag from its draft detail it moves to "under
 * review".
 */
@RunWith(RobolectricTestRunner.class)
public class MakePopupSkinTest {

    @Before
    public void setUp() {
        // The stub backend has to be up before the login below, which calls it through the app's
        // own Retrofit client.
        BackendServer.start();
        // This static survives from test to test, so it is zeroed here as well as before each
        // click, letting the first screen started in this test go through.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // Every media source reports 60000 ms with no preparation delay; the video tests override
        // this with 12000 and 3000 ms, landing on either side of the five-second limit.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        CacheUtil.setCurrentLanguage("en");
        // Logs this device id in and blocks for the first response; the token stored here is what
        // the screens' later requests to the stub backend carry.
        CacheUtil.setToken(RetrofitClient.getInstance().create(CommonApiService.class).loginByDeviceId("jobsH-make").blockingFirst().getResult());
        // Destroyed before each test so that the later waits on its theme count and customPop
        // start from what this test loads.
        ProductPicHelper.getInstance().destroy();
        // The picker ignores an open within 600 ms of the last one (on the clock each test restarts).
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
    }

    /**
     * Writes a size-by-size PNG filled with one opaque colour into the app's files directory,
     * replacing any file of that name; different sizes give different bytes, which is how the
     * original and its smaller copy are told apart after upload.
     */
    private static File picture(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F51B5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picker's answer for the file. */
    private static LocalMedia picked(File file, String mimeType) {
        // Path and real path both name the file itself, so whichever one the fragment reads, it
        // finds the bytes the test wrote.
        LocalMedia media = new LocalMedia();
        media.setFileName(file.getName());
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mimeType);
        return media;
    }

    /** Opens the background chooser, takes the kind of media with the given button, and answers as the picker. */
    private static void pickBackground(AddCustomPopFragment add, int kind, LocalMedia media) {
        // The first prompt's right button leads on to the background chooser, and kind is the
        // chooser's image or video button id.
        click(add, R.id.ll_set_pop);
        find(add.getChildFragmentManager(), TitleContentTwoButtonDialog.class).getView().findViewById(R.id.btn_right).performClick();
        shadowOf(getMainLooper()).idle();
        // Earlier starts are dropped so that the next started activity read below is the one the
        // chooser's button launched.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        find(add.getChildFragmentManager(), SelectPopBackgroundDialog.class).getView().findViewById(kind).performClick();
        shadowOf(getMainLooper()).idle();
        // Only the picker's launch is checked; its activity is never built, and its result goes
        // straight to the callback its selector config holds.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        shadowOf(getMainLooper()).idle();
        // Once the one-item result arrives the chooser dialog has to be gone, which also shows the
        // result was taken.
        assertNull(find(add.getChildFragmentManager(), SelectPopBackgroundDialog.class));
    }

    /**
     * Opens the object URL that OssServerPresenter builds for "hk00001" and the key and reads the
     * whole body, so a test can compare what was uploaded with the source file.
     */
    private static byte[] stored(String key) throws Exception {
        try (InputStream in = new URL(OssServerPresenter.objectUrl("hk00001", key)).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Returns the items of one status page of the make page's pager, or an empty list while that
     * page has no fragment or no view yet.
     */
    private static List<DefineItemsBean.ItemsBean> items(MakePopStatusFragment make, int page) {
        ViewPager2 pager = make.getView().findViewById(R.id.vp2_container);
        // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id, so a
        // page is looked up by "f" plus getItemId(page).
        Fragment list = make.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(page));
        // An empty list here also means "not created yet", so a caller waiting for an empty page
        // must also check that the pages exist.
        if (list == null || list.getView() == null) return new ArrayList<>();
        RecyclerView items = list.getView().findViewById(R.id.rv_items);
        List<DefineItemsBean.ItemsBean> result = new ArrayList<>();
        // The list's adapter is a BaseQuickAdapter, whose backing data list holds the bean objects
        // shown.
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) items.getAdapter()).getData()) {
            result.add((DefineItemsBean.ItemsBean) item);
        }
        return result;
    }

    /** Clicks a view; ContentActivity's guard against double starts is reset first. */
    private static void click(Fragment host, int id) {
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        host.getView().findViewById(id).performClick();
        // Running the main looper lets the work posted by the click finish before the caller
        // continues.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pictureIsUploadedKeptAsDraftThenPublishedForReview() throws Exception {
        // From the square's "make POP" to the list of own skins by review status.
        Injection.provideMyRepository().intentPageMLD.setValue("INTENT_POPUP_WINDOW_FRAGMENT");
        // The page value is set before the main screen is built, and the PopupWindowFragment found
        // in it below holds the "make POP" entry.
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        // Three themes must be cached first; the tag dialog later offers exactly these three.
        waitFor(() -> ProductPicHelper.getInstance().getCachePopupWindowThemeSum() == 3);
        click(find(main.getSupportFragmentManager(), PopupWindowFragment.class), R.id.rl_mark_pop);
        // The make page is a ContentActivity built from the intent the main screen started.
        ContentActivity makePage = Robolectric.buildActivity(ContentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MakePopStatusFragment make = find(makePage.getSupportFragmentManager(), MakePopStatusFragment.class);
        // Four status entries are listed; in the checks below page 0 holds drafts and page 1 skins
        // under review.
        assertEquals(4, ((RecyclerView) make.getView().findViewById(R.id.rv_items)).getAdapter().getItemCount());
        // An empty page 0 would also hold before that page exists, so the wait also needs all four
        // page fragments created.
        waitFor(() -> items(make, 0).isEmpty() && make.getChildFragmentManager().getFragments().size() == 4);

        // Make: pick a picture as the background (the picker answers with it), white title, save.
        click(make, R.id.cl_make_pop);
        // The add screen is started for a result from the make page; its controller is kept so the
        // screen can be torn down later.
        Intent addIntent = shadowOf(makePage).getNextStartedActivityForResult().intent;
        ActivityController<ContentActivity> addController = Robolectric.buildActivity(ContentActivity.class, addIntent).setup();
        AddCustomPopFragment add = find(addController.get().getSupportFragmentManager(), AddCustomPopFragment.class);
        // A 480-pixel original and a 120-pixel compressed copy give two different byte arrays for
        // the two uploads.
        File original = picture("pop.png", 480);
        File small = picture("pop_small.png", 120);
        LocalMedia picked = picked(original, "image/png");
        picked.setCompressed(true);
        picked.setCompressPath(small.getPath());
        pickBackground(add, R.id.tv_img, picked);
        // The type label now names an image, confirming the picked file was taken as the
        // background.
        assertEquals(add.getString(R.string.type_tag_image), ((TextView) add.getView().findViewById(R.id.tv_set_pop_type)).getText().toString());
        // The white title style is what the draft later reports as "#FFFFFF".
        click(add, R.id.iv_title_color_style_white);

        click(add, R.id.tv_save);
        // Saving uploads and stores the skin and then asks for a tag; the wait covers the
        // asynchronous upload.
        waitFor(() -> find(add.getChildFragmentManager(), PopupWindowTagDialog.class) != null);
        // The saved skin's id, kept to find the same skin on the draft page and later on the
        // under-review page.
        int id = CacheUtil.getLastCustomDialogId();
        assertArrayEquals(Files.readAllBytes(original.toPath()), stored("user-windows/pop.png"));
        // The compressed copy is stored as "smallpop.png", built from the original's name
        // "pop.png", not as its own name "pop_small.png".
        assertArrayEquals(Files.readAllBytes(small.toPath()), stored("user-windows/smallpop.png"));

        // Closed without a tag, the skin stays a draft.
        find(add.getChildFragmentManager(), PopupWindowTagDialog.class).getView().findViewById(R.id.iv_close).performClick();
        // Closing the tag dialog without a choice leaves the skin unpublished.
        shadowOf(getMainLooper()).idle();
        click(add, R.id.tv_topbar_left);
        // The add screen is fully destroyed before the make page's draft list is polled for the
        // new skin.
        addController.pause().stop().destroy();
        waitFor(() -> items(make, 0).size() == 1);
        DefineItemsBean.ItemsBean draft = items(make, 0).get(0);
        assertEquals(id, draft.getId());
        // The draft keeps the white title and the picture's "png" type.
        assertEquals("#FFFFFF", draft.getTitleColor());
        assertEquals("png", draft.getFileType());

        // Its detail publishes it with a tag; it then waits for review.
        RecyclerView drafts = make.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_items);
        // The click below bypasses click(), so the start guard is reset by hand.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // Clicking the first draft opens its detail, started for a result from the make page.
        drafts.findViewHolderForAdapterPosition(0).itemView.performClick();
        ContentActivity detailPage = Robolectric.buildActivity(ContentActivity.class,
                shadowOf(makePage).getNextStartedActivityForResult().intent).setup().get();
        DefinePopDetailFragment detail = find(detailPage.getSupportFragmentManager(), DefinePopDetailFragment.class);
        // The publish button is pressed only after it has become visible.
        waitFor(() -> detail.getView().findViewById(R.id.btn_publish_wallpaper).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_publish_wallpaper);
        waitFor(() -> find(detail.getChildFragmentManager(), PopupWindowTagDialog.class) != null);
        PopupWindowTagDialog tag = find(detail.getChildFragmentManager(), PopupWindowTagDialog.class);
        RecyclerView themes = tag.getView().findViewById(R.id.rl_themes);
        // The tag dialog lists the three themes cached at the start.
        assertEquals(3, themes.getAdapter().getItemCount());
        // The second theme is chosen; the published skin reports theme id "1" at the end.
        themes.findViewHolderForAdapterPosition(1).itemView.performClick();
        tag.getView().findViewById(R.id.tv_submit).performClick();
        // A one-button dialog appears once the submit has gone through.
        waitFor(() -> find(detail.getChildFragmentManager(), OneClickDialog.class) != null);

        // Publishing moves the skin off the draft page and onto page 1, so both lists are waited
        // on together.
        waitFor(() -> items(make, 0).isEmpty() && items(make, 1).size() == 1);
        DefineItemsBean.ItemsBean underReview = items(make, 1).get(0);
        assertEquals(id, underReview.getId());
        assertEquals(QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_UNDER_REVIEW.id, underReview.getWindowsStatus());
        assertEquals("1", underReview.getThemeId());
    }

    @Test
    public void tagPickerComesBackAfterRotationAndCloses() throws Exception {
        // The add screen is opened directly by putting its fragment's canonical name in the
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra(ContentActivity.FRAGMENT_TAG, AddCustomPopFragment.class.getCanonicalName());
        ActivityController<ContentActivity> addController = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        AddCustomPopFragment add = find(addController.get().getSupportFragmentManager(), AddCustomPopFragment.class);
        File original = picture("pop.png", 120);
        LocalMedia picked = picked(original, "image/png");
        pickBackground(add, R.id.tv_img, picked);
        click(add, R.id.tv_save);
        waitFor(() -> find(add.getChildFragmentManager(), PopupWindowTagDialog.class) != null);

        // Recreating the activity builds a new fragment, and the tag dialog must come back in that
        // fragment's child manager and still be showing.
        addController.recreate();
        shadowOf(getMainLooper()).idle();
        AddCustomPopFragment again = find(addController.get().getSupportFragmentManager(), AddCustomPopFragment.class);
        PopupWindowTagDialog tag = find(again.getChildFragmentManager(), PopupWindowTagDialog.class);
        assertTrue(tag.getDialog().isShowing());
        tag.getView().findViewById(R.id.iv_close).performClick();
        shadowOf(getMainLooper()).idle();
        // The close button removes the restored dialog from the manager, not just hides it.
        assertNull(find(again.getChildFragmentManager(), PopupWindowTagDialog.class));
    }

    @Test
    public void longVideoIsCutToFiveSecondsAndUploaded() throws Exception {
        // The player reports 12000 ms, matching the duration given to the picked video, which is
        // over the five-second limit.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra(ContentActivity.FRAGMENT_TAG, AddCustomPopFragment.class.getCanonicalName());
        ActivityController<ContentActivity> addController = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        AddCustomPopFragment add = find(addController.get().getSupportFragmentManager(), AddCustomPopFragment.class);
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // The clip file holds 4096 zero bytes; what gets uploaded is the cut output, not these.
        Files.write(clip.toPath(), new byte[4096]);
        LocalMedia video = picked(clip, "video/mp4");
        video.setDuration(12000);
        pickBackground(add, R.id.tv_video, video);

        // Longer than 5 s: the cut screen is offered.
        TitleContentTwoButtonDialog tooLong = null;
        // Other two-button dialogs, such as the first prompt, may still be attached, so the one
        // showing the too-long tip is picked out by its text.
        for (Fragment fragment : add.getChildFragmentManager().getFragments()) {
            if (fragment instanceof TitleContentTwoButtonDialog && fragment.getView() != null
                    && add.getString(R.string.video_too_long_tips).contentEquals(((TextView) fragment.getView().findViewById(R.id.tv_content)).getText())) {
                tooLong = (TitleContentTwoButtonDialog) fragment;
            }
        }
        // The cut screen is started by a direct click, so the start guard is reset first.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        tooLong.getView().findViewById(R.id.btn_right).performClick();
        shadowOf(getMainLooper()).idle();
        Intent cutIntent = shadowOf(addController.get()).getNextStartedActivityForResult().intent;
        // The cut screen is a ContentActivity hosting OldVideoCutFragment.
        assertEquals(OldVideoCutFragment.class.getCanonicalName(), cutIntent.getStringExtra(ContentActivity.FRAGMENT_TAG));

        // The cut screen: the first 5 s of the 12 s video, copied into a new file.
        byte[] samples = new byte[2048];
        // 2048 bytes from a seeded generator become the clip's only video track, so the cut file
        // can be compared with known bytes.
        new java.util.Random(1).nextBytes(samples);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(clip.getPath()), null),
                MediaFormat.createVideoFormat("video/avc", 320, 240), samples);
        ContentActivity cutPage = Robolectric.buildActivity(ContentActivity.class, cutIntent).setup().get();
        VideoView player = cutPage.findViewById(R.id.video_loader);
        // A prepared player on the clip is handed to the VideoView's prepared listener, as if
        // playback were ready; with 12 s reported, the selection is the first 5 s.
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(clip.getPath());
        media.prepare();
        shadowOf(player).getOnPreparedListener().onPrepared(media);
        // 0.0 s to 5.0 s of the 12 s clip, shown as minutes, seconds and tenths.
        assertEquals("00:00.0 - 00:05.0", ((TextView) cutPage.findViewById(R.id.video_shoot_tip)).getText().toString());
        cutPage.findViewById(R.id.finishBtn).performClick();
        // The page finishes once the cut file is written, which the wait polls for.
        waitFor(cutPage::isFinishing);
        Intent cut = shadowOf(cutPage).getResultIntent();
        File trimmed = new File(cut.getStringExtra(OldVideoCutFragment.KEY_VIDEO_PATH));
        // The single track's samples are copied whole, so the trimmed file equals them exactly.
        assertArrayEquals(samples, Files.readAllBytes(trimmed.toPath()));

        // Back on the make screen the cut video is the background; saving uploads it.
        shadowOf(addController.get()).receiveResult(cutIntent, Activity.RESULT_OK, cut);
        // The cut screen's result is delivered for its own request intent, and the looper run lets
        // the add screen take it up.
        shadowOf(getMainLooper()).idle();
        assertEquals(add.getString(R.string.type_tag_video), ((TextView) add.getView().findViewById(R.id.tv_set_pop_type)).getText().toString());
        click(add, R.id.tv_save);
        waitFor(() -> find(add.getChildFragmentManager(), PopupWindowTagDialog.class) != null);
        // The trimmed bytes are uploaded under the picked clip's name "clip.mp4".
        assertArrayEquals(samples, stored("user-windows/clip.mp4"));
    }

    @Test
    public void shortVideoWithUpperCaseSuffixIsUploadedAsMp4() throws Exception {
        // 3000 ms is under the five-second limit, so no cut prompt is expected and the picked file
        // is used as it is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra(ContentActivity.FRAGMENT_TAG, AddCustomPopFragment.class.getCanonicalName());
        // No controller is kept, since this screen is neither recreated nor torn down.
        AddCustomPopFragment add = find(Robolectric.buildActivity(ContentActivity.class, intent).setup().get().getSupportFragmentManager(), AddCustomPopFragment.class);
        // The upper-case name "CLIP.MP4" checks that the stored type still comes out as lower-case
        // "mp4".
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "CLIP.MP4");
        Files.write(clip.toPath(), new byte[4096]);
        LocalMedia video = picked(clip, "video/mp4");
        video.setDuration(3000);
        pickBackground(add, R.id.tv_video, video);
        assertEquals(add.getString(R.string.type_tag_video), ((TextView) add.getView().findViewById(R.id.tv_set_pop_type)).getText().toString());

        click(add, R.id.tv_save);
        // customPop is polled until it is set after the save, instead of waiting for the tag
        // dialog.
        waitFor(() -> ProductPicHelper.getInstance().customPop != null);
        assertEquals("mp4", ProductPicHelper.getInstance().customPop.getFileType());
    }
}
