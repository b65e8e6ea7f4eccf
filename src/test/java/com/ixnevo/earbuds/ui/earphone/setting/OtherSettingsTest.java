/*
 * Exercises the earbuds' other-settings screen for one simulated bond named "Earbuds One", in
 * English. openSettings opens the home page, clicks its settings button and checks that
 * OtherSettingFragment is shown. Each test then drives rows of that shared settings activity and
 * checks the outcome on sim, in the device's ADV info, in the database or in toasts. rename enters
 * a name and returns the restart dialog: its left button keeps the connection, its right button
 * restarts the earbuds. The two text helpers read TextViews under the content root or under a
 * given view.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.await;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.back;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.click;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.closeAll;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fragment;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.home;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idleFor;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.row;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeFragment;
import com.ixnevo.earbuds.utils.MultiLanguageUtils;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import me.goldze.mvvmhabit.base.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * E3: the earbuds' other settings, opened from the home page's settings button. The name is
 * changed now (the earbuds restart) or for the next start; the work mode is set on the device;
 * the mic channel shows the product file's name; a factory reset needs both earbuds out.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest {
    private static final String MAC = "12:34:56:78:E3:01";
    /**
     * The simulated earbuds whose name, connection and settings the tests compare with the screen.
     */
    private SimulatedDevice sim;
    /**
     * The activity opened by the settings button; every test and helper works within it.
     */
    private ContentActivity settings;

    @Before
    public void openSettings() {
        ConnectedEarbuds.reset();
        // Rows are found by English labels such as "Gaming" and "Right", so English is set before
        // anything opens.
        MultiLanguageUtils.changeLanguageAndArea(RuntimeEnvironment.getApplication(), "en", "US");
        sim = bond(MAC).setName("Earbuds One");
        JLearbudsHomeFragment home = home(sim, "jobsE-other");
        settings = click(home.requireActivity(), R.id.btn_set);
        // Fails at once if the settings button opened some other fragment.
        assertNotNull(fragment(settings, OtherSettingFragment.class));
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void renameForNextStartThenNow() {
        assertEquals("Earbuds One", text(R.id.tv_modify_name_value));

        // Left button: the name goes to the device and the database and shows on screen, but the
        // earbuds stay connected and the screen stays open.
        rename("My Buds").getView().findViewById(R.id.btn_left).performClick();
        idle();
        assertEquals("My Buds", sim.getName());
        assertEquals("My Buds", DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(MAC).getName());
        assertEquals("My Buds", text(R.id.tv_modify_name_value));
        assertTrue(RCSPController.getInstance().isDeviceConnected(sim.getBluetoothDevice()));
        assertFalse(settings.isFinishing());

        // Right button: within 500 ms the earbuds disconnect to restart and the settings screen
        // finishes.
        rename("Buds Now").getView().findViewById(R.id.btn_right).performClick();
        idleFor(500);
        assertEquals("Buds Now", sim.getName());
        assertFalse(RCSPController.getInstance().isDeviceConnected(sim.getBluetoothDevice()));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void emptyOrTooLongNameIsRefused() {
        settings.findViewById(R.id.cl_modify_name).performClick();
        idle();
        EditNicknameDialog dialog = fragment(settings, EditNicknameDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.edittext)).setText("");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(settings.getString(R.string.tip_empty_device_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShow());
        dialog.dismiss();

        // Fifteen characters fit the field but not the earbuds (32 bytes).
        rename("耳机耳机耳机耳机耳机耳机").getView().findViewById(R.id.btn_left).performClick();
        idle();
        assertEquals(settings.getString(R.string.settings_failed_dev_name_len_over_limit), ShadowToast.getTextOfLatestToast());
        assertEquals("Earbuds One", sim.getName());
    }

    @Test
    public void workModeIsSetOnTheDevice() {
        ContentActivity details = click(settings, R.id.cl_work_mode);
        RecyclerView modes = details.findViewById(R.id.rv_dev_settings_func_list);
        // Choosing "Gaming" writes work model 2 to the device, and the row shows it after going
        // back.
        tap(modes, row(modes, R.id.tv_func_settings_func, "Gaming"));
        assertEquals(2, RCSPController.getInstance().getADVInfo(sim.getBluetoothDevice()).getWorkModel());

        back(details);
        assertEquals("Gaming", text(R.id.tv_work_mode_value));
    }

    @Test
    public void micChannelIsNamedAsTheProductFileNamesIt() {
        // Before any change, the mic channel reads "Auto"; after "Right" is chosen, the row shows
        // that label.
        assertEquals("Auto", text(R.id.tv_mic_value));
        ContentActivity details = click(settings, R.id.cl_mic);
        RecyclerView channels = details.findViewById(R.id.rv_dev_settings_func_list);
        tap(channels, row(channels, R.id.tv_func_settings_func, "Right"));
        back(details);
        assertEquals("Right", text(R.id.tv_mic_value));
    }

    @Test
    public void micChannelsStayTheirOwnBesideTheNewerWorkModes() {
        // An older settings file that also lists the newer work modes.
        DeviceConfigBean config = Injection.provideMyRepository().connectedDeviceConfigMLD.getValue().getDeviceConfigBean();
        DeviceConfigBean.WorkModeNew modes = new DeviceConfigBean.WorkModeNew();
        modes.setValue(config.getWork_mode());
        config.setWork_mode_new(modes);
        ContentActivity details = click(settings, R.id.cl_mic);
        RecyclerView channels = details.findViewById(R.id.rv_dev_settings_func_list);
        tap(channels, row(channels, R.id.tv_func_settings_func, "Left"));
        back(details);
        assertEquals("Left", text(R.id.tv_mic_value));
    }

    @Test
    public void factoryResetNeedsBothEarbudsOut() {
        // Writes setting 5 with the byte 2 to the device, then sets the middle battery value to
        // zero.
        RCSPController.getInstance().modifyDeviceSettingsInfo(sim.getBluetoothDevice(), 5, new byte[]{2}, null);
        sim.setBattery(80, 0, 60);
        idle();
        settings.findViewById(R.id.cl_factory_reset).performClick();
        idle();
        // In that state, reset is refused with the monaural toast, and neither the confirm dialog
        // nor the waiting dialog appears.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(settings.getString(R.string.it_is_currently_monaural)));
        assertNull(fragment(settings, TitleContentTwoButtonDialog.class));
        assertFalse(waiting());

        // With both earbud values non-zero, the same row shows the factory-reset confirmation.
        sim.setBattery(80, 75, 60);
        idle();
        settings.findViewById(R.id.cl_factory_reset).performClick();
        idle();
        TitleContentTwoButtonDialog confirm = fragment(settings, TitleContentTwoButtonDialog.class);
        assertEquals(settings.getString(R.string.function_factory_reset_comfirm), text(confirm.getView(), R.id.tv_content));
        confirm.getView().findViewById(R.id.btn_right).performClick();
        // The earbuds answer (parsed off the main thread), go back to their defaults and restart.
        await(() -> !waiting());
        // After the answer, the earbuds disconnect and the screen finishes; 3000 ms later the
        // device reads work model 1.
        idleFor(500);
        assertFalse(RCSPController.getInstance().isDeviceConnected(sim.getBluetoothDevice()));
        assertTrue(settings.isFinishing());
        idleFor(3000);
        assertEquals(1, RCSPController.getInstance().getADVInfo(sim.getBluetoothDevice()).getWorkModel());
    }

    /**
     * True only while a WaitingDialog exists and is showing.
     */
    private boolean waiting() {
        WaitingDialog dialog = fragment(settings, WaitingDialog.class);
        return dialog != null && dialog.isShow();
    }

    @Test
    public void renameDialogComesBackAfterRotation() {
        settings.findViewById(R.id.cl_modify_name).performClick();
        idle();
        // The activity is recreated while the dialog is open. The new instance is taken from
        // AppManager, because settings still points at the old one.
        settings.recreate();
        idle();
        View dialog = fragment((ContentActivity) AppManager.getAppManager().currentActivity(), EditNicknameDialog.class).getView();
        assertEquals(settings.getString(R.string.edit_device_name), text(dialog, R.id.tv_title));
        // The restored dialog keeps its title, the 15-character hint and the current name as its
        // text.
        assertEquals(settings.getString(R.string.most_character, 15), text(dialog, R.id.tv_hint));
        assertEquals("Earbuds One", text(dialog, R.id.edittext));
    }

    /**
     * Opens the name dialog, types the name and confirms. It asserts that the restart dialog shows
     * and returns it, so the caller picks the button.
     */
    private TitleContentTwoButtonDialog rename(String name) {
        settings.findViewById(R.id.cl_modify_name).performClick();
        idle();
        EditNicknameDialog dialog = fragment(settings, EditNicknameDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.edittext)).setText(name);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        TitleContentTwoButtonDialog reboot = fragment(settings, TitleContentTwoButtonDialog.class);
        assertTrue(reboot.isShow());
        return reboot;
    }

    /**
     * Reads only within the settings screen's content root.
     */
    private String text(int id) {
        return text(settings.findViewById(android.R.id.content), id);
    }

    /**
     * Looks the view up under the given root, so it also reads text inside dialogs.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
