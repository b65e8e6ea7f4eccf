/*
 * Builds a three-colour PNG in a temporary folder, launches CropPhotoActivity with crop type 3, a
 * 40 x 40 target, the source Uri and an output path, then presses the select button. It reads the
 * result the activity set, which must be RESULT_OK with an output Uri taken through
 * UCrop.getOutput. It then decodes that file and checks its size and its colour near two opposite
 * corners.
 */
package com.ixnevo.earbuds.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.ixnevo.earbuds.R;
import com.yalantis.ucrop.UCrop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A screensaver crop (crop_type 3) of a picture returns, under UCrop's output Uri, a picture of
 * exactly the requested size cut from the middle of the source.
 */
@RunWith(RobolectricTestRunner.class)
public class CropPhotoActivityTest {
    /**
     * The rule creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cropReturnsPictureOfRequestedSize() throws Exception {
        // 300 x 100: red, green and blue thirds. A square frame fits the green third.
        Bitmap source = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        // Columns 0–99 are red, 100–199 green and 200–299 blue, and every row is the same.
        for (int x = 0; x < 300; x++) {
            int color = x < 100 ? Color.RED : x < 200 ? Color.GREEN : Color.BLUE;
            for (int y = 0; y < 100; y++) source.setPixel(x, y, color);
        }
        File sourceFile = folder.newFile("source.png");
        try (FileOutputStream out = new FileOutputStream(sourceFile)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is read back from the Uri the activity returns, not from this path.
        File outputFile = new File(folder.getRoot(), "bg.png");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropPhotoActivity.class);
        intent.putExtra("crop_type", 3);
        intent.putExtra("crop_width", 40);
        intent.putExtra("crop_height", 40);
        intent.putExtra("resource_uri", Uri.fromFile(sourceFile));
        intent.putExtra("output_path", outputFile.getPath());
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        // Lets work posted during setup finish before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_crop_photo_select).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Uri output = UCrop.getOutput(shadow.getResultIntent());
        assertNotNull(output);
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        // A centred 100 x 100 square scaled to 40 x 40 maps 2.5 source columns to each output
        // column, so (2,2) comes from about column 105 and (37,37) from about column 192. Both are
        // green only if the crop stayed inside the middle third.
        assertEquals(Color.GREEN, cropped.getPixel(2, 2));
        assertEquals(Color.GREEN, cropped.getPixel(37, 37));
    }
}
