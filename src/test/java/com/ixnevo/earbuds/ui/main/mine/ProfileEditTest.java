/*
 * Exercises the profile page reached from the Mine tab against the local test backend.
 * openProfileFromMine builds the main screen, waits for the user info, taps the header and keeps
 * the started container activity and its UserInfoFragment in profile and page. The tests then work
 * through helpers: openRow and chooseAvatarSource tap a row or the avatar and act on the newest
 * child dialog, serverField reads a saved field back through the API, and waitFor polls until the
 * main looper has carried a change through. The cases cover the four text fields, dialogs restored
 * after recreate, and the camera route through cropping to upload.
 */
package com.ixnevo.earbuds.ui.main.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.CropPhotoActivity;
import com.ixnevo.earbuds.ui.dialog.PermissionDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.luck.picture.lib.utils.DoubleUtils;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.ContainerActivity;

/**
 * The profile page opened from the Mine header: nickname, sex, birthday and phone are saved on the
 * server and shown in the rows and the Mine header; the avatar from the album opens the picker,
 * from the camera it goes through the crop page and is uploaded as the user's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /**
     * Token of the account signed in by openProfileFromMine; serverField reads with it.
     */
    private String token;
    /**
     * The main screen is kept so its Mine header can be checked after a profile edit.
     */
    private EarphoneMainActivity main;
    /**
     * The profile activity as first built; after recreate the live one comes from AppManager
     * instead.
     */
    private ContainerActivity profile;
    private Fragment page;

    /**
     * Polls for up to 10 seconds of real time, draining the main looper every 20 ms so that
     * network callbacks posted to it can run. It drains once more and asserts at the end, so a
     * timeout fails as an assertion rather than returning silently.
     */
    private static void waitFor(BooleanSupplier done) {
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

    /** The signed-in user's field as the server holds it, "" while it has none. */
    private String serverField(String name) {
        // Checked exceptions are rethrown as AssertionError so the method can be called inside a
        // BooleanSupplier lambda, which cannot throw them.
        try {
            JsonElement value = TestBackend.call("userapi/userbody/get", "", token).getAsJsonObject("data").get(name);
            // A missing field reads as "", so a wait such as "not empty" simply keeps polling
            // until the server has the value.
            return value == null ? "" : value.getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Main screen, Mine tab, its header: the profile page. */
    @Before
    public void openProfileFromMine() throws Exception {
        // The repository and view-model factory are rebuilt so the signed-in user info comes from
        // this test's account and not an earlier one.
        MyRepository.destroyInstance();
        ReflectionHelpers.setStaticField(AppViewModelFactory.class, "instance", null);
        token = TestBackend.signIn("profile.edit@example.com");
        CacheUtil.setToken(token);
        // The picker ignores a start within 600 ms of its last one, by a clock that starts over
        // in each test.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
        // The tools page loads its sounds when the main screen opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The test waits until the repository holds the user info before tapping the header.
        waitFor(() -> Injection.provideMyRepository().userInfoLiveData.getValue() != null);
        // Earlier starts are cleared so the next started activity is the one opened by the header
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.cl_user_info).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        profile = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        // The container's first fragment is the page itself; its children are the dialogs opened
        // by the rows.
        page = profile.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof UserInfoFragment);
    }

    private RecyclerView rows() {
        return page.requireView().findViewById(R.id.rv_personal_info);
    }

    /** Taps a row and returns the dialog it opens. */
    private Fragment openRow(int row) {
        // The view holder is null while the row is not laid out, so only rows visible on the page
        // can be tapped.
        rows().findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // The newly shown dialog is the last child fragment, even when an earlier dialog is still
        // listed.
        return page.getChildFragmentManager().getFragments().get(page.getChildFragmentManager().getFragments().size() - 1);
    }

    private String tail(int row) {
        // The tail label holds the value a row shows, e.g. the nickname for row 0.
        return ((TextView) rows().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_item_tail)).getText().toString();
    }

    @Test
    public void fieldsAreSavedAndShown() {
        // Rows 0 to 3 are nickname, sex, birthday and phone; each save is waited for on the server
        // before the next dialog opens.
        Fragment nickname = openRow(0);
        ((EditText) nickname.requireView().findViewById(R.id.edittext)).setText("Priya");
        nickname.requireView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "Priya".equals(serverField("displayName")));

        Fragment sex = openRow(1);
        ((RadioButton) sex.requireView().findViewById(R.id.rb2)).setChecked(true);
        sex.requireView().findViewById(R.id.tv_confirm).performClick();
        // The second radio button is saved as gender "2" and shown in the row as the woman label.
        waitFor(() -> "2".equals(serverField("gender")));

        Fragment birthday = openRow(2);
        ((WheelView) birthday.requireView().findViewById(R.id.wheelview_date_chose_year)).setCurrentItem(30);
        birthday.requireView().findViewById(R.id.tv_confirm).performClick();
        Calendar today = Calendar.getInstance();
        // The test expects item 30 of the year wheel to be thirty years before the current year,
        // with month and day left at today's. The server string is not zero-padded: month index 2
        // becomes "-3-", not "-03-".
        String date = (today.get(Calendar.YEAR) - 30) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        waitFor(() -> date.equals(serverField("birthday")));

        Fragment phone = openRow(3);
        ((EditText) phone.requireView().findViewById(R.id.edittext)).setText("9988776655");
        phone.requireView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "9988776655".equals(serverField("phone")));

        // The phone is the last save, so once its tail shows the value the list has been refreshed
        // and the other rows can be read directly.
        waitFor(() -> "9988776655".equals(tail(3)));
        assertEquals("Priya", tail(0));
        assertEquals(profile.getString(R.string.woman), tail(1));
        assertEquals(date, tail(2));
        // The Mine header on the main screen shows the new nickname as well, not only the profile
        // rows.
        assertEquals("Priya", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void phoneDialogComesBackAfterRotation() {
        openRow(3);
        profile.recreate();
        shadowOf(getMainLooper()).idle();
        // recreate replaces the activity, so the live instance comes from AppManager; the dialog
        // must be rebuilt as the page's child with its phone title and India hint.
        Fragment again = ((ContainerActivity) AppManager.getAppManager().currentActivity()).getSupportFragmentManager().getFragments().get(0);
        View phone = again.getChildFragmentManager().getFragments().get(0).requireView();
        assertEquals(profile.getString(R.string.edit_phone_number), ((TextView) phone.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(profile.getString(R.string.edit_phone_number_india_hint), ((TextView) phone.findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void cameraPermissionDialogComesBackAfterRotationAndCloses() {
        // The media permissions are granted but not CAMERA, and a rationale is due for CAMERA, so
        // choosing the camera shows the app's permission dialog instead of a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(profile.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        chooseAvatarSource(R.id.rb2);
        profile.recreate();
        shadowOf(getMainLooper()).idle();
        Fragment again = ((ContainerActivity) AppManager.getAppManager().currentActivity()).getSupportFragmentManager().getFragments().get(0);
        View dialog = child(again, PermissionDialog.class).requireView();
        assertEquals(profile.getString(R.string.user_denies_permissions, profile.getString(R.string.app_name)),
                ((TextView) dialog.findViewById(R.id.tv_dialog_permission_content)).getText().toString());
        // The decline button must close the dialog on the recreated page, leaving no
        // PermissionDialog among its children.
        dialog.findViewById(R.id.btn_chose_no_require).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(child(again, PermissionDialog.class));
    }

    /**
     * Returns the first child fragment of the given type, or null when there is none.
     */
    private static Fragment child(Fragment parent, Class<?> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return child;
        }
        return null;
    }

    /**
     * Opens the source chooser from the avatar, checks the given radio button and confirms. rb1
     * leads to the album picker and rb2 to the camera, as the avatar test shows.
     */
    private void chooseAvatarSource(int button) {
        page.requireView().findViewById(R.id.iv_avatar).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment choose = page.getChildFragmentManager().getFragments().get(page.getChildFragmentManager().getFragments().size() - 1);
        ((RadioButton) choose.requireView().findViewById(button)).setChecked(true);
        choose.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        // With CAMERA granted as well, neither source stops at a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
        ShadowActivity host = shadowOf(profile);

        chooseAvatarSource(R.id.rb1);
        Intent album = host.getNextStartedActivity();
        // The album route starts the picture selector's activity.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", album.getComponent().getClassName());

        chooseAvatarSource(R.id.rb2);
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is handed a content Uri from the app's file provider to write the shot to.
        assertEquals("com.HeylinkAudio.boult.fileprovider", shot.getAuthority());
        // The camera app writes the shot to the file behind that Uri.
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        // The file is written where the test expects that Uri to point: its last path segment
        // under the "user" directory from HealthUtil.createFilePath.
        File shotFile = new File(HealthUtil.createFilePath(profile, "user"), shot.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(shotFile)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera result carries no data intent, since the image is already in the file behind
        // the output Uri.
        host.receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();

        ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
        assertEquals(CropPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropPhotoActivity cropPage = Robolectric.buildActivity(CropPhotoActivity.class, crop.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        cropPage.findViewById(R.id.tv_crop_photo_select).performClick();
        Intent cropped = shadowOf(cropPage).getResultIntent();
        // The crop page's own result code and intent are handed back as if the crop activity had
        // returned.
        host.receiveResult(crop.intent, shadowOf(cropPage).getResultCode(), cropped);

        waitFor(() -> !serverField("avatarUrl").isEmpty());
        String url = serverField("avatarUrl");
        byte[] uploaded;
        try (InputStream in = new URL(url).openStream()) {
            uploaded = in.readAllBytes();
        }
        // The bytes served at the avatar URL must equal the cropped output file, not the raw shot.
        assertArrayEquals(Files.readAllBytes(Paths.get(UCrop.getOutput(cropped).getPath())), uploaded);
        // The repository's user info is updated with the same URL, so screens reading it show the
        // new avatar.
        waitFor(() -> url.equals(Injection.provideMyRepository().userInfoLiveData.getValue().getAvatarUrl()));
    }
}
