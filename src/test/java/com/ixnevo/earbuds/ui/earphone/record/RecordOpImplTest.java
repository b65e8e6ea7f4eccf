/*
 * Tests a live recording end to end under Robolectric. Architecture Components work runs inline, a
 * user signs in to the stub backend over plain HTTP, and a bonded Bluetooth device is connected
 * through RCSPController to a simulated earbud that keeps every command the app writes. The record
 * view model starts a live recording, receives 0.2 s of stereo PCM from the earbud and is stopped;
 * an observer on its state saves the file once recording has ended. The result view model then
 * finds the saved record by its time, and the WAV file is checked to be 16 kHz mono holding
 * exactly the left channel.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class RecordOpImplTest {
    /**
     * Address of the simulated earbud; the same string names the bonded device and the
     * SimulatedDevice.
     */
    private static final String ADDRESS = "12:34:56:78:9A:BC";
    /**
     * Record type passed both to setRecordType and to startRecord.
     */
    private static final int LIVE_RECORD = 3;

    @Before
    public void runArchTasksInline() {
        // Disk and main-thread tasks run on the calling thread and every thread counts as main, so
        // LiveData values and their observers, including the save below, take effect at once.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @After
    public void restoreArchTasks() {
        // Clearing the delegate puts the default executor back for other tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /** Recording is for a signed-in user: the saved recording is uploaded with the user's token. */
    private static void signIn() throws Exception {
        // BackendServer.start() returns the base URL the login path is appended to; the login
        // posts a single uuid form field.
        Request request = new Request.Builder().url(BackendServer.start() + "userapi/uuid/login")
                .post(new FormBody.Builder().add("uuid", "recorder@example.com").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The token is the "data" field of the JSON reply.
            CacheUtil.setToken(new JSONObject(response.body().string()).getString("data"));
        }
    }

    @Test
    public void liveRecordingFromTheEarbudsIsSavedAndReadBackByTheResultScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is enabled and the earbud bonded before the controller connects to it.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice buds = adapter.getRemoteDevice(ADDRESS);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(buds)));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        List<byte[]> commands = new ArrayList<>();
        SimulatedDevice earbuds = SimulatedDevice.get(ADDRESS);
        // Every raw packet the app sends to the earbud is kept, to check the start and stop
        // commands.
        earbuds.setRawDataHandler((device, data) -> commands.add(data));
        RCSPController.getInstance().connectDevice(buds);
        // Two seconds of looper time let the connection complete before it is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(RCSPController.getInstance().isDeviceConnected(buds));

        // As the record screen: its view model, and a save once the recorder has stopped.
        RecordProcesTextViewModel recordViewModel = new RecordProcesTextViewModel(app, null);
        // The save runs only on a normal stop to idle while the model no longer records, so a
        // start or a failed stop never saves; it gives the record the text the result screen reads
        // back.
        recordViewModel.mRecordStateMLD.observeForever(state -> {
            if (state.getState() == RecordState.RECORD_STATE_IDLE && state.getReason() == RecordState.REASON_NORMAL
                    && !recordViewModel.isRecording()) {
                recordViewModel.getSoundRecordData().setContent("live talk");
                state.setContentText("live talk");
                recordViewModel.saveRecordFile(state);
            }
        });
        recordViewModel.setRecordType(LIVE_RECORD);
        recordViewModel.startRecord(LIVE_RECORD);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recordViewModel.isRecording());
        // Starting sends exactly one command, whose fourth byte is 0x01; after stopping, the last
        // command has 0x00 there.
        assertEquals(1, commands.size());
        assertEquals(0x01, commands.get(0)[3]);

        // The earbuds stream 0.2 s of 16 kHz stereo: a tone from the wearer's microphone (left),
        // a ramp from the other channel (right). A live recording keeps the left one.
        ByteArrayOutputStream left = new ByteArrayOutputStream();
        // 20 blocks of 160 frames make 3200 frames, 0.2 s at 16000 Hz; each frame is 4 bytes, left
        // sample then right, so a block is 640 bytes.
        for (int block = 0; block < 20; block++) {
            ByteBuffer stereo = ByteBuffer.allocate(640).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < 160; i++) {
                int n = block * 160 + i;
                // A 440 Hz sine of amplitude 8000 goes on the left and the frame index on the
                // right, so any mixing of the channels would show.
                short mic = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 16000.0));
                stereo.putShort(mic).putShort((short) n);
                // The expected output gets only the left sample, low byte first, 2 bytes per frame
                // and 6400 bytes in all.
                left.write(mic & 0xFF);
                left.write((mic >> 8) & 0xFF);
            }
            earbuds.sendToApp(stereo.array());
            // Each block is handled before the next is sent.
            shadowOf(Looper.getMainLooper()).idle();
        }
        recordViewModel.stopRecord(RecordState.REASON_NORMAL);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recordViewModel.isRecording());
        assertEquals(0x00, commands.get(commands.size() - 1)[3]);

        // As the result screen: the recording is found by its time and its file read back.
        long time = recordViewModel.getSoundRecordData().getTime();
        File wav = new File(recordViewModel.getSoundRecordData().getFilePath());
        // The file fills in asynchronously, so this waits up to 100 × 20 ms for the 44-byte header
        // plus 6400 data bytes.
        for (int i = 0; i < 100 && wav.length() < 44 + left.size(); i++) {
            Thread.sleep(20);
        }
        RecordResultViewModel resultViewModel = new RecordResultViewModel(app, null);
        // The record is looked up by the time the record model gave it.
        resultViewModel.querySoundRecord(time);
        shadowOf(Looper.getMainLooper()).idle();
        SoundRecord saved = resultViewModel.soundRecordMLD.getValue();
        assertNotNull(saved);
        assertEquals("live talk", saved.getContent());

        byte[] file = Files.readAllBytes(new File(saved.getFilePath()).toPath());
        ByteBuffer header = ByteBuffer.wrap(file, 0, 44).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(file, 0, 4, "US-ASCII"));
        // Offset 22 is the channel count, 1, so only one channel was kept; offset 24 is the sample
        // rate and offset 40 the data size, 6400.
        assertEquals(1, header.getShort(22));
        assertEquals(16000, header.getInt(24));
        assertEquals(left.size(), header.getInt(40));
        // The data after the header equals the left channel byte for byte.
        assertArrayEquals(left.toByteArray(), Arrays.copyOfRange(file, 44, file.length));
    }
}
