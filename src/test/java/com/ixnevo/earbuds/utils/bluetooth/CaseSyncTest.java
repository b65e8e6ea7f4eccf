package com.ixnevo.earbuds.utils.bluetooth;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.d12.ScreenCase;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeFragment;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.jl_fatfs.SimulatedStorage;
import com.jieli.jl_rcsp.model.command.watch.PushInfoDataToDeviceCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * G3: when the screen case connects, the app sets its clock and sends it the weather where the
 * phone is (from the backend); afterwards the case's requests reach the earbuds (find the left
 * one: it rings) and the earbuds' changes reach the case (noise control switched on); a volume
 * turn on the case followed at once by a pause still sets the earbuds' volume.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseSyncTest {
    private final List<byte[]> sentToCase = new CopyOnWriteArrayList<>();
    private final List<byte[]> sentToBuds = new CopyOnWriteArrayList<>();
    private final BluetoothCallbackImpl probe = new BluetoothCallbackImpl() {
        @Override
        public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
            if (ScreenCase.CASE.equals(device.getAddress()) && command instanceof CustomCmd) {
                sentToCase.add(((CustomCmd) command).getParam().getData());
            } else if (ScreenCase.BUDS.equals(device.getAddress()) && command instanceof CustomCmd) {
                sentToBuds.add(((CustomCmd) command).getParam().getData());
            }
        }
    };

    @Before
    public void setUp() {
        ConnectedEarbuds.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // In Shenzhen, Nanshan.
        ConnectedEarbuds.lastKnownLocation(22.54, 113.94);
        RCSPController.getInstance().getBtOperation().registerBluetoothCallback(probe);
    }

    @After
    public void tearDown() {
        RCSPController.getInstance().getBtOperation().unregisterBluetoothCallback(probe);
        ScreenCase.closeAll();
    }


    /** A custom command as the case sends it: 8 header bytes, the command, a check byte. */
    private static byte[] frame(int... command) {
        byte[] f = new byte[8 + command.length + 1];
        f[0] = (byte) 0xFE;
        f[1] = (byte) 0x5A;
        f[2] = (byte) 0xA5;
        f[3] = 0x01;
        f[4] = (byte) CustomCmd.OP_CODE;
        f[6] = (byte) command.length;
        int sum = 0;
        for (int i = 0; i < command.length; i++) f[8 + i] = (byte) command[i];
        for (int i = 0; i < f.length - 1; i++) sum += f[i] & 0xFF;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Test
    public void caseGetsTimeAndWeatherThenRelaysBothWays() {
        SimulatedDevice theCase = ScreenCase.bondPair();
        SimulatedStorage storage = SimulatedStorage.of(theCase);
        storage.setClock(System.currentTimeMillis() - 6 * 3600 * 1000L);
        // The product's settings (weather on) are on the phone from an earlier connection: the
        // weather is sent as the case is set up, and the connect screen does not wait for them.
        ConnectedEarbuds.signIn("jobsF-sync");
        Injection.provideMyRepository().getDeviceSettingFile(3, 1).subscribe(url -> { }, e -> fail(e.toString()));
        waitUntil(() -> Injection.provideMyRepository().connectedDeviceConfigMLD.getValue() != null);
        D12HomeFragment home = ScreenCase.connect("jobsF-sync");

        waitUntil(() -> storage.getWeather() != null);
        PushInfoDataToDeviceCmd.Weather weather = (PushInfoDataToDeviceCmd.Weather) storage.getWeather();
        assertEquals("广东", weather.getProvince());
        assertEquals("深圳", weather.getCity());
        assertEquals(29, weather.getTemperature());
        assertEquals(78, weather.getHumidity());
        assertTrue(Math.abs(storage.getClock() - System.currentTimeMillis()) < 60 * 1000L);

        // The case's screen asks to find the left earbud.
        theCase.sendToApp(frame(0xAA, 0xF0, 0x60, 0x01, 0x61, 0x55));
        SimulatedDevice buds = SimulatedDevice.get(ScreenCase.BUDS);
        waitUntil(() -> (int) ReflectionHelpers.getField(buds, "ringingWay") == 1);

        // Noise control switched on for the earbuds: the case hears of it.
        home.getView().findViewById(R.id.iv_anc_on).performClick();
        waitUntil(() -> {
            for (byte[] data : sentToCase) {
                if (data.length > 4 && data[1] == (byte) 0xF1 && data[2] == 0x20 && data[4] == 1) return true;
            }
            return false;
        });

        // The case turns the volume, then pauses at once: the volume still reaches the earbuds.
        sentToBuds.clear();
        theCase.sendToApp(frame(0xAA, 0xF0, 0x10, 0x07, 0x0A, 0x55));
        theCase.sendToApp(frame(0xAA, 0xF0, 0x10, 0x01, 0x00, 0x55));
        ConnectedEarbuds.await(() -> D12Manager.getInstance().getD12Device().getMusicBean().getMusicCurrState() == 1);
        byte[][] volume = new byte[1][];
        waitUntil(() -> {
            for (byte[] data : sentToBuds) {
                // State 8 is home's own query of the music state.
                if (data.length > 4 && data[1] == (byte) 0xF1 && data[2] == 0x10 && data[3] != 8) volume[0] = data;
            }
            return volume[0] != null;
        });
        assertEquals(0x07, volume[0][3]);
        assertEquals(0x0A, volume[0][4]);
    }
}
