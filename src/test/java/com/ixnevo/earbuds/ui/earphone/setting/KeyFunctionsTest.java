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
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.adapter.FuncSettingsAdapter;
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
 * E2: the key settings of connected earbuds, opened from the home page's "button" entry and named
 * by the product's settings file from the backend. A gesture row opens its functions; the chosen one is written to the device, ticked,
 * and the list shows it on return.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyFunctionsTest {
    private static final String MAC = "12:34:56:78:E2:01";

    @Before
    public void setUp() {
        ConnectedEarbuds.reset();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void chosenFunctionIsWrittenToTheDeviceAndListed() {
        // English chosen in the app's language setting: the settings file names things per language.
        MultiLanguageUtils.changeLanguageAndArea(RuntimeEnvironment.getApplication(), "en", "US");
        SimulatedDevice sim = bond(MAC);
        ContentActivity keys = click(home(sim, "jobsE-keys").requireActivity(), R.id.btn_button);

        // Left earbud, double tap: "Next track" in the settings file (function 2 on the device).
        RecyclerView list = keys.findViewById(R.id.rv_device_settings_key_list);
        int row = leftDoubleTap(list);
        assertEquals("Next track", text(list, row, R.id.tv_key_settings_two_value));
        tap(list, row);
        ContentActivity details = next(keys);
        assertEquals("Left", ((TextView) details.findViewById(R.id.tv_topbar_title)).getText().toString());

        RecyclerView functions = details.findViewById(R.id.rv_dev_settings_func_list);
        int volumeUp = row(functions, R.id.tv_func_settings_func, "Volume up");
        tap(functions, volumeUp);
        assertEquals(4, deviceFunction(sim, 1, 2));
        assertTrue(((FuncSettingsAdapter) functions.getAdapter()).getItem(volumeUp).isSelected());

        back(details);
        assertEquals("Volume up", text(list, leftDoubleTap(list), R.id.tv_key_settings_two_value));
    }

    /** The "Left" row under the "Double Tap Setting" header. */
    private static int leftDoubleTap(RecyclerView list) {
        boolean inGroup = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String header = text(list, i, R.id.tv_key_settings_action);
            if (header != null) {
                inGroup = header.equals("Double Tap Setting");
            } else if (inGroup && "Left".equals(text(list, i, R.id.tv_key_settings_two_key))) {
                return i;
            }
        }
        throw new AssertionError("no left double tap row");
    }

    private static int deviceFunction(SimulatedDevice sim, int key, int action) {
        ADVInfoResponse info = RCSPController.getInstance().getADVInfo(sim.getBluetoothDevice());
        for (ADVInfoResponse.KeySettings setting : info.getKeySettingsList()) {
            if (setting.getKeyNum() == key && setting.getAction() == action) return setting.getFunction();
        }
        return -1;
    }
}
