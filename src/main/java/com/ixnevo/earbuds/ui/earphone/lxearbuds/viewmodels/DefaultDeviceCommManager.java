/*
 * Holds a FIFO queue of Pending entries and at most one request in flight, in current.
 * sendRequest, the timeout runnable, onFrame and a disconnect each fill or clear current and then
 * call sendNext. sendNext is the only place a request goes out and a timer is armed. Each request
 * ends in one callback, either onComplete or onTimeout, and a null callback is allowed.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels;

import android.os.Handler;
import android.os.Looper;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceCommManager;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceManagerApi;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Sends requests one at a time through DeviceManagerApi: the next goes out when the earbuds have
 * answered the current one (a response frame with its command id) or it timed out. Runs on the
 * main thread.
 */
public class DefaultDeviceCommManager implements DeviceCommManager, DeviceManagerApi.Callback {
    /**
     * The number of milliseconds a sent request may wait for its response frame before onTimeout
     * runs.
     */
    static final long RESPONSE_TIMEOUT = 3000;

    private static volatile DefaultDeviceCommManager instance;

    private final DeviceManagerApi deviceManagerApi;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Pending> queue = new ArrayDeque<>();
    private Pending current;
    /**
     * A single shared Runnable, so removeCallbacks cancels exactly the armed timer. Only one timer
     * is ever armed, because only current has one.
     */
    private final Runnable timeout = this::onCurrentTimeout;

    private static class Pending {
        final Request request;
        final RequestCallback callback;

        Pending(Request request, RequestCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    private DefaultDeviceCommManager(DeviceManagerApi deviceManagerApi) {
        this.deviceManagerApi = deviceManagerApi;
        deviceManagerApi.addCallback(this);
    }

    public static DefaultDeviceCommManager getInstance() {
        if (instance == null) {
            synchronized (DefaultDeviceCommManager.class) {
                if (instance == null) {
                    instance = new DefaultDeviceCommManager(DeviceManagerApi.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void sendRequest(Request request, RequestCallback callback) {
        queue.add(new Pending(request, callback));
        sendNext();
    }

    /**
     * With no earbuds connected a request times out at once.
     */
    private void sendNext() {
        // Keeps looping while nothing is in flight. A request whose send fails times out and the
        // next is tried at once. For example, with no link and a queue of [A, B], both get
        // onTimeout within this one call.
        while (current == null && !queue.isEmpty()) {
            Pending next = queue.poll();
            if (deviceManagerApi.send(DeviceManagerApi.FRAME_REQUEST, next.request.getCommand(), next.request.getPayload())) {
                current = next;
                handler.postDelayed(timeout, RESPONSE_TIMEOUT);
            } else if (next.callback != null) {
                next.callback.onTimeout(next.request);
            }
        }
    }

    private void onCurrentTimeout() {
        Pending timedOut = current;
        // Cleared before the callback, so a sendRequest made from inside the callback goes out at
        // once.
        current = null;
        if (timedOut != null && timedOut.callback != null) {
            timedOut.callback.onTimeout(timedOut.request);
        }
        sendNext();
    }

    /**
     * Once the link is gone the request waiting for its answer, and every queued one, times out
     * at once.
     */
    @Override
    public void onConnectionStateChanged(ABDevice device, int state) {
        if (state == DeviceManagerApi.STATE_DISCONNECTED && current != null) {
            handler.removeCallbacks(timeout);
            onCurrentTimeout();
        }
    }

    @Override
    public void onFrame(int type, byte command, byte[] payload) {
        // A response is matched to the waiting request by command id alone. Notifications, answers
        // arriving after a timeout and answers to other commands are ignored here.
        if (type != DeviceManagerApi.FRAME_RESPONSE || current == null || current.request.getCommand() != command) {
            return;
        }
        // Cancels the timer first, so an answered request can never also time out.
        handler.removeCallbacks(timeout);
        Pending answered = current;
        current = null;
        if (answered.callback != null) {
            answered.callback.onComplete(answered.request, answered.request.parseResponse(payload));
        }
        sendNext();
    }
}
