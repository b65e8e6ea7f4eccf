package com.ixnevo.earbuds.ui.earphone.connect;

import static com.ixnevo.earbuds.ui.main.device.NearbyDevices.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.connect.LxEarbudsConnectFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link.SimulatedEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;
import com.ixnevo.earbuds.ui.main.device.NearbyDevices;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * C3: the connect screen, opened as the add-device screen hands a scanned device on, shows the
 * progress, then success, then closes; home then shows the device's page, and the device is bound
 * to the account on the backend. LX earbuds go through the LX connect screen the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest {
    private static final String MAC = "AA:BB:CC:DD:EE:03";
    private static final String LX_MAC = "AA:BB:CC:DD:EE:13";

    private EarphoneMainActivity home;

    @Before
    public void setUp() {
        NearbyDevices.prepare("connect@example.com");
        home = NearbyDevices.home();
    }

    @After
    public void tearDown() {
        NearbyDevices.closeAll();
    }

    @Test
    public void scannedEarbudsConnectAndHomeShowsTheirPage() {
        // What a scan of these earbuds reports, handed on as the add-device screen does.
        BleScanMessage message = new BleScanMessage();
        message.setPid(1);
        message.setUid(1);
        message.setDeviceType(2);
        message.setConnectWay(1);
        message.setEdrAddr(MAC);
        BluetoothDevice device = NearbyDevices.earbuds(MAC, "Test Buds");
        Bundle bundle = new Bundle();
        bundle.putParcelable(EarphoneConnectFragment.KEY_CONNECT_DEV, new ScanDevice(device, message, null, 1));
        bundle.putSerializable(EarphoneConnectFragment.KEY_CONNECT_BLE_MSG, message);
        ContentActivity connect = NearbyDevices.open(EarphoneConnectFragment.class, bundle);
        TextView status = connect.findViewById(R.id.tv_connect_status);
        assertEquals(connect.getString(R.string.dev_connecting), status.getText().toString());

        await(() -> connect.getString(R.string.dev_connect_success).equals(status.getText().toString()));
        assertTrue(RCSPController.getInstance().isDeviceConnected(device));
        assertNotNull(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(MAC));
        await(connect::isFinishing);

        await(() -> NearbyDevices.homeContent(home) instanceof JLearbudsHomeFragment);
        // The backend's answer to saveUserBindDeviceNew is what marks the device bound.
        await(() -> CacheUtil.getBindDevice("11" + MAC) != null && CacheUtil.getBindDevice("11" + MAC).endsWith("ok"));
    }

    @Test
    public void lxEarbudsConnectAndHomeShowsTheirPage() {
        NearbyDevices.lxEarbuds(LX_MAC, "LX Buds");
        ABEarbuds earbuds = new ABEarbuds(LX_MAC, SimulatedEarbuds.DEFAULT_PID, SimulatedEarbuds.DEFAULT_VID);
        // The scan screens post the chosen earbuds, then open the LX connect screen.
        Injection.provideMyRepository().lxConnectDevice.postValue(earbuds);
        ContentActivity connect = NearbyDevices.open(LxEarbudsConnectFragment.class, null);
        TextView status = connect.findViewById(R.id.tv_connect_status);

        await(() -> connect.getString(R.string.dev_connect_success).equals(status.getText().toString()));
        await(connect::isFinishing);
        await(() -> NearbyDevices.homeContent(home) instanceof LxEarbudsHomeFragment);
        await(() -> DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(LX_MAC) != null);
        String key = "" + SimulatedEarbuds.DEFAULT_PID + SimulatedEarbuds.DEFAULT_VID + LX_MAC;
        await(() -> CacheUtil.getBindDevice(key) != null && CacheUtil.getBindDevice(key).endsWith("ok"));
    }
}
