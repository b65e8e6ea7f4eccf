// Stand-in for the Bluetooth serial (SPP-like) link between the phone and a pair of LX earbuds.
// Instead of a radio it hands the bytes to the simulated earbuds (SimulatedEarbuds) in this process
// and back; everything reaches the listener on the main looper, as a socket reader would post it.
package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

public final class EarbudsLink {
    /** How long opening the link takes. */
    static final long CONNECT_DELAY = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private SimulatedEarbuds earbuds;
    private boolean open;
    private boolean closed;

    public interface Listener {
        void onConnected(EarbudsLink link);

        void onReceive(EarbudsLink link, byte[] data);

        /** The link failed to open or the earbuds dropped it (not called after close()). */
        void onDisconnected(EarbudsLink link);
    }

    private EarbudsLink(Listener listener) {
        this.listener = listener;
    }

    /**
     * Opens a link to the earbuds at this address; it fails when Bluetooth is off or no earbuds
     * there are in range.
     */
    public static EarbudsLink connect(String address, Listener listener) {
        EarbudsLink link = new EarbudsLink(listener);
        link.handler.postDelayed(() -> link.open(address), CONNECT_DELAY);
        return link;
    }

    private void open(String address) {
        if (closed) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        SimulatedEarbuds target = SimulatedEarbuds.find(address);
        if (adapter == null || !adapter.isEnabled() || target == null) {
            closed = true;
            listener.onDisconnected(this);
            return;
        }
        earbuds = target;
        open = true;
        target.attach(this);
        listener.onConnected(this);
    }

    /** False once the link is closed. */
    public boolean write(byte[] data) {
        if (!open) return false;
        byte[] copy = data.clone();
        SimulatedEarbuds target = earbuds;
        handler.post(() -> target.onData(this, copy));
        return true;
    }

    /** The phone closes the link. */
    public void close() {
        closed = true;
        if (open) {
            open = false;
            earbuds.detach(this);
        }
    }

    boolean isOpen() {
        return open;
    }

    /** Bytes from the earbuds to the phone. */
    void deliver(byte[] data) {
        handler.post(() -> {
            if (open) listener.onReceive(this, data);
        });
    }

    /** The earbuds drop the link (they restart or leave range). */
    void drop() {
        if (!open) return;
        open = false;
        closed = true;
        handler.post(() -> listener.onDisconnected(this));
    }
}
