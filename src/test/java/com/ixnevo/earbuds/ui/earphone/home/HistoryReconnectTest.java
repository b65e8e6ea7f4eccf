/*
 * Seeds simulated earbuds and a matching stored device record, then opens home with nothing
 * connected. It finds the record's row on the none-device list by its address label and checks the
 * row's name, its disconnected status and its visible reconnect icon. A click on that icon must
 * turn the status to connecting, and then home's content must become the device type's page. One
 * test first runs the home fragment's pending runnable, reconnects, recreates the activity, and
 * checks the earbuds are still connected. The home field carries the activity between a test and
 * the shared helper.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import static com.ixnevo.earbuds.ui.main.device.NearbyDevices.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link.SimulatedEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeFragment;
import com.ixnevo.earbuds.ui.main.device.NearbyDevices;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * C5: with no device connected, home lists the devices connected before with their state; the
 * reconnect icon connects one again and home switches to its page (JL and LX earbuds); a JL
 * reconnect is confirmed with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryReconnectTest {
    private static final String MAC = "AA:BB:CC:DD:EE:05";
    private static final String LX_MAC = "AA:BB:CC:DD:EE:15";

    private EarphoneMainActivity home;

    @Before
    public void setUp() {
        // Android log output is sent to standard output, so the app's logs appear with the test
        // results.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        NearbyDevices.prepare("history@example.com");
    }

    @After
    public void tearDown() {
        NearbyDevices.closeAll();
    }

    /** The history row of this address on the none-device page. */
    private View row(String mac) {
        Fragment content = NearbyDevices.homeContent(home);
        // While home shows another page or has no view yet, this returns null, so the awaits keep
        // polling.
        if (!(content instanceof NoneDeviceFragment) || content.getView() == null) return null;
        RecyclerView list = content.getView().findViewById(R.id.rv_device_list);
        // Only laid-out children are searched, so a row that is not laid out is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView address = list.getChildAt(i).findViewById(R.id.tv_item_history_device_mac);
            if (address != null && mac.equals(address.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Home lists the device, disconnected; its reconnect icon brings home to the device's page. */
    private void reconnectFromHistory(String mac, String name, Class<? extends Fragment> devicePage) {
        // A test that has already built home, such as the rebuild test, reuses that activity here.
        if (home == null) home = NearbyDevices.home();
        await(() -> row(mac) != null);
        assertEquals(name, text(row(mac), R.id.tv_item_history_device_name));
        assertEquals(home.getString(R.string.status_disconnect), text(row(mac), R.id.tv_item_history_device_status));
        View reconnect = row(mac).findViewById(R.id.tv_item_history_device_reconnect);
        assertEquals(View.VISIBLE, reconnect.getVisibility());

        reconnect.performClick();
        String connecting = home.getString(R.string.status_connecting);
        // The row must still be present when its status reads as connecting, before home switches
        // to the device page.
        await(() -> row(mac) != null && connecting.equals(text(row(mac), R.id.tv_item_history_device_status)));
        // The expected page is passed in as a class, so one helper serves both the JL and the LX
        // earbuds.
        await(() -> devicePage.isInstance(NearbyDevices.homeContent(home)));
    }

    @Test
    public void pastEarbudsAreListedAndReconnect() {
        NearbyDevices.earbuds(MAC, "Test Buds");
        // The stored record must carry the same address and name as the simulated earbuds, because
        // the row is found by address and checked by name.
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(MAC, 2, "Test Buds", 1, 1));
        reconnectFromHistory(MAC, "Test Buds", JLearbudsHomeFragment.class);
        // The connection is reported back to the user.
        assertTrue(ShadowToast.showedToast(home.getString(R.string.history_connect_ok)));
    }

    @Test
    public void earbudsStayWhenHomeIsRebuiltAfterAScreenCaseTimedOut() {
        NearbyDevices.earbuds(MAC, "Test Buds");
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(MAC, 2, "Test Buds", 1, 1));
        home = NearbyDevices.home();
        // Home's wait for a screen case to confirm its earbuds ran out before these came.
        ((EarphoneHomeFragment) home.getSupportFragmentManager().getFragments().get(0)).runnable.run();
        reconnectFromHistory(MAC, "Test Buds", JLearbudsHomeFragment.class);

        home.recreate();
        // Two seconds of app time let the rebuilt home settle before the connection is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(RCSPController.getInstance().isDeviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)));
    }

    @Test
    public void pastLxEarbudsAreListedAndReconnect() {
        NearbyDevices.lxEarbuds(LX_MAC, "LX Buds");
        // The LX record uses the LX scan type and the simulated earbuds' default pid and vid, so
        // it matches the device that NearbyDevices seeded.
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(LX_MAC, ScanDevice.TYPE_LANXUN_EARBUDS,
                "LX Buds", SimulatedEarbuds.DEFAULT_PID, SimulatedEarbuds.DEFAULT_VID));
        reconnectFromHistory(LX_MAC, "LX Buds", LxEarbudsHomeFragment.class);
    }
}
