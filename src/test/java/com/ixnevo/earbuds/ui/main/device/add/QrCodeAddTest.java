/*
 * Picking a QR code image from the gallery of the scan screen is exercised end to end.
 * scanFromGallery draws the given text as a 400 by 400 QR bitmap with ZXing, saves it as a PNG
 * temp file, points Gallery at that file, opens QrScanFragment in ContentActivity and clicks the
 * gallery button. It then hands a content uri back as the picker's result. The app resolves that
 * uri through Gallery to the file path and decodes it. Each test starts from
 * NearbyDevices.prepare, which signs this account in against the local backend, and ends with
 * closeAll.
 */
package com.ixnevo.earbuds.ui.main.device.add;

import static com.ixnevo.earbuds.ui.main.device.NearbyDevices.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.main.device.NearbyDevices;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * C2: a QR code picked from the gallery (the camera is a device and is not tested) is decoded; a
 * code of a supported device opens the connect screen with TYPE 1 and the device's pid, vid and
 * MAC; other codes show a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeAddTest {
    /**
     * Query-string prefix of the codes the tests encode; the pid, vid and mac parameters are
     * appended directly after its trailing question mark.
     */
    private static final String SHARE = "http://www.dhefeng.com/share/audio-share.html?";
    /**
     * Gallery is registered under this authority in setUp, and the picked uri is built from it, so
     * the two must match for the app's query to reach Gallery.
     */
    private static final String AUTHORITY = "test.gallery";

    /** The gallery: answers a picked image's uri with the file path it holds. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because the provider instance is created by Robolectric, not by the test;
         * scanFromGallery writes it and query reads it.
         */
        static String path;

        /**
         * Returning true reports the provider as loaded, so the resolver can use it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The only column is the images DATA column, so a caller reading that column gets the
            // file path. The uri, projection and selection are ignored: every image uri resolves
            // to the same file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, the format scanFromGallery writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives no uri and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Grants Bluetooth and location, starts the backend and signs this account in, so the
        // scanner can look the device up.
        NearbyDevices.prepare("qr-add@example.com");
        // With storage already granted the gallery button goes straight to the picker;
        // grantingStorageOpensTheGallery denies it again to cover the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Makes Gallery answer queries for AUTHORITY in this test's content resolver.
        Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
    }

    @After
    public void tearDown() {
        // Destroys the screens opened here and clears the simulated earbuds and the scan cache.
        NearbyDevices.closeAll();
    }

    /** Opens the scanner as home "more" does, and picks a picture of this QR code from the gallery. */
    private static ContentActivity scanFromGallery(String text) throws Exception {
        // matrix.get(x, y) is true for a dark module; the 400 by 400 size matches the bitmap below
        // pixel for pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // Fully opaque black for dark modules and opaque white otherwise, so the decoder
                // sees two clear levels.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored and the modules survive the round
            // trip exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Must be set before the result is delivered, since the app queries Gallery while handling
        // it.
        Gallery.path = file.getAbsolutePath();

        // The scanner needs no arguments, so the bundle is null.
        ContentActivity activity = NearbyDevices.open(QrScanFragment.class, null);
        activity.findViewById(R.id.tv_qr_scan_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result goes straight to the activity as if the picker had returned; the trailing id
        // in the uri does not matter, because Gallery ignores the uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://" + AUTHORITY + "/images/1")));
        return activity;
    }

    @Test
    public void supportedDeviceCodeOpensConnectWithType1() throws Exception {
        // pid 4, vid 1 and this MAC are the values the assertions below expect back.
        ContentActivity activity = scanFromGallery(SHARE + "pid=4&vid=1&mac=AA:BB:CC:DD:EE:04");
        Intent next = NearbyDevices.nextScreen(activity);
        assertEquals(EarphoneConnectFragment.class.getCanonicalName(), next.getStringExtra(ContentActivity.FRAGMENT_TAG));
        Bundle bundle = next.getBundleExtra(ContentActivity.FRAGMENT_DATA);
        assertEquals(1, bundle.getInt(EarphoneConnectFragment.TYPE));
        BleScanMessage message = (BleScanMessage) bundle.getSerializable(EarphoneConnectFragment.KEY_CONNECT_BLE_MSG);
        assertEquals(4, message.getPid());
        // The vid from the code is read back through getUid.
        assertEquals(1, message.getUid());
        assertEquals("AA:BB:CC:DD:EE:04", message.getEdrAddr());
        // The scanner closes itself once it has handed off to the connect screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantingStorageOpensTheGallery() {
        // Denied first so the click asks for the permission instead of opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ContentActivity activity = NearbyDevices.open(QrScanFragment.class, null);
        activity.findViewById(R.id.tv_qr_scan_gallery).performClick();
        // Keeps the request code the screen used; the result must carry the same code to reach its
        // handler.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission is granted before the result arrives, as it would be after the user
        // accepts; the result array has a single granted entry.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void otherCodesShowInvalidToast() throws Exception {
        String invalid = RuntimeEnvironment.getApplication().getString(R.string.invalid_qr_code);
        // A device the backend knows but the scanner does not take (type 2 earbuds).
        ContentActivity activity = scanFromGallery(SHARE + "pid=1&vid=1&mac=AA:BB:CC:DD:EE:01");
        // Decoding and the backend lookup finish off the main thread, so the main looper is run
        // until a toast appears.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // For pid 1 / vid 1 the toast is the invalid-code text, a line break and the device type
        // the backend reports, here 2.
        assertEquals(invalid + "\ndeviceType[2]", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No other screen was started: the scanner stays open on an unsupported device.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Cleared so the next assertion can only see the toast of the second scan.
        ShadowToast.reset();
        // A code without the device prefix or its parameters.
        scanFromGallery("https://example.com/not-a-device");
        // Only the main looper is idled here, without awaiting, so this toast is expected without
        // waiting on other threads.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(invalid, ShadowToast.getTextOfLatestToast());
    }
}
