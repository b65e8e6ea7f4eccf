package com.ixnevo.earbuds.ui.earphone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeFragment;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the device settings tests share: earbuds (simulated by the earbuds SDK stand-in) that
 * the app connects, a signed-in account on the backend stand-in, and screens opened the way
 * the app opens them. Call {@link #reset()} before and {@link #closeAll()} after each test.
 */
public final class ConnectedEarbuds {
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private static final Map<Activity, Activity> callers = new HashMap<>();

    private ConnectedEarbuds() {
    }

    /**
     * Forgets what an earlier test left: devices and links, queued device tasks, the connected
     * product's settings file and colours, and the last screen start.
     */
    public static void reset() {
        SimulatedDevice.clear();
        SyncTaskManager.getInstance().stopAllTask();
        MyRepository repository = Injection.provideMyRepository();
        repository.connectedDeviceConfigMLD.setValue(null);
        repository.bindColorInfoMLD.setValue(null);
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
    }

    /**
     * The phone's GPS is on and last knew this place; the location helper (a singleton holding the
     * location service of an earlier test's application) starts afresh.
     */
    public static void lastKnownLocation(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LocationHelper.getInstance().destroy();
    }

    /** Bonds the addresses with Bluetooth on; the simulated devices can then be shaped. */
    public static SimulatedDevice bond(String... macs) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        HashSet<BluetoothDevice> bonded = new HashSet<>();
        for (String mac : macs) {
            bonded.add(adapter.getRemoteDevice(mac));
        }
        shadowOf(adapter).setBondedDevices(bonded);
        return SimulatedDevice.get(macs[0]);
    }

    /** Bonds the earbuds, recorded as the connect screen leaves them, and links them through the SDK. */
    public static SimulatedDevice connect(String mac) {
        SimulatedDevice sim = bond(mac);
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(
                new CommonDevice(sim.getAddress(), 2, sim.getName(), sim.getPid(), sim.getUid()));
        RCSPController.getInstance().connectDevice(sim.getBluetoothDevice());
        idleFor(1000);
        assertTrue(RCSPController.getInstance().isDeviceConnected(sim.getBluetoothDevice()));
        return sim;
    }

    /** The main screen, as the app starts it for a signed-in account (its home without a device). */
    public static EarphoneMainActivity main(String account) {
        signIn(account);
        // The tools page on the main screen prepares its sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<EarphoneMainActivity> controller = Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The page the main screen's home shows. */
    public static Fragment homePage(EarphoneMainActivity main) {
        EarphoneHomeFragment home = (EarphoneHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        return home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
    }

    /**
     * The main screen with the bonded earbuds connected: its home page for them has read their
     * settings, recorded them, fetched the product's settings file and asked for an update, as
     * on every connection.
     */
    public static JLearbudsHomeFragment home(SimulatedDevice sim, String account) {
        // As the connect screen left them: recorded under their address.
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(
                new CommonDevice(sim.getAddress(), 2, sim.getName(), sim.getPid(), sim.getUid()));
        EarphoneMainActivity main = main(account);
        RCSPController.getInstance().connectDevice(sim.getBluetoothDevice());
        await(() -> {
            idleFor(50);
            Fragment page = homePage(main);
            return page instanceof JLearbudsHomeFragment && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.rv_function)).getChildCount() > 0
                    && Injection.provideMyRepository().connectedDeviceConfigMLD.getValue() != null;
        });
        return (JLearbudsHomeFragment) homePage(main);
    }

    /** Signs in on the backend stand-in through the app's repository, as a uuid login does. */
    public static void signIn(String uuid) {
        BackendServer.start();
        String[] token = new String[1];
        Injection.provideMyRepository().loginByDeviceId(uuid).subscribe(t -> token[0] = t, e -> fail(e.toString()));
        await(() -> token[0] != null);
        CacheUtil.setToken(token[0]);
    }

    /** Opens the fragment in ContentActivity with the caller's bundle, as the app's screens do. */
    public static ContentActivity open(Class<? extends Fragment> fragment, Bundle bundle) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        ContentActivity.startContentActivity(caller, fragment.getCanonicalName(), bundle);
        return next(caller);
    }

    /** The screen the caller opened next, started as Android would start it. */
    public static ContentActivity next(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return start(caller, intent);
    }

    /** The next screen the caller opened that shows the fragment; other screens it opened are passed over. */
    public static ContentActivity next(Activity caller, Class<? extends Fragment> fragment) {
        await(() -> {
            Intent intent = shadowOf(caller).peekNextStartedActivity();
            if (intent != null && !fragment.getCanonicalName().equals(intent.getStringExtra(ContentActivity.FRAGMENT_TAG))) {
                System.out.println("passed over: " + intent + " " + intent.getStringExtra(ContentActivity.FRAGMENT_TAG));
                shadowOf(caller).getNextStartedActivity();
                return false;
            }
            return intent != null;
        });
        return start(caller, shadowOf(caller).getNextStartedActivity());
    }

    private static ContentActivity start(Activity caller, Intent intent) {
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        opened.add(controller);
        callers.put(controller.get(), caller);
        idle();
        return controller.get();
    }

    /** Clicks the view and returns the screen it opened. */
    public static ContentActivity click(Activity caller, int viewId) {
        caller.findViewById(viewId).performClick();
        idle();
        return next(caller);
    }

    /** Closes the screen (as its back arrow does) and returns to its caller: result, then onResume. */
    public static void back(Activity screen) {
        controllerOf(screen).pause().stop().destroy();
        Activity caller = callers.remove(screen);
        ActivityController<? extends Activity> callerController = controllerOf(caller);
        callerController.pause();
        try {
            shadowOf(caller).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
        callerController.resume();
        idle();
    }

    private static ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) return controller;
        }
        throw new AssertionError("not opened here: " + activity);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return (T) child;
            }
        }
        return null;
    }

    /** The position of the first row whose view textId shows the text. */
    public static int row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(list, i, textId))) return i;
        }
        throw new AssertionError(text + " is not listed");
    }

    /** The text of a row's view (null when the row has no such view). */
    public static String text(RecyclerView list, int row, int textId) {
        list.scrollToPosition(row);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("row " + row + " is not shown", holder);
        TextView view = holder.itemView.findViewById(textId);
        return view == null ? null : view.getText().toString();
    }

    /** A finger's tap at the middle of the view, with the screen in touch mode as on a phone. */
    public static void fingerTap(View view) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        idle();
        View root = view.getRootView();
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float x = at[0] - rootAt[0] + view.getWidth() / 2f;
        float y = at[1] - rootAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Taps a row of the list. */
    public static void tap(RecyclerView list, int row) {
        list.scrollToPosition(row);
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    /**
     * The devices go (as when switched off) and every screen opened here closes, so that the app
     * forgets them and no callback of these screens outlives the test.
     */
    public static void closeAll() {
        for (BluetoothDevice device : RCSPController.getInstance().getConnectedDeviceList()) {
            RCSPController.getInstance().disconnectDevice(device);
        }
        idleFor(2000);
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = opened.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
        callers.clear();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (work on other threads, e.g. HTTP, posts back). */
    public static void await(BooleanSupplier condition) {
        // Counted in real sleeps: the clock the app sees stands still under Robolectric.
        for (int i = 0; ; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            if (i > 1000) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            idleFor(100);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A loaded machine may answer later: wait on in real time, the app's clock standing.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            idleFor(0);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
