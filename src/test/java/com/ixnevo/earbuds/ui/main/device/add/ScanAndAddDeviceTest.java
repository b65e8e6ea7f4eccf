/*
 * The add-device screen is exercised with simulated nearby earbuds. Each test makes devices nearby
 * through NearbyDevices, either bonded SDK earbuds or LX earbuds. It opens AddDeviceFragment with
 * TYPE_EARBUDS, waits for the row whose MAC text matches, taps its connect label and checks the
 * screen that follows through nextScreen. The picture check downloads the backend's product image
 * itself and compares one pixel with the row's image. The rotation test turns GPS off, confirms
 * the first dialog, recreates the activity and looks for the GPS dialog on the new instance. The
 * Apple-style test starts the connect screen itself and waits for the already open home screen to
 * change its page.
 */
package com.ixnevo.earbuds.ui.main.device.add;

import static com.ixnevo.earbuds.ui.main.device.NearbyDevices.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.RequireGPSDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.earphone.home.AppleFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.connect.LxEarbudsConnectFragment;
import com.ixnevo.earbuds.ui.main.device.NearbyDevices;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import me.goldze.mvvmhabit.base.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

/**
 * C1: the add-device screen (dev_type 2, as home "more" and the none-device page open it) lists the
 * earbuds the scan finds, with their product picture, and a tap on "connect" loads the device's
 * resources and opens the connect screen (LX earbuds: the LX connect screen). Apple-style earbuds
 * (pid 6 / vid 58) added this way get their home page once connected.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndAddDeviceTest {
    /**
     * Distinct addresses, one per test device, so each row can be found by its MAC text.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private static final String LX_MAC = "AA:BB:CC:DD:EE:11";
    private static final String APPLE_MAC = "AA:BB:CC:DD:EE:06";

    @Before
    public void setUp() {
        // Signs in with this class's own account and resets devices, repositories and scan cache
        // left by earlier tests.
        NearbyDevices.prepare("scan-add@example.com");
    }

    @After
    public void tearDown() {
        NearbyDevices.closeAll();
    }

    private static ContentActivity openAddDevice() {
        Bundle bundle = new Bundle();
        // TYPE_EARBUDS is the dev_type the home "more" entry and the none-device page pass.
        bundle.putInt(AddDeviceFragment.KEY_DEV_TYPE, AddDeviceFragment.TYPE_EARBUDS);
        return NearbyDevices.open(AddDeviceFragment.class, bundle);
    }

    /**
     * Only rows currently attached to the RecyclerView are searched, so a row scrolled out of view
     * is not found; null until the scan result is bound, which is why callers wrap it in await.
     */
    private static View rowOf(RecyclerView list, String mac) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The MAC label identifies the row, because two devices may share a name.
            if (mac.equals(((TextView) row.findViewById(R.id.tv_item_scan_device_mac)).getText().toString())) return row;
        }
        return null;
    }

    private static int centrePixel(Bitmap bitmap) {
        // Samples the centre with integer division, e.g. a 400 by 300 bitmap gives (200, 150); a
        // single pixel lets bitmaps of different sizes be compared.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void nearbyEarbudsAreListedWithPictureAndTapOpensConnect() throws Exception {
        // The bonded set is what the simulated SDK scan reports as nearby.
        NearbyDevices.earbuds(MAC, "Test Buds");
        ContentActivity activity = openAddDevice();
        RecyclerView list = activity.findViewById(R.id.rc_add_device_list);
        // Scan results arrive asynchronously, so rows appear only after some looper passes.
        await(() -> rowOf(list, MAC) != null);
        View row = rowOf(list, MAC);
        assertEquals("Test Buds", ((TextView) row.findViewById(R.id.tv_item_scan_device_name)).getText().toString());
        // The product picture the backend holds for pid 1 / vid 1, not the default icon.
        Bitmap large;
        // start() is called again only for its base URL, which the file path is appended to
        // directly.
        try (InputStream in = new URL(BackendServer.start() + "files/img/earbuds_one_large.png").openStream()) {
            large = BitmapFactory.decodeStream(in);
        }
        ImageView picture = row.findViewById(R.id.iv_item_scan_device_product_image);
        // The image loads asynchronously and may show another drawable first, so this waits until
        // a bitmap whose centre matches the backend's picture is set.
        await(() -> picture.getDrawable() instanceof BitmapDrawable
                && centrePixel(((BitmapDrawable) picture.getDrawable()).getBitmap()) == centrePixel(large));

        row.findViewById(R.id.tv_item_scan_device_connect_status).performClick();
        Intent next = NearbyDevices.nextScreen(activity);
        assertEquals(EarphoneConnectFragment.class.getCanonicalName(), next.getStringExtra(ContentActivity.FRAGMENT_TAG));
        // The connect screen receives the scanned device as a parcelable under KEY_CONNECT_DEV;
        // its address must be the tapped row's.
        ScanDevice scanDevice = next.getBundleExtra(ContentActivity.FRAGMENT_DATA).getParcelable(EarphoneConnectFragment.KEY_CONNECT_DEV);
        assertEquals(MAC, scanDevice.getDevice().getAddress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationServiceDialogComesBackAfterRotation() {
        // Overrides the GPS provider that prepare turned on, so opening the screen asks for
        // location.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ContentActivity activity = openAddDevice();
        // Confirms the first question with its right button, which leads on to the GPS dialog.
        ConnectedEarbuds.fragment(activity, TitleContentTwoButtonDialog.class).getView().findViewById(R.id.btn_right).performClick();
        ConnectedEarbuds.idle();
        // recreate replaces the activity with a new instance, so the old reference no longer shows
        // the dialog.
        activity.recreate();
        ConnectedEarbuds.idle();
        // The recreated screen is taken from AppManager, which tracks the current activity.
        ContentActivity again = (ContentActivity) AppManager.getAppManager().currentActivity();
        View dialog = ConnectedEarbuds.fragment(again, RequireGPSDialog.class).getView();
        // The dialog's text is the location description formatted with the system-settings label;
        // it must match on the new instance too.
        assertEquals(again.getString(R.string.permission_describe_location, again.getString(R.string.permission_system_set)),
                ((TextView) dialog.findViewById(R.id.tv_dialog_gps_content)).getText().toString());
    }

    @Test
    public void nearbyLxEarbudsAreListedAndTapOpensLxConnect() {
        // Registers LX earbuds with the simulated LX link and names them on the adapter.
        NearbyDevices.lxEarbuds(LX_MAC, "LX Buds");
        ContentActivity activity = openAddDevice();
        RecyclerView list = activity.findViewById(R.id.rc_add_device_list);
        await(() -> rowOf(list, LX_MAC) != null);
        View row = rowOf(list, LX_MAC);
        assertEquals("LX Buds", ((TextView) row.findViewById(R.id.tv_item_scan_device_name)).getText().toString());

        row.findViewById(R.id.tv_item_scan_device_connect_status).performClick();
        Intent next = NearbyDevices.nextScreen(activity);
        assertEquals(LxEarbudsConnectFragment.class.getCanonicalName(), next.getStringExtra(ContentActivity.FRAGMENT_TAG));
        // Lets the posted value reach lxConnectDevice before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The repository's LX connection target must be the tapped device.
        assertEquals(LX_MAC, Injection.provideMyRepository().lxConnectDevice.getValue().getAddress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appleStyleEarbudsAreAddedAndHomeShowsTheirPage() {
        NearbyDevices.earbuds(APPLE_MAC, "Pods");
        // These ids make the simulated earbuds Apple-style.
        SimulatedDevice.get(APPLE_MAC).setIds(58, 58, 6);
        // Home is opened first, so it is already observing when the earbuds connect.
        EarphoneMainActivity home = NearbyDevices.home();
        ContentActivity activity = openAddDevice();
        RecyclerView list = activity.findViewById(R.id.rc_add_device_list);
        await(() -> rowOf(list, APPLE_MAC) != null);

        rowOf(list, APPLE_MAC).findViewById(R.id.tv_item_scan_device_connect_status).performClick();
        // The connect screen is actually started here, so the connection it makes runs.
        NearbyDevices.start(NearbyDevices.nextScreen(activity));
        // Once connected, home's content area switches to the Apple page.
        await(() -> NearbyDevices.homeContent(home) instanceof AppleFragment);
    }
}
