/*
 * Sends an ANC-mode set and then an info read through DefaultDeviceCommManager to simulated
 * earbuds. Both answers are collected in arrival order. A timeout is recorded as the string
 * "timeout", so a lost reply still makes two entries and fails the value checks rather than the
 * count.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceCommManager;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceManagerApi;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.AncModeRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.DeviceInfoRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link.SimulatedEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DefaultDeviceCommManagerTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    /**
     * The link is closed and its main-thread work run before the simulated earbuds are cleared, so
     * the next test finds no link.
     */
    @After
    public void tearDown() {
        DeviceManagerApi.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        SimulatedEarbuds.clear();
    }

    @Test
    public void ancModeSetOnTheEarbudsIsReadBack() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The earbuds must be registered, and the adapter enabled, before connect. One second of
        // app time then lets the connection finish.
        SimulatedEarbuds.add(ADDRESS);
        DefaultDeviceCommManager commManager = DefaultDeviceCommManager.getInstance();
        DeviceManagerApi.getInstance().connect(new ABEarbuds(ADDRESS, 0x0101, 0x0642));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<Object> answers = new ArrayList<>();
        DeviceCommManager.RequestCallback callback = new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object response) {
                answers.add(response);
            }

            @Override
            public void onTimeout(Request request) {
                answers.add("timeout");
            }
        };
        // Both requests are queued back to back. The assertions expect answers in send order.
        commManager.sendRequest(new AncModeRequest((byte) 2), callback);
        commManager.sendRequest(new DeviceInfoRequest(DeviceInfoRequest.INFO_ANC_MODE), callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, answers.size());
        // The set answers with Boolean TRUE. The read answers with a map whose INFO_ANC_MODE entry
        // holds the byte 2 just written.
        assertEquals(Boolean.TRUE, answers.get(0));
        assertEquals((byte) 2, ((Map<?, ?>) answers.get(1)).get(DeviceInfoRequest.INFO_ANC_MODE));
    }
}
