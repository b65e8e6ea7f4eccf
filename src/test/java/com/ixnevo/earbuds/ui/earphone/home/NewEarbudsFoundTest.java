/*
 * Runs the no-device home screen against simulated nearby earbuds and checks the dialog it raises.
 * Each test registers earbuds with NearbyDevices, opens home, then polls with await until
 * findDialog returns a showing dialog. It then clicks inside the dialog and reads the Intent that
 * home started. In the plain case the chosen device travels in the Intent's fragment bundle. In
 * the LX case it travels through the repository's lxConnectDevice value. The picture check
 * compares against the image the stub backend serves.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import static com.ixnevo.earbuds.ui.main.device.NearbyDevices.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.FindEarbudsDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.connect.LxEarbudsConnectFragment;
import com.ixnevo.earbuds.ui.earphone.tool.BTScanHelper;
import com.ixnevo.earbuds.ui.main.device.NearbyDevices;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/**
 * C4: with no device connected and no history, home scans; earbuds nearby bring up the "new
 * earbuds found" dialog with their name and picture, and its "connect" opens the connect screen
 * (LX earbuds: the LX connect screen).
 */
@RunWith(RobolectricTestRunner.class)
public class NewEarbudsFoundTest {
    /**
     * The connect assertions compare the handed-over device address against these exact strings,
     * so each case uses its own address.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:04";
    private static final String LX_MAC = "AA:BB:CC:DD:EE:14";

    @Before
    public void setUp() {
        NearbyDevices.prepare("found@example.com");
    }

    @After
    public void tearDown() {
        NearbyDevices.closeAll();
    }

    /**
     * Returns null unless home's content is NoneDeviceFragment, and also while the dialog is
     * dismissed or has no view yet. So await(... != null) means "showing" and assertNull means
     * "not showing".
     */
    private static FindEarbudsDialog findDialog(EarphoneMainActivity home) {
        Fragment content = NearbyDevices.homeContent(home);
        if (!(content instanceof NoneDeviceFragment)) return null;
        for (Fragment child : content.getChildFragmentManager().getFragments()) {
            // The getView check lets callers use getView() on the result without a null check.
            if (child instanceof FindEarbudsDialog && ((FindEarbudsDialog) child).isShow() && child.getView() != null) {
                return (FindEarbudsDialog) child;
            }
        }
        return null;
    }

    @Test
    public void earbudsNearbyShowDialogWithPictureAndConnect() throws Exception {
        NearbyDevices.earbuds(MAC, "Test Buds");
        EarphoneMainActivity home = NearbyDevices.home();
        // The lambda's result is not kept, so the dialog is looked up again once the wait ends.
        await(() -> findDialog(home) != null);
        View view = findDialog(home).getView();
        assertEquals("Test Buds", ((TextView) view.findViewById(R.id.tv_device_name)).getText().toString());
        Bitmap find;
        // Decodes the reference image from the stub backend's base address, and the same file the
        // app should load, so the two bitmaps can be compared.
        try (InputStream in = new URL(BackendServer.start() + "files/img/earbuds_one_find.png").openStream()) {
            find = BitmapFactory.decodeStream(in);
        }
        ImageView picture = view.findViewById(R.id.iv_find_img);
        // Polled, since the drawable arrives later. One pixel is enough to tell the downloaded
        // image from any placeholder or resource drawable.
        await(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0) == find.getPixel(0, 0));

        view.findViewById(R.id.btn_connect).performClick();
        Intent next = NearbyDevices.nextScreen(home);
        // The target fragment is named by its canonical class name under FRAGMENT_TAG. The scanned
        // device rides as a ScanDevice parcelable in the FRAGMENT_DATA bundle.
        assertEquals(EarphoneConnectFragment.class.getCanonicalName(), next.getStringExtra(ContentActivity.FRAGMENT_TAG));
        ScanDevice scanDevice = next.getBundleExtra(ContentActivity.FRAGMENT_DATA).getParcelable(EarphoneConnectFragment.KEY_CONNECT_DEV);
        assertEquals(MAC, scanDevice.getDevice().getAddress());
    }

    @Test
    public void closedDialogWaitsTenSecondsFromItsClose() throws Exception {
        NearbyDevices.earbuds(MAC, "Test Buds");
        EarphoneMainActivity home = NearbyDevices.home();
        await(() -> findDialog(home) != null);
        // Left open longer than the ten seconds (the app's wall clock), then closed while the
        // earbuds still advertise.
        Thread.sleep(11000);
        // By now more than ten seconds have passed since the dialog opened, so a quiet period
        // counted from opening would already be over.
        findDialog(home).getView().findViewById(R.id.iv_close).performClick();
        // Runs the dismissal's queued main-thread work before the next scan starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Home's next scan hears them again.
        BTScanHelper.getInstance().startBLEScan(10 * 1000);
        // Twenty rounds of 100 ms advance the app's clock and real time by about 2 s each. That is
        // far inside ten seconds from the close, so a dialog here would mean the wait was counted
        // from opening.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNull(findDialog(home));
    }

    @Test
    public void lxEarbudsNearbyShowDialogAndConnect() {
        NearbyDevices.lxEarbuds(LX_MAC, "LX Buds");
        EarphoneMainActivity home = NearbyDevices.home();
        await(() -> findDialog(home) != null);
        View view = findDialog(home).getView();
        assertEquals("LX Buds", ((TextView) view.findViewById(R.id.tv_device_name)).getText().toString());

        view.findViewById(R.id.btn_connect).performClick();
        Intent next = NearbyDevices.nextScreen(home);
        // LX earbuds go to their own connect screen. The device is not in the Intent but in the
        // repository's lxConnectDevice, which is read after idling the main looper.
        assertEquals(LxEarbudsConnectFragment.class.getCanonicalName(), next.getStringExtra(ContentActivity.FRAGMENT_TAG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LX_MAC, Injection.provideMyRepository().lxConnectDevice.getValue().getAddress());
        // The dialog is gone after connect, not just hidden behind the next screen.
        assertNull(findDialog(home));
    }
}
