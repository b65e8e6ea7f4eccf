/*
 * Checks the LED settings of one simulated earbud bond, with the app set to English. The test
 * opens the home page's settings button and then the light-setting row. It taps the Pairing scene,
 * chooses Flashing in the details list, and checks the effect in the device's ADV info and in the
 * scene list after going back. All rows are found by their English labels, which is why setUp
 * fixes the language.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.back;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.click;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.closeAll;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.home;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.next;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.row;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.tap;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.text;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.utils.MultiLanguageUtils;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E4: the LED settings, opened from the other settings. The product's settings file names the
 * scenes and effects; the effect chosen for a scene is applied by the earbuds and listed on return.
 */
@RunWith(RobolectricTestRunner.class)
public class LedSettingsTest {
    /**
     * An address distinct from the other setting tests' devices.
     */
    private static final String MAC = "12:34:56:78:E4:01";

    @Before
    public void setUp() {
        ConnectedEarbuds.reset();
        // row matches visible text, so the labels must come out in English for "Pairing" and
        // "Flashing" to be found.
        MultiLanguageUtils.changeLanguageAndArea(RuntimeEnvironment.getApplication(), "en", "US");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void effectChosenForASceneIsApplied() {
        SimulatedDevice sim = bond(MAC);
        ContentActivity settings = click(home(sim, "jobsE-led").requireActivity(), R.id.btn_set);
        ContentActivity led = click(settings, R.id.cl_light_setting);
        RecyclerView scenes = led.findViewById(R.id.rv_led_settings_func);
        // Index of the scene row whose key text reads "Pairing"; its value must start as "Always
        // on".
        int pairing = row(scenes, R.id.tv_key_settings_two_key, "Pairing");
        assertEquals("Always on", text(scenes, pairing, R.id.tv_key_settings_two_value));

        tap(scenes, pairing);
        ContentActivity details = next(led);
        assertEquals("Pairing", ((TextView) details.findViewById(R.id.tv_topbar_title)).getText().toString());
        RecyclerView effects = details.findViewById(R.id.rv_dev_settings_func_list);
        tap(effects, row(effects, R.id.tv_func_settings_func, "Flashing"));
        // The effect now stored on the device for scene number 2 must be 2.
        assertEquals(2, deviceEffect(sim, 2));

        back(details);
        // The row is looked up again by label after returning, rather than reusing the earlier
        // index.
        assertEquals("Flashing", text(scenes, row(scenes, R.id.tv_key_settings_two_key, "Pairing"), R.id.tv_key_settings_two_value));
    }

    /**
     * Returns the effect of the first LED entry whose scene matches, or -1 when no entry does,
     * which fails any assertion expecting a real effect.
     */
    private static int deviceEffect(SimulatedDevice sim, int scene) {
        for (ADVInfoResponse.LedSettings led : RCSPController.getInstance().getADVInfo(sim.getBluetoothDevice()).getLedSettingsList()) {
            if (led.getScene() == scene) return led.getEffect();
        }
        return -1;
    }
}
