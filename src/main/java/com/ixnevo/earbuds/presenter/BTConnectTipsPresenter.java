/*
 * Decides whether a scanned device may be connected and shows a one-button tip dialog when it may
 * not. canConnectBt lets a device through unless its scan message has an EDR address, device type
 * 5 and raw-data byte 16 equal to 1. For such a device it asks isConnected about that address and
 * refuses the device if it is not connected. The singleton builds the dialog once and reuses it on
 * later refusals.
 */
package com.ixnevo.earbuds.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BTConnectTipsPresenter {
    private OneClickDialog mDialog;
    private static volatile BTConnectTipsPresenter instance;
    /**
     * Double-checked lazy creation; volatile makes the finished instance visible to other threads.
     */
    public static BTConnectTipsPresenter getInstance(){
        if (instance==null){
            synchronized (BTConnectTipsPresenter.class){
                if (instance==null){
                    instance = new BTConnectTipsPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so concurrent callers cannot both build or show the shared dialog. Each failed
     * check returns true early, so a device is refused only if it matches every check; raw data of
     * length 16 exits at the length check before index 16 is read.
     */
    public synchronized boolean canConnectBt(ScanDevice d, Context context, FragmentManager fragmentManager){
        if (d == null )return true;
        if (d.getBleScanMessage() ==null) return true;
        if (d.getBleScanMessage().getEdrAddr() == null) return true;
        if ( d.getBleScanMessage().getDeviceType() != 5) return true;
        if (d.getBleScanMessage().getRawData() == null) return true;
        if (d.getBleScanMessage().getRawData().length <= 16 ) return true;
        if (d.getBleScanMessage().getRawData()[16] != 1) return true;
        if (!isConnected(d.getBleScanMessage().getEdrAddr())){
            showCanNotConnectDialog(context,fragmentManager);
            return false;
        }
        return true;
    }

    public boolean isConnected(String address){
        // getRemoteDevice needs a valid address string, so a malformed one counts as not
        // connected.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        boolean isCon = false;
        try {
            // Reads BluetoothDevice's non-public isConnected by reflection; any reflection failure
            // leaves the result false.
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
            isConnectedMethod.setAccessible(true);
            isCon = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        return isCon;
    }

    private void showCanNotConnectDialog(Context context, FragmentManager fragmentManager){
        // The dialog is built with the first caller's context; later calls reuse those strings.
        if (mDialog == null){
            mDialog = new OneClickDialog.Builder()
                    .isCancelable(false)
                    .setTitle(context.getString(R.string.tips))
                    .setTips(context.getString(R.string.device_bt_can_connect))
                    .setConfirmText(context.getString(R.string.confirm))
                    .setItemClickListener(new OneClickDialog.OnClickListenerImpl(){
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            mDialog.dismiss();
                        }
                    }).builder();
        }

        // Repeated refusals while the dialog is open do not stack a second copy.
        if (!mDialog.isShow()){
            mDialog.show(fragmentManager,"OneClickDialog");
        }
    }
}
