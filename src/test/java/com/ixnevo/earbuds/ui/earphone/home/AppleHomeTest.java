/*
 * Bonds simulated earbuds under a given pid and vid with a stored device record, starts the main
 * activity and connects them through RCSPController. It waits until the home page is an
 * AppleFragment whose key list has laid-out rows and whose battery label exists. The test then
 * checks the name and both battery values, and that the key list holds six items. It also checks
 * that tapping the first row starts nothing, while tapping the second starts the key details
 * screen with that row's key as data. The @Config qualifiers fix the screen at 411 by 891 dp for
 * the layout.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.bean.KeyBean;
import com.ixnevo.earbuds.ui.earphone.setting.DevSettingsDetailsFragment;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Earbuds with pid 6 / vid 58 get the Apple-style home: name, battery and the device's keys
 * grouped under their gestures; a key row opens its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppleHomeTest {
    private static final String MAC = "12:34:56:78:9A:06";

    @After
    public void disconnect() {
        ConnectedEarbuds.closeAll();
    }

    /**
     * Up to 300 steps, each advancing the looper by 50 ms of app time (15 s in all) and sleeping
     * 10 ms, are followed by up to 20 s of real time with the clock standing still. The final
     * assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A loaded machine may answer later: wait on in real time, the app's clock standing.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsBatteryAndKeysAndOpensAKey() throws Exception {
        ConnectedEarbuds.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        BluetoothDevice buds = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(buds).setName("Pods");
        // Battery values 90 and 85 are the ones later read from the left and right labels as "90%"
        // and "85%"; the third value, 70, is not checked here.
        ConnectedEarbuds.bond(MAC).setIds(58, 58, 6).setBattery(90, 85, 70);
        // A stored record with the same address and name stands beside the bond; its last two
        // values repeat the 6 and 58 in the test's description.
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(MAC, 2, "Pods", 6, 58));

        EarphoneMainActivity activity = ConnectedEarbuds.main("jobsD-apple");
        // With no connect screen in this test, the connection is started directly on the
        // controller.
        RCSPController.getInstance().connectDevice(buds);
        // A one-element array lets the lambda below store the page it found.
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            page[0] = ConnectedEarbuds.homePage(activity);
            // Laid-out children are required, not just adapter items, because the test later reads
            // rows through getChildAt.
            return page[0] instanceof AppleFragment && page[0].getView() != null
                    && ((RecyclerView) page[0].getView().findViewById(R.id.rv_device_settings_key_list)).getChildCount() > 0
                    && page[0].getView().findViewById(R.id.tv_battery_left_value) != null;
        });
        assertEquals("Pods", ((TextView) page[0].getView().findViewById(R.id.tv_name)).getText().toString());
        // The product's config (electric 2): both earbuds' batteries.
        assertEquals("90%", ((TextView) page[0].getView().findViewById(R.id.tv_battery_left_value)).getText().toString());
        assertEquals("85%", ((TextView) page[0].getView().findViewById(R.id.tv_battery_right_value)).getText().toString());

        // The device's four keys under two gestures: a header and two keys each.
        RecyclerView keys = page[0].getView().findViewById(R.id.rv_device_settings_key_list);
        // getItemCount counts adapter items, so this holds even if some rows are not laid out.
        assertEquals(6, keys.getAdapter().getItemCount());
        // Row 0 is a header: it only has to carry some text, and a click on it must start no
        // activity.
        String header = ((TextView) keys.getChildAt(0).findViewById(R.id.tv_key_settings_action)).getText().toString();
        assertTrue(header.length() > 0);
        keys.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The start time is reset before the click that is expected to launch a screen.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
        keys.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevSettingsDetailsFragment.class.getCanonicalName(), intent.getStringExtra(ContentActivity.FRAGMENT_TAG));
        // The key is read back from the FRAGMENT_DATA bundle under "key_bean". Its function must
        // equal the second value text shown in the clicked row.
        KeyBean key = intent.getBundleExtra(ContentActivity.FRAGMENT_DATA).getParcelable("key_bean");
        assertEquals(((TextView) keys.getChildAt(1).findViewById(R.id.tv_key_settings_two_value)).getText().toString(), key.getFunction());
    }
}
