package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager;

import android.content.Context;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link.EarbudsLink;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the link to one pair of LX earbuds and frames what goes over it. The link is a byte
 * stream; each frame on it is
 * <pre>
 * [type][command id][payload length, 2 bytes little endian][payload]
 * </pre>
 * type FRAME_REQUEST goes to the earbuds, which answer FRAME_RESPONSE with the same command id and
 * push FRAME_NOTIFY (command CMD_DEVICE_INFO, info items as in DeviceInfoRequest) when their state
 * changes. Callbacks run on the main thread.
 */
public class DeviceManagerApi {
    public static final int FRAME_REQUEST = 1;
    public static final int FRAME_RESPONSE = 2;
    public static final int FRAME_NOTIFY = 3;
    private static final int HEADER_LENGTH = 4;

    /** Connection states, as DeviceConnectionData carries them. */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 3;
    public static final int STATE_CONNECTED = 6;

    private static volatile DeviceManagerApi instance;

    private Context context;
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private EarbudsLink link;
    private ABDevice device;
    private int state = STATE_DISCONNECTED;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public interface Callback {
        void onConnectionStateChanged(ABDevice device, int state);

        void onFrame(int type, byte command, byte[] payload);
    }

    private DeviceManagerApi() {
    }

    /**
     * Called once by the Application; the context is used for the Bluetooth broadcasts.
     */
    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    public static DeviceManagerApi getInstance() {
        if (instance == null) {
            synchronized (DeviceManagerApi.class) {
                if (instance == null) {
                    instance = new DeviceManagerApi();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Connecting to the device already connected reports it connected again; another device
     * first drops the current one.
     */
    public void connect(ABDevice target) {
        if (device != null && device.getAddress().equalsIgnoreCase(target.getAddress())) {
            if (state == STATE_CONNECTED) {
                setState(device, STATE_CONNECTED);
            }
            return;
        }
        disconnect();
        device = target;
        received.reset();
        setState(target, STATE_CONNECTING);
        link = EarbudsLink.connect(target.getAddress(), new LinkListener());
    }

    public void disconnect() {
        if (link != null) {
            link.close();
            lost();
        }
    }

    /**
     * False when no earbuds are connected.
     */
    public boolean send(int type, byte command, byte[] payload) {
        if (state != STATE_CONNECTED) {
            return false;
        }
        byte[] frame = new byte[HEADER_LENGTH + payload.length];
        frame[0] = (byte) type;
        frame[1] = command;
        frame[2] = (byte) payload.length;
        frame[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
        return link.write(frame);
    }

    private void setState(ABDevice device, int state) {
        this.state = state;
        for (Callback callback : callbacks) {
            callback.onConnectionStateChanged(device, state);
        }
    }

    private void lost() {
        ABDevice lostDevice = device;
        link = null;
        device = null;
        setState(lostDevice, STATE_DISCONNECTED);
    }

    /**
     * Cuts the stream into frames; a frame split over several reads waits for its rest.
     */
    private void onReceive(byte[] data) {
        received.write(data, 0, data.length);
        byte[] buffer = received.toByteArray();
        int start = 0;
        while (buffer.length - start >= HEADER_LENGTH) {
            int length = (buffer[start + 2] & 0xFF) | ((buffer[start + 3] & 0xFF) << 8);
            if (buffer.length - start < HEADER_LENGTH + length) {
                break;
            }
            byte[] payload = Arrays.copyOfRange(buffer, start + HEADER_LENGTH, start + HEADER_LENGTH + length);
            int type = buffer[start] & 0xFF;
            byte command = buffer[start + 1];
            start += HEADER_LENGTH + length;
            for (Callback callback : callbacks) {
                callback.onFrame(type, command, payload);
            }
        }
        received.reset();
        received.write(buffer, start, buffer.length - start);
    }

    /**
     * Ignores a link that has since been replaced or closed.
     */
    private class LinkListener implements EarbudsLink.Listener {
        private boolean isCurrent(EarbudsLink from) {
            return from == link;
        }

        @Override
        public void onConnected(EarbudsLink from) {
            if (isCurrent(from)) {
                setState(device, STATE_CONNECTED);
            }
        }

        @Override
        public void onReceive(EarbudsLink from, byte[] data) {
            if (isCurrent(from)) {
                DeviceManagerApi.this.onReceive(data);
            }
        }

        @Override
        public void onDisconnected(EarbudsLink from) {
            if (isCurrent(from)) {
                lost();
            }
        }
    }
}
