/*
 * Drives the screen-case settings end to end against simulated devices under Robolectric.
 * connectThePair bonds a case and its earbud partner and hands the case to the connect screen as a
 * scan result. It then waits until the screen-case home page has its view, D12Manager reports
 * everything connected and the common storehouse reports an update, and only then clicks the
 * compartment button to open settings. The three tests work on the shared settings activity and
 * caseSim, while ConnectedEarbuds.reset and closeAll keep state from crossing tests. editName and
 * text drive and read views inside settings.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.await;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.back;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.click;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.closeAll;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fragment;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.homePage;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idleFor;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.main;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.dialog.ResultDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeFragment;
import com.ixnevo.earbuds.ui.earphone.d12.screen.ScreenProtectionFragment;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * E6: the settings of a charging case with a screen (pid 3 / vid 1), connected with its earbuds
 * through the connect screen and opened from the screen-case home page. It shows the case's name and mic channel; the case is renamed
 * (it restarts and the screen closes), takes its own firmware update, opens the screensavers and
 * answers a confirmed factory reset.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseSettingsTest {
    /**
     * CASE is both the bond address and the EDR address in the scan message, so the connect screen
     * reaches the simulated case; BUDS is the partner whose firmware is checked to stay unchanged.
     */
    private static final String CASE = "12:34:56:78:E6:05";
    private static final String BUDS = "12:34:56:78:E6:02";
    /**
     * The simulated case that name, version and connection assertions are made against.
     */
    private SimulatedDevice caseSim;
    /**
     * Assigned last in connectThePair; the tests and both helpers look up their views in this
     * activity.
     */
    private ContentActivity settings;

    @Before
    public void connectThePair() {
        // Reset comes first so that bond starts with no devices or cached state left from an
        // earlier test.
        ConnectedEarbuds.reset();
        // setIds(1, 1, 3) matches the pid 3 / vid 1 put in the scan message below;
        // setOtaAvailable(true) goes with the isOta() condition awaited later and with the update
        // the firmware test installs.
        caseSim = bond(CASE, BUDS).setDeviceType(SimulatedDevice.TYPE_CASE).setIds(1, 1, 3).setName("Screen Case")
                .setBattery(0, 0, 60).setOtaAvailable(true);
        caseSim.setPartner(SimulatedDevice.get(BUDS).setIds(1, 1, 3).setName("Case Buds").setBattery(80, 75, 0));
        EarphoneMainActivity main = main("jobsE-case");
        // The home without a device has fetched the list of screen products.
        await(() -> !CacheUtil.getHideMac().isEmpty());

        // The case as the add-device list hands it to the connect screen, which links both halves.
        BleScanMessage message = new BleScanMessage();
        // pid, uid and vid repeat the ids given to caseSim; the device type and connect way mark a
        // case reached over BLE.
        message.setPid(3);
        message.setUid(1);
        message.setVid(1);
        message.setDeviceType(SimulatedDevice.TYPE_CASE);
        message.setConnectWay(SimulatedDevice.WAY_BLE);
        message.setEdrAddr(CASE);
        // The ScanDevice wraps the simulated case's BluetoothDevice together with this same
        // message.
        ScanDevice scanDevice = new ScanDevice(caseSim.getBluetoothDevice(), message, null, ScanDevice.TYPE_JIELI);
        // Earbuds type 3 is set to match pid 3.
        scanDevice.setEarbudsType(3);
        Bundle bundle = new Bundle();
        // The connect fragment is given both the scan device and the raw message, each under its
        // own key.
        bundle.putParcelable(EarphoneConnectFragment.KEY_CONNECT_DEV, scanDevice);
        bundle.putSerializable(EarphoneConnectFragment.KEY_CONNECT_BLE_MSG, message);
        ContentActivity.startContentActivity(main, EarphoneConnectFragment.class.getCanonicalName(), bundle);
        ContentActivity connect = next(main);
        // Advances idle time in 50 ms steps until the connect screen finishes itself.
        await(() -> {
            idleFor(50);
            return connect.isFinishing();
        });
        back(connect);
        // Clicking the compartment button is only safe once all four conditions hold: the home
        // page is the screen-case fragment, its view exists, both halves are connected, and an
        // update is flagged. Before that, the button may be absent.
        await(() -> {
            idleFor(50);
            Fragment page = homePage(main);
            return page instanceof D12HomeFragment && page.getView() != null && D12Manager.getInstance().allConnected()
                    && CustomCmdParsesHelper.getCommonStorehouse().isOta();
        });
        // click returns the ContentActivity that the compartment button opens; the 200 ms idle
        // lets its content load.
        settings = click(main, R.id.btn_iv_compart);
        idleFor(200);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void caseIsRenamedAndRestarts() {
        // The starting values: the name given by setName, and the mic channel shown as the left
        // earbud.
        assertEquals("Screen Case", text(R.id.tv_storehouse_name_value));
        assertEquals("Left earbud", text(R.id.tv_mic_value));

        // The case takes 18 bytes at most.
        EditNicknameDialog dialog = editName("耳机耳机耳机耳机");
        assertEquals(settings.getString(R.string.tip_empty_device_name_max), ShadowToast.getTextOfLatestToast());
        dialog.dismiss();
        idle();

        editName("My Case");
        // A valid name leads to a confirmation dialog, and its right button applies the name.
        fragment(settings, TitleContentTwoButtonDialog.class).getView().findViewById(R.id.btn_right).performClick();
        idle();
        // The new name reaches the simulated case and the stored device row, and the case drops
        // its connection.
        assertEquals("My Case", caseSim.getName());
        assertEquals("My Case", DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(CASE).getName());
        assertFalse(RCSPController.getInstance().isDeviceConnected(caseSim.getBluetoothDevice()));
        // The screen is still open right after the rename and only finishes once 2000 ms of idle
        // time have passed.
        assertFalse(settings.isFinishing());
        idleFor(2000);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void caseFirmwareIsUpdatedAndScreensaverEntryOpens() {
        // The case's own firmware (V_1.0.1.0 on the backend) goes to the case.
        ContentActivity update = click(settings, R.id.cl_ota);
        // The update screen is marked by the string "OTA" under CompartmentSettingFragment.OTA in
        // its fragment bundle.
        assertEquals("OTA", update.getIntent().getBundleExtra(ContentActivity.FRAGMENT_DATA).getString(CompartmentSettingFragment.OTA));
        idleFor(100);
        // Upgrading first shows an offer dialog whose content is the update note asserted next.
        update.findViewById(R.id.tv_upgrade_btn).performClick();
        await(() -> fragment(update, TitleContentTwoButtonDialog.class) != null);
        View offer = fragment(update, TitleContentTwoButtonDialog.class).getView();
        assertEquals("Case: faster screensaver transfer.", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        offer.findViewById(R.id.btn_right).performClick();
        // Accepting runs the update; this polls in 20 ms steps until a ResultDialog is shown.
        await(() -> {
            idleFor(20);
            return fragment(update, ResultDialog.class) != null;
        });
        assertEquals(update.getString(R.string.ota_result_success),
                ((TextView) fragment(update, ResultDialog.class).getView().findViewById(R.id.tv_result)).getText().toString());
        assertEquals("V_1.0.1.0", caseSim.getVersionName());
        assertEquals("V_1.0.0.0", SimulatedDevice.get(BUDS).getVersionName());

        settings.findViewById(R.id.cl_screen_protection).performClick();
        idleFor(100);
        // The screensaver row starts an activity, and its intent must name
        // ScreenProtectionFragment as the fragment to show.
        Intent screensaver = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenProtectionFragment.class.getCanonicalName(), screensaver.getStringExtra(ContentActivity.FRAGMENT_TAG));
    }

    @Test
    public void factoryResetIsConfirmedThenAnsweredByTheCase() {
        settings.findViewById(R.id.cl_factory_reset).performClick();
        idle();
        TitleContentTwoButtonDialog confirm = fragment(settings, TitleContentTwoButtonDialog.class);
        // The left button cancels, so the case stays connected and no reset is sent.
        confirm.getView().findViewById(R.id.btn_left).performClick();
        idle();
        assertTrue(RCSPController.getInstance().isDeviceConnected(caseSim.getBluetoothDevice()));

        settings.findViewById(R.id.cl_factory_reset).performClick();
        idle();
        // The second press of the reset row is confirmed with the right button.
        fragment(settings, TitleContentTwoButtonDialog.class).getView().findViewById(R.id.btn_right).performClick();
        // The case's answer ends the wait before its 8 s timeout, then it restarts.
        await(() -> {
            WaitingDialog waiting = fragment(settings, WaitingDialog.class);
            return waiting == null || !waiting.isShow();
        });
        // Half a second after the wait ends, the case has disconnected for its restart.
        idleFor(500);
        assertFalse(RCSPController.getInstance().isDeviceConnected(caseSim.getBluetoothDevice()));
        // Idling 8000 ms covers the timeout; if it had fired, it would have shown the
        // communication-exception and reset-failed toast.
        idleFor(8000);
        assertFalse(ShadowToast.showedToast(String.format("%s,%s%s", settings.getString(R.string.communication_exception),
                settings.getString(R.string.device_reset), settings.getString(R.string.failed))));
    }

    /**
     * Opens the name dialog from the storehouse-name row, types the name and confirms. It returns
     * the same dialog, which stays shown when the name is refused.
     */
    private EditNicknameDialog editName(String name) {
        settings.findViewById(R.id.cl_storehouse_name).performClick();
        idle();
        EditNicknameDialog dialog = fragment(settings, EditNicknameDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.edittext)).setText(name);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        return dialog;
    }

    /**
     * Searches under the content root of settings, so it finds only views of the settings screen.
     */
    private String text(int id) {
        View root = settings.findViewById(android.R.id.content);
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
