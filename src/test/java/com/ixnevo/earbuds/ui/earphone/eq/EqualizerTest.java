/*
 * Drives the equaliser screen (`EqFragment`) against a `SimulatedDevice` connected through
 * `RCSPController`. It checks what the device holds, not only what the screen shows. `touch`,
 * `drag` and `turn` produce one down-and-up tap at a computed point in a view and then run the
 * looper. `deviceEq` and `deviceHighAndBass` read the device back. Each adds a callback for one
 * event, asks the SDK to query the device, runs the looper so the reply arrives, then removes the
 * callback so repeated reads do not pile up listeners.
 */
package com.ixnevo.earbuds.ui.earphone.eq;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.closeAll;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.connect;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.custormview.VolumeRotatingView;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E1: the equaliser screen of connected earbuds. A preset or the custom curve is applied by the
 * device; the curve's bars only move in custom mode; the bass and treble knobs set the device;
 * the volume knob and the phone's music volume follow each other.
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    /**
     * Address of the simulated earbuds both tests connect.
     */
    private static final String MAC = "12:34:56:78:E1:01";

    @Before
    public void setUp() {
        // Clears the shared connection state so each test starts with nothing connected.
        ConnectedEarbuds.reset();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void presetAndCustomCurveAreAppliedByTheDevice() {
        SimulatedDevice sim = connect(MAC);
        ContentActivity activity = open(EqFragment.class, null);
        RecyclerView modes = activity.findViewById(R.id.rv_eq_mode);
        RecyclerView bars = activity.findViewById(R.id.rv_vsbs);

        // Mode 1 is a preset; the device must report it back as its mode.
        clickMode(modes, 1);
        assertEquals(1, deviceEq(sim).getMode());

        // Outside custom mode the curve's bars take no touch, so nothing is sent.
        drag(bars, 0, 0.0f);
        assertEquals(1, deviceEq(sim).getMode());

        // Mode 6 is the mode in which the bars react, as the second drag shows.
        clickMode(modes, 6);
        assertEquals(6, deviceEq(sim).getMode());
        // Dragging band 0 to the very top of its bar sets that band to 12 on the device.
        drag(bars, 0, 0.0f);
        EqInfo eq = deviceEq(sim);
        assertEquals(6, eq.getMode());
        assertEquals(12, eq.getValue()[0]);
    }

    @Test
    public void knobsSetBassTrebleAndFollowThePhoneVolume() {
        SimulatedDevice sim = connect(MAC);
        ContentActivity activity = open(EqFragment.class, null);
        VolumeRotatingView bass = activity.findViewById(R.id.rotat_bass);
        VolumeRotatingView treble = activity.findViewById(R.id.rotat_height);
        VolumeRotatingView main = activity.findViewById(R.id.rotat_main);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The knobs show the device's values once it reports them, then set it when turned.
        assertEquals(0, bass.getValue());
        // Bass turned fully up and treble fully down; the device reports them as [high, bass] =
        // [-12, 12], and the knobs then show the same values.
        turn(bass, 1f);
        turn(treble, 0f);
        int[] highBass = deviceHighAndBass(sim);
        assertEquals(-12, highBass[0]);
        assertEquals(12, highBass[1]);
        assertEquals(-12, treble.getValue());
        assertEquals(12, bass.getValue());

        // Knob -> phone volume (the device follows the phone's volume) ...
        turn(main, 1f);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // ... and phone volume -> knob.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        idle();
        assertEquals(3, main.getValue());
    }

    /**
     * Maps the mode to its list position with the adapter's own lookup. It scrolls there and runs
     * the looper so a view holder is bound, and fails with the mode in the message if none is.
     */
    private static void clickMode(RecyclerView modes, int mode) {
        RecyclerView.Adapter<?> adapter = modes.getAdapter();
        int position = ((com.ixnevo.earbuds.ui.earphone.adapter.EqModeAdapter) adapter).getSlect(mode);
        modes.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = modes.findViewHolderForAdapterPosition(position);
        assertNotNull("mode " + mode + " is not shown", holder);
        holder.itemView.performClick();
        idle();
    }

    /** Drags band of the curve to the given height (0 top, 1 bottom of the bar) and lets go. */
    private static void drag(RecyclerView bars, int band, float height) {
        // The bar is the first child of the band's item view. Its position inside the list is its
        // own offset plus the item's offset, so the point is taken at the bar's centre
        // horizontally. A height of 0 lands on the bar's top edge.
        View bar = ((ViewGroup) bars.getLayoutManager().findViewByPosition(band)).getChildAt(0);
        float x = bar.getLeft() + ((View) bar.getParent()).getLeft() + bar.getWidth() / 2f;
        float y = ((View) bar.getParent()).getTop() + bar.getTop() + bar.getHeight() * height;
        touch(bars, x, y);
    }

    /** Turns the knob to the given share of its range (0 = lowest, 1 = highest). */
    private static void turn(VolumeRotatingView knob, float share) {
        // The knob spans 270 degrees, starting at 135 degrees. Share 0 gives 135 (lower left, as
        // screen y grows downward), share 0.5 gives 270 (straight up) and share 1 gives 405, which
        // is 45 (lower right). The radius of a third of the width keeps the point inside the knob.
        double angle = Math.toRadians(135 + 270 * share);
        float r = knob.getWidth() / 3f;
        touch(knob, knob.getWidth() / 2f + (float) (Math.cos(angle) * r), knob.getHeight() / 2f + (float) (Math.sin(angle) * r));
    }

    private static void touch(View view, float x, float y) {
        // Down and up share one time and point, making a tap; each event is recycled after
        // dispatch and the looper runs once both are sent.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The device's equaliser, as the SDK reads it back. */
    private static EqInfo deviceEq(SimulatedDevice sim) {
        // A one-slot array so the anonymous callback can hand the value out; it stays null if no
        // `onEqChange` arrives during `idle`.
        EqInfo[] eq = new EqInfo[1];
        BTRcspEventCallback callback = new BTRcspEventCallback() {
            @Override
            public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
                eq[0] = eqInfo;
            }
        };
        RCSPController.getInstance().addBTRcspEventCallback(callback);
        // The null second argument means the reply comes only through the event callback added
        // above.
        RCSPController.getInstance().getEqInfo(sim.getBluetoothDevice(), null);
        idle();
        RCSPController.getInstance().removeBTRcspEventCallback(callback);
        return eq[0];
    }

    private static int[] deviceHighAndBass(SimulatedDevice sim) {
        // Stays {0, 0} if no `onHighAndBassChange` arrives while the looper runs.
        int[] values = new int[2];
        BTRcspEventCallback callback = new BTRcspEventCallback() {
            @Override
            public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
                values[0] = high;
                values[1] = bass;
            }
        };
        RCSPController.getInstance().addBTRcspEventCallback(callback);
        RCSPController.getInstance().getHighAndBassValue(sim.getBluetoothDevice(), null);
        idle();
        RCSPController.getInstance().removeBTRcspEventCallback(callback);
        return values;
    }
}
