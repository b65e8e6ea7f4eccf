package com.ixnevo.earbuds.ui.earphone.d12.screen;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fragment;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idleFor;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.waitUntil;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.CropPhotoActivity;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.PhotoChoiceDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.d12.ScreenCase;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeFragment;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.jl_fatfs.SimulatedStorage;

import me.goldze.mvvmhabit.base.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * G1: the case's screensaver, opened from the case settings. The dials on the case are listed; an
 * online one is downloaded, sent to the case and shown there; an own photo is cropped to the face
 * size the backend gives for the product, converted, sent and shown as the user's dial; a dial
 * the user added is deleted from the case.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensaverTest {

    @Before
    public void setUp() {
        ConnectedEarbuds.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    @After
    public void tearDown() {
        ScreenCase.closeAll();
    }

    /** Runs the main looper, its clock moving on (transfers are paced), until the condition holds. */

    private static ContentActivity openScreensaver() {
        D12HomeFragment home = ScreenCase.connect("jobsF-screen");
        home.getView().findViewById(R.id.btn_iv_compart).performClick();
        idle();
        ContentActivity settings = next(home.requireActivity());
        settings.findViewById(R.id.cl_screen_protection).performClick();
        idleFor(100);
        return next(settings);
    }

    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holiday.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int itemCount(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void onlineAndOwnPhotoReachTheCaseAndAnAddedDialIsDeleted() throws Exception {
        SimulatedStorage storage = SimulatedStorage.of(ScreenCase.bondPair());
        ContentActivity screen = openScreensaver();
        RecyclerView local = screen.findViewById(R.id.rl_local);
        RecyclerView online = screen.findViewById(R.id.rl_choice);
        // The case's own dials, and the product's online ones.
        waitUntil(() -> itemCount(local) == 2 && itemCount(online) == 3);

        online.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The screen gives the case the link back half a second after the tap; a download over a
        // phone's network takes longer than that, one from the loopback stand-in does not.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        waitUntil(() -> "WATCH2".equals(storage.getCurrentDial().name) && itemCount(local) == 3);

        // Own photo from the album: cropped at the product's face size, then sent as the user's dial.
        screen.findViewById(R.id.cv_choice).performClick();
        idle();
        fragment(screen, PhotoChoiceDialog.class).getView().findViewById(R.id.tv_select_from_the_album).performClick();
        idle();
        ShadowActivity shadowScreen = shadowOf(screen);
        Intent pick = shadowScreen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowScreen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        idle();
        Intent crop = shadowScreen.getNextStartedActivityForResult().intent;
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(320, crop.getIntExtra("crop_width", 0));
        assertEquals(240, crop.getIntExtra("crop_height", 0));
        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get();
        cropper.findViewById(R.id.tv_crop_photo_select).performClick();
        shadowScreen.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        waitUntil(() -> SimulatedStorage.DIAL_CUSTOM.equals(storage.getCurrentDial().name) && storage.getCustomPictures().size() == 2);
        byte[] background = storage.findFlash(storage.getCustomPictures().get(0)).getData();
        assertEquals(320, (background[0] & 0xFF) | (background[1] & 0xFF) << 8);
        assertEquals(240, (background[2] & 0xFF) | (background[3] & 0xFF) << 8);

        // Once the screen has read the case's dials again, only the added one can be deleted; it
        // leaves the case.
        waitUntil(() -> SyncTaskManager.getInstance().getCurrentSyncTask() == null && itemCount(local) == 3);
        int added = -1;
        for (int i = 0; i < itemCount(local); i++) {
            if (local.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_delete).isShown()) added = i;
        }
        local.findViewHolderForAdapterPosition(added).itemView.findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> storage.findFlash("WATCH2") == null && itemCount(local) == 2);
        assertTrue(storage.findFlash(SimulatedStorage.DIAL_CUSTOM) != null);
    }

    @Test
    public void photoChoiceComesBackAfterRotation() {
        ScreenCase.bondPair();
        ContentActivity screen = openScreensaver();
        screen.findViewById(R.id.cv_choice).performClick();
        idle();
        screen.recreate();
        idle();
        ContentActivity again = (ContentActivity) AppManager.getAppManager().currentActivity();
        assertTrue(again != screen && fragment(again, PhotoChoiceDialog.class).getView().isShown());
    }
}
