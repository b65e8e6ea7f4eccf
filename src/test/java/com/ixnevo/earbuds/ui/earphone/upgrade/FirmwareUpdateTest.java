/*
 * Bonds a simulated earbud that reports it takes updates and opens the update page through the
 * home page and the settings. It then drives the check, offer, download and write through their
 * dialogs while the stub backend serves the newer version. shown returns a DialogFragment only
 * while its dialog is showing. await and idleFor let background work and the main looper run until
 * a condition holds. rotate recreates the update page and re-reads the current activity, because
 * the old reference belongs to the destroyed instance. Tests that change the battery or version of
 * sim do so before openUpdate.
 */
package com.ixnevo.earbuds.ui.earphone.upgrade;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.await;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.click;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.closeAll;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fragment;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.home;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.ResultDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.UpgradeProgressDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;

/**
 * E7: the firmware update of earbuds at V_1.0.0.0, opened from the other settings. The backend
 * offers V_1.0.1.0 for their product (pid 1 / vid 1): it is shown, downloaded and written to the
 * earbuds with progress, and the result is shown. A file the earbuds can't read ends in the
 * error result; low batteries or no newer version stop the check.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private static final String MAC = "12:34:56:78:E7:01";
    /**
     * The simulated earbuds. Its version name shows whether the write reached them.
     */
    private SimulatedDevice sim;
    /**
     * The update page. It is reassigned by rotate, so helpers always read the live instance.
     */
    private ContentActivity update;

    @Before
    public void setUp() {
        ConnectedEarbuds.reset();
        // Rebonded in every test, so version and battery start from their defaults before a test
        // changes them.
        sim = bond(MAC).setName("Earbuds One").setOtaAvailable(true);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private void openUpdate() {
        // The home page asks the earbuds whether they take updates; their answer shows the entry.
        Activity homeScreen = home(sim, "jobsE-ota").requireActivity();
        // Blocks until the parsed reply says the earbuds take updates, so the settings page is
        // opened only after that.
        await(() -> CustomCmdParsesHelper.getInstance().getCommonEarbuds().isOta());
        // Each click returns the ContentActivity it opened, so settings and then the update page
        // follow on from each other.
        ContentActivity settings = click(homeScreen, R.id.btn_set);
        update = click(settings, R.id.cl_ota);
    }

    /** Checks for an update and accepts the new version offered. */
    private void checkAndAccept() {
        update.findViewById(R.id.tv_upgrade_btn).performClick();
        // The offer appears only after the backend has answered the check, so the test waits for
        // it.
        await(() -> shown(TitleContentTwoButtonDialog.class) != null);
        View offer = shown(TitleContentTwoButtonDialog.class).getView();
        // The title is the version string formatted into the new-version text.
        assertEquals(update.getString(R.string.new_ota_version, "V_1.0.1.0"), text(offer, R.id.tv_title));
        assertEquals("Steadier connection and longer battery life.", text(offer, R.id.tv_content));
        offer.findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void newVersionIsDownloadedAndWrittenToTheEarbuds() {
        openUpdate();
        assertEquals("V_1.0.0.0", text(update.findViewById(android.R.id.content), R.id.tv_current_version));
        checkAndAccept();
        // Collects the bar's value on each poll, to prove the progress moved through intermediate
        // values.
        List<Integer> progress = new ArrayList<>();
        await(() -> {
            // Each poll runs the looper forward before sampling, so progress posted to the main
            // thread has landed.
            idleFor(20);
            UpgradeProgressDialog dialog = shown(UpgradeProgressDialog.class);
            if (dialog != null) progress.add(((ProgressBar) dialog.getView().findViewById(R.id.pb_upgrade_progress)).getProgress());
            return shown(ResultDialog.class) != null;
        });
        // A value strictly between 0 and 100 shows real progress, not only the start and the end.
        assertTrue(progress.stream().anyMatch(p -> p > 0 && p < 100));
        View result = shown(ResultDialog.class).getView();
        // The result dialog's window is 80% of the screen wide.
        assertEquals(Math.round(update.getResources().getDisplayMetrics().widthPixels * 0.8f), result.getRootView().getWidth());
        assertEquals(update.getString(R.string.ota_result_success), text(result, R.id.tv_result));
        // The simulated device now reports the offered version, so the write reached the earbuds.
        assertEquals("V_1.0.1.0", sim.getVersionName());

        // The result button closes the update page.
        result.findViewById(R.id.tv_result_btn).performClick();
        idle();
        assertTrue(update.isFinishing());
    }

    @Test
    public void progressAndResultDialogsComeThroughRotation() {
        openUpdate();
        checkAndAccept();
        // Waits until the write is under way, so the rotation lands mid-update.
        await(() -> {
            idleFor(20);
            return shown(UpgradeProgressDialog.class) != null;
        });
        rotate();
        await(() -> {
            idleFor(20);
            return shown(ResultDialog.class) != null;
        });
        // The recreated progress dialog, which nothing updates or dismisses, closed itself.
        assertNull(shown(UpgradeProgressDialog.class));
        // A second rotation while the result is showing; the recreated result dialog keeps the
        // success text.
        rotate();
        assertEquals(update.getString(R.string.ota_result_success), text(shown(ResultDialog.class).getView(), R.id.tv_result));
    }

    private void rotate() {
        update.recreate();
        // Lets the recreation finish before the new activity is read from the activity stack.
        idle();
        update = (ContentActivity) AppManager.getAppManager().currentActivity();
    }

    @Test
    public void unreadableFileEndsInTheErrorResult() throws Exception {
        openUpdate();
        checkAndAccept();
        // The download is saved in the upgrade folder; spoil it before the app goes on with it.
        File file = new File(HealthUtil.createFilePath(update, "upgrade"), "earbuds_one_1.0.1.0.ufw");
        // Polls for up to 500 × 10 ms = 5 s until the download holds at least 8192 bytes.
        for (int i = 0; i < 500 && file.length() < 8192; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        try (RandomAccessFile spoiled = new RandomAccessFile(file, "rw")) {
            // Truncating to zero length leaves the earbuds a file they can't read.
            spoiled.setLength(0);
        }
        await(() -> {
            idleFor(20);
            return shown(ResultDialog.class) != null;
        });
        String message = text(shown(ResultDialog.class).getView(), R.id.tv_result);
        assertFalse(message.equals(update.getString(R.string.ota_result_success)));
        // The error message names the file; the message itself is passed as the failure text.
        assertTrue(message, message.contains(file.getName()));
        // The failed write leaves the earbuds on the old version.
        assertEquals("V_1.0.0.0", sim.getVersionName());
    }

    @Test
    public void lowBatteryStopsTheCheck() {
        // With these battery levels, the check stops at the warning.
        sim.setBattery(50, 75, 60);
        openUpdate();
        update.findViewById(R.id.tv_upgrade_btn).performClick();
        // A single idle suffices, as the warning comes without waiting on the backend.
        idle();
        OneClickDialog warning = shown(OneClickDialog.class);
        assertEquals(update.getString(R.string.earbuds_ota_electric_warning), text(warning.getView(), R.id.tv_tips));
        assertNull(shown(TitleContentTwoButtonDialog.class));
    }

    @Test
    public void upToDateEarbudsGetNoOffer() {
        sim.setVersion("V_1.0.1.0");
        openUpdate();
        // Clears earlier toasts, so the one awaited below comes from this check.
        ShadowToast.reset();
        update.findViewById(R.id.tv_upgrade_btn).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(update.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertNull(shown(TitleContentTwoButtonDialog.class));
    }

    private <T extends DialogFragment> T shown(Class<T> type) {
        T dialog = fragment(update, type);
        // A fragment can stay in the manager after its dialog has closed; those count as not
        // shown.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
