package com.ixnevo.earbuds.ui.earphone.d12;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.await;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idleFor;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.open;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.signIn;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeFragment;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The screen case and its earbuds (the backend's screen-case product, pid 3 vid 1) as the app
 * gets them: signed in, the main screen open, the scanned case handed to the connect screen,
 * which links the case, learns the earbuds' addresses from it and links them too; home then
 * shows the screen-case page.
 */
public final class ScreenCase {
    public static final String CASE = "AA:BB:CC:DD:D1:05";
    public static final String BUDS = "AA:BB:CC:DD:D1:02";

    private static ActivityController<EarphoneMainActivity> mainScreen;

    private ScreenCase() {
    }

    /**
     * Lets the screens finish what they have scheduled (home switches its page 2 s after a
     * connection), unlinks the devices as switching them off does (the app's device state lives on
     * into the next test), then closes the main screen and every screen opened after it.
     */
    public static void closeAll() {
        ConnectedEarbuds.idleFor(2500);
        for (BluetoothDevice device : RCSPController.getInstance().getConnectedDeviceList()) {
            RCSPController.getInstance().getSimulatedDevice(device).setAvailable(false);
        }
        ConnectedEarbuds.idleFor(100);
        ConnectedEarbuds.closeAll();
        if (mainScreen != null && !mainScreen.get().isDestroyed()) mainScreen.pause().stop().destroy();
        mainScreen = null;
    }

    /** Bonds the pair; the simulated case and earbuds can then be shaped before connecting. */
    public static SimulatedDevice bondPair() {
        SimulatedDevice theCase = bond(CASE, BUDS);
        theCase.setDeviceType(SimulatedDevice.TYPE_CASE).setIds(1, 1, 3).setName("Screen Case");
        SimulatedDevice buds = SimulatedDevice.get(BUDS).setIds(1, 1, 3).setName("Screen Case Earbuds");
        theCase.setPartner(buds);
        return theCase;
    }

    /** Connects the bonded pair through the connect screen; returns home's screen-case page. */
    public static D12HomeFragment connect(String account) {
        signIn(account);
        D12Manager.getInstance().getD12Device().resetDate();
        // The tools page on the main screen prepares its sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        mainScreen = Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        EarphoneMainActivity main = mainScreen.get();
        // Home with no device fetches which products have a screen.
        await(() -> D12Manager.getInstance().isHeadphonesWithScreenDevice(false, 3, 1));

        BleScanMessage message = new BleScanMessage();
        message.setPid(3);
        message.setUid(1);
        message.setDeviceType(SimulatedDevice.TYPE_CASE);
        message.setConnectWay(SimulatedDevice.WAY_BLE);
        message.setEdrAddr(CASE);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EarphoneConnectFragment.KEY_CONNECT_DEV,
                new ScanDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CASE), message, null, SimulatedDevice.TYPE_CASE));
        bundle.putSerializable(EarphoneConnectFragment.KEY_CONNECT_BLE_MSG, message);
        open(EarphoneConnectFragment.class, bundle);

        EarphoneHomeFragment home = (EarphoneHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        Fragment[] page = new Fragment[1];
        await(() -> {
            idleFor(100);
            page[0] = home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
            return page[0] instanceof D12HomeFragment && page[0].getView() != null && D12Manager.getInstance().allConnected();
        });
        return (D12HomeFragment) page[0];
    }
}
