/*
 * Drives the widget through Robolectric's ShadowAppWidgetManager. The test registers the provider,
 * creates a widget with the 4×2 layout, and asserts on the views getViewFor returns. Connecting is
 * simulated by joining a shadow Bluetooth adapter with a bonded device, SimulatedDevice battery
 * values, a saved CommonDevice row and RCSPController.connectDevice. MinePageTest.await then polls
 * until the widget reflects it. The second test taps Mine's item and builds ContentActivity from
 * the intent it produced.
 */
package com.ixnevo.earbuds.app_widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.RawSounds;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.mine.MinePageTest;
import com.ixnevo.earbuds.ui.welcome.WelcomeActivity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashSet;

/**
 * The home-screen battery widget: it shows the connected earbuds' battery, a tap opens the app,
 * and Mine's "widget" item shows how to add it.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetTest {
    /**
     * The bonded device, the SimulatedDevice entry and the database row must all use this same
     * address to describe one pair of earbuds.
     */
    private static final String MAC = "12:34:56:78:9A:BC";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // mLastStartTime is static, so it is zeroed here to keep a value from an earlier test out
        // of this one.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        // Must run before any activity that creates a MediaPlayer is built.
        RawSounds.register();
        SimulatedDevice.clear();
        // Signs in against the backend and stores the token, so the app starts as a signed-in
        // user.
        CacheUtil.setToken(TestBackend.signIn("widget@example.com"));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheConnectedEarbudsBatteryAndOpensTheApp() throws Exception {
        // The main activity is set up before the widget exists, and idling lets its posted work
        // finish.
        Robolectric.buildActivity(EarphoneMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, DeviceBatteryWidgetProvider.class);
        // createWidget needs the provider registered as installed first.
        widgets.addInstalledProvider(info);
        int id = widgets.createWidget(DeviceBatteryWidgetProvider.class, R.layout.desk_widget_battery_4_2);
        View widget = widgets.getViewFor(id);
        // Nothing is connected yet, so only the unconnected panel shows.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_widget_battery_unconnected).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.ll_widget_battery_connected).getVisibility());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        widget.findViewById(R.id.layout_widget_battery).performClick();
        // A tap on the widget opens WelcomeActivity rather than the main screen directly.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Earbuds the user added earlier connect while the app is open.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice buds = adapter.getRemoteDevice(MAC);
        shadowOf(buds).setName("Earbuds One");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(buds)));
        // Runtime permissions for scanning and connecting; without them the connect path may not
        // reach the device.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Three levels are set, but only the first, 80, is expected on the widget below.
        SimulatedDevice.get(MAC).setIds(1, 1, 1).setBattery(80, 70, 60);
        // Device type 2 with ids matching setIds, so the app finds the earbuds among those added
        // earlier.
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(MAC, 2, "Earbuds One", 1, 1));
        RCSPController.getInstance().connectDevice(buds);

        // Its settings give a one-piece battery: the widget shows that level.
        MinePageTest.await(() -> widget.findViewById(R.id.ll_widget_battery_connected).getVisibility() == View.VISIBLE
                && text(widget, R.id.tv_battery_headset_value).equals("80%"));
        // await has returned once the panel and 80% both show. The other panels are checked once,
        // at that moment.
        assertEquals(View.GONE, widget.findViewById(R.id.ll_widget_battery_unconnected).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_battery_headset).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.ll_battery_left).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.ll_battery_box).getVisibility());

        // The widget updates asynchronously after the disconnect, so the test polls again rather
        // than asserting at once.
        RCSPController.getInstance().disconnectDevice(buds);
        MinePageTest.await(() -> widget.findViewById(R.id.ll_widget_battery_unconnected).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, widget.findViewById(R.id.ll_widget_battery_connected).getVisibility());
    }

    @Test
    public void mineWidgetItemShowsTheGuide() {
        // openMine returns the main activity already on the Mine page.
        EarphoneMainActivity main = MinePageTest.openMine();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // tapMenu hands back the intent the item started. Robolectric does not launch it, so the
        // test builds ContentActivity from it.
        Intent guide = MinePageTest.tapMenu(main, R.string.mine_widget);
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page title must be the item's own label, and the web view's URL the widget_guide
        // string with ?language=US appended.
        assertEquals(app.getString(R.string.mine_widget), ((TextView) page.findViewById(R.id.tv_topbar_title)).getText().toString());
        assertEquals(app.getString(R.string.widget_guide) + "?language=US",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
