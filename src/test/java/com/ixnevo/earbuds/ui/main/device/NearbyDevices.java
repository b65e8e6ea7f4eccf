package com.ixnevo.earbuds.ui.main.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceManagerApi;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link.SimulatedEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.DeviceRepository;
import com.ixnevo.earbuds.ui.earphone.tool.BTScanHelper;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * What the device finding and connecting tests share: a signed-in phone with Bluetooth and
 * location on and granted, earbuds nearby (the earbuds SDK stand-in's bonded devices, LX earbuds),
 * and the screens opened the way the app opens them. Call {@link #prepare(String)} before and
 * {@link #closeAll()} after each test.
 */
public final class NearbyDevices {
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private static final Set<BluetoothDevice> bonded = new HashSet<>();

    private NearbyDevices() {
    }

    public static void prepare(String account) {
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // A fresh database in this test's app data, and fresh repositories: what earlier tests left
        // (devices, a connection, a value still waiting to be posted) is gone.
        ReflectionHelpers.setStaticField(DbHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(MyRepository.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(AppViewModelFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(DeviceRepository.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        bonded.clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        SimulatedDevice.clear();
        SimulatedEarbuds.clear();
        DeviceManagerApi.getInstance().disconnect();
        // Devices earlier tests' scans found are not nearby any more.
        BTScanHelper.getInstance().clearCache();
        // The tools page on the main screen prepares its sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        BackendServer.start();
        String[] token = new String[1];
        Injection.provideMyRepository().loginByDeviceId(account).subscribe(t -> token[0] = t);
        await(() -> token[0] != null);
        CacheUtil.setToken(token[0]);
    }

    /** The earbuds SDK's earbuds at this address, nearby, advertising this name. */
    public static BluetoothDevice earbuds(String mac, String name) {
        BluetoothDevice device = named(mac, name);
        bonded.add(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        return device;
    }

    /** LX earbuds at this address, nearby, advertising this name. */
    public static SimulatedEarbuds lxEarbuds(String mac, String name) {
        named(mac, name);
        return SimulatedEarbuds.add(mac);
    }

    private static BluetoothDevice named(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    public static EarphoneMainActivity home() {
        ActivityController<EarphoneMainActivity> controller = Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The page home shows in its content area (none-device page or a device's page). */
    public static Fragment homeContent(EarphoneMainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EarphoneHomeFragment) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
            }
        }
        return null;
    }

    /** Opens the fragment in ContentActivity with the caller's bundle, as the app's screens do. */
    public static ContentActivity open(Class<? extends Fragment> fragment, Bundle bundle) {
        return start(new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra(ContentActivity.FRAGMENT_TAG, fragment.getCanonicalName())
                .putExtra(ContentActivity.FRAGMENT_DATA, bundle));
    }

    public static ContentActivity start(Intent intent) {
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen the activity opens (skipping the services it starts). */
    public static Intent nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && next[0].hasExtra(ContentActivity.FRAGMENT_TAG);
        });
        return next[0];
    }

    /**
     * Closes every screen opened here and lets the earbuds go, so that none of their listeners or
     * links outlives the test.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
        SimulatedDevice.clear();
        SimulatedEarbuds.clear();
        BTScanHelper.getInstance().clearCache();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on other threads, e.g. HTTP, posts back). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 500) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
