/*
 * Drives account deletion end to end through the real screens against the local test backend, once
 * for each login kind, and a follow-up where a second account opens settings after a deletion.
 * Before each test, reset drops the repository, view-model factory and database singletons and the
 * device-removal bus channel, so a test builds them fresh. forgetEarbuds runs both before and
 * after, so simulated earbuds and their history never reach the next test. userCode reads the
 * server's view of a token: the tests expect 200 while the account exists and 201000 once it is
 * deleted.
 */
package com.ixnevo.earbuds.ui.main.mine;

import static android.os.Looper.getMainLooper;
import static com.ixnevo.earbuds.ui.main.mine.AccountSettingsTest.clickAndConfirm;
import static com.ixnevo.earbuds.ui.main.mine.AccountSettingsTest.openSettings;
import static com.ixnevo.earbuds.ui.main.mine.AccountSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.EditText;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth.tool.DeviceAddrManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;

/**
 * Deleting the account from the account page. After a third-party (uuid) login the bound earbuds
 * are unbound first, then the account is removed; after a code login the account is removed with
 * a code sent to it (a wrong code leaves the page usable). Both end at sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Before
    public void reset() {
        // Each singleton is dropped so that the next access builds it again inside this test's
        // Robolectric application; a database handle kept from an earlier test would still hold
        // that test's rows.
        MyRepository.destroyInstance();
        ReflectionHelpers.setStaticField(AppViewModelFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(DbHelper.class, "instance", null);
        // The account page replays the last device-removal event of an earlier account deletion.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(LiveDataBus.class, "channels")).remove("lv_remove_device");
        forgetEarbuds();
        // The tools page loads its sounds when the main screen opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Asks the profile endpoint about the given token and returns only the "code" field of the
     * reply, so it also works for a token whose account is gone and has no data.
     */
    private static int userCode(String token) throws Exception {
        return TestBackend.call("userapi/userbody/get", "", token).get("code").getAsInt();
    }

    /** Earbuds and their history records of a test (the SDK stand-in keeps them in memory). */
    @After
    public void forgetEarbuds() {
        // Clearing the address manager's instance as well makes getHistoryBtDeviceList start from
        // an empty history rather than one read from earlier earbuds.
        SimulatedDevice.clear();
        ReflectionHelpers.setStaticField(DeviceAddrManager.class, "instance", null);
    }

    @Test
    public void uuidLoginUnbindsTheEarbudsThenDeletesTheAccount() throws Exception {
        BackendServer.start();
        // The login answer's "data" field is the session token; the "%40" in the query is the
        // URL-encoded "@".
        String token = TestBackend.call("userapi/uuid/login", "uuid=delete.uuid%40example.com&loginType=4", null)
                .get("data").getAsString();
        CacheUtil.setToken(token);
        // The login ID is non-empty here and empty in the code-login test; the same cancel-account
        // button then leads to different deletion flows.
        CacheUtil.setLoginID("logining");
        String mac = "12:34:56:78:9A:BD";
        // The app only sees the earbuds once both Bluetooth permissions are granted, the adapter
        // is on and the device is among the bonded ones.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice earbuds = adapter.getRemoteDevice(mac);
        shadowOf(adapter).setBondedDevices(Collections.singleton(earbuds));
        SimulatedDevice sim = SimulatedDevice.get(mac);
        // The stored row copies the simulated device's name, pid and uid, so it matches what the
        // connection reports; this row is what the deletion has to remove.
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(mac, 2, sim.getName(), sim.getPid(), sim.getUid()));
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        RCSPController.getInstance().connectDevice(earbuds);
        waitFor(() -> RCSPController.getInstance().isDeviceConnected(earbuds));
        ContainerActivity settings = openSettings(main);
        // Starts recorded up to here, such as the settings screen, are dropped, so the next
        // started activity read at the end is the one the deletion opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        clickAndConfirm(settings, R.id.tv_cancel_account);
        // The token is cleared only when deletion has finished, so an empty token marks the point
        // where the outcome can be checked.
        waitFor(() -> CacheUtil.getToken().isEmpty());

        // Unbinding has to remove the earbuds in three places: the database row, the SDK's
        // connection history and the live connection.
        assertNull(DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(mac));
        for (HistoryBluetoothDevice history : DeviceAddrManager.getInstance().getHistoryBtDeviceList()) {
            assertFalse(mac.equals(history.getAddress()));
        }
        assertFalse(RCSPController.getInstance().isDeviceConnected(earbuds));
        assertEquals(201000, userCode(token));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.cancel_account_success)));
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginFromBoultActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nextAccountOpeningSettingsAfterADeletionKeepsItsAccount() throws Exception {
        // The whole deletion runs first, so the removal event it posts on the bus is still there
        // when the next account opens the account page.
        uuidLoginUnbindsTheEarbudsThenDeletesTheAccount();
        String token = TestBackend.call("userapi/uuid/login", "uuid=next.uuid%40example.com&loginType=4", null)
                .get("data").getAsString();
        CacheUtil.setToken(token);
        openSettings(Robolectric.buildActivity(EarphoneMainActivity.class).setup().get());
        // A real second passes and the looper is then drained, giving a replayed removal event
        // time to reach the page and act before the checks.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();

        // If the page acted on the old event, this account would be deleted and its token cleared;
        // both checks catch that.
        assertEquals(200, userCode(token));
        assertEquals(token, CacheUtil.getToken());
    }

    @Test
    public void codeLoginDeletesWithTheCodeSentToTheAccount() throws Exception {
        String email = "delete.code@example.com";
        String token = TestBackend.signIn(email);
        CacheUtil.setToken(token);
        // An empty login ID leads to the code-confirmed deletion page rather than to unbinding.
        CacheUtil.setLoginID("");
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        ContainerActivity settings = openSettings(main);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settings.findViewById(R.id.tv_cancel_account).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The button starts a separate container activity, built here from the recorded intent;
        // its first fragment must be the deletion form.
        ContainerActivity delete = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(delete.getSupportFragmentManager().getFragments().get(0) instanceof DestroyAccountFragment);

        ((EditText) delete.findViewById(R.id.et_phone_number)).setText(email);
        delete.findViewById(R.id.tv_send_sms).performClick();
        // The backend records the code it sends, so the test reads it there instead of from a
        // mailbox.
        waitFor(() -> BackendServer.verificationCode(email) != null);
        String code = BackendServer.verificationCode(email);
        // The wrong code keeps the first five characters and swaps the sixth between '0' and '1',
        // so it always differs from the real one. For example, "482730" becomes "482731" and
        // "482731" becomes "482730".
        String wrong = code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
        EditText codeField = delete.findViewById(R.id.et_verification_code);
        codeField.setText(wrong);
        delete.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        // No child fragment means no confirmation dialog was opened, so the form can still be used
        // after the rejected code.
        assertTrue(delete.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().isEmpty());
        // The rejected code must leave the account in place; the same form and field are then
        // reused with the right code.
        assertEquals(200, userCode(token));

        codeField.setText(code);
        delete.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> CacheUtil.getToken().isEmpty());

        assertEquals(201000, userCode(token));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.cancel_account_success)));
        assertTrue(delete.isFinishing());
        // The main screen finishes too, so signing in starts from a fresh stack.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginFromBoultActivity.class.getName(), next.getComponent().getClassName());
    }
}
