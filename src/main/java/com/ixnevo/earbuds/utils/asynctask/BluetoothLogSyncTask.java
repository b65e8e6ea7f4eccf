/*
 * Captures the system logcat stream while a Bluetooth device is still connecting, writes the text
 * to a file in the app's external blueLog folder, and uploads it with the device's pid and vid.
 * start turns on three SDK loggers so their output reaches logcat, then getLOg blocks the pool
 * thread while reading lines. The file is saved and uploaded only if the device is not connected
 * once reading stops; otherwise the listener gets onFinish with false.
 */
package com.ixnevo.earbuds.utils.asynctask;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.listener.SyncTaskFinishListener;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.presenter.DeviceLogcatPresenter;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.JL_Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BluetoothLogSyncTask extends AbstractSyncTask {
    private final String tag = "蓝牙连接日志";
    BluetoothDevice bluetoothDevice;
    int pid;
    int vid;

    public BluetoothLogSyncTask(AsyncTaskFinishListener finishListener, BluetoothDevice bluetoothDevice, int pid, int vid) {
        super(finishListener);
        this.bluetoothDevice = bluetoothDevice;
        this.pid = pid;
        this.vid = vid;
    }

    @Override
    public void start() {
        // Logging is enabled in the three SDK log utilities before capture; getLOg turns them off
        // again at its normal end and on a read failure.
        JL_Log.configureLog(AppApplication.getInstance(), true, false);
        com.jieli.jl_bt_ota.util.JL_Log.setLog(true);
        com.jieli.jl_rcsp.util.JL_Log.configureLog(AppApplication.getInstance(), true, false);
        getLOg();
    }

    // 从logcat中获取日志
    public void getLOg() {
        Process process;
        try {
            // Starts a logcat process whose output is read below; if it cannot start, the error is
            // rethrown unchecked and no finish callback is sent.
            process = Runtime.getRuntime().exec("logcat");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder log = new StringBuilder();
        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        String line = "";
        String currentLog = null;
        // Reading goes on only while the SDK reports the device as connecting; readLine blocks, so
        // the condition is checked again only after each new line arrives. A null line means the
        // logcat stream ended.
        while (RCSPController.getInstance().checkDeviceIsConnecting(bluetoothDevice)) {
            try {
                line = reader.readLine();
            } catch (IOException e) {
                // On a read error the process and reader are released and the loggers turned off
                // before rethrowing; no finish callback is sent on this path.
                process.destroy();
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
                JL_Log.configureLog(AppApplication.getInstance(), false, false);
                com.jieli.jl_bt_ota.util.JL_Log.setLog(false);
                com.jieli.jl_rcsp.util.JL_Log.configureLog(AppApplication.getInstance(), false, false);
                throw new RuntimeException(e);
            }
            if (line == null) {
                break;
            }
            log.append(line).append("\n");
        }
        try {
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            process.destroy();
        }
        long nowTime = System.currentTimeMillis();
        String threadLog = log.toString();
        // Keeps the text from the first occurrence of "time" onward, or the whole capture if it
        // never appears; for example "abc time=1" becomes "time=1".
        int index = threadLog.indexOf("time");
        if (index != -1) {
            currentLog = log.toString().substring(index, log.toString().length());
        } else {
            currentLog = log.toString();
        }

        // The name joins the capture timestamp in milliseconds, the MAC as processed by cotOutMac,
        // pid and vid; pid 12 and vid 34 give a name ending in "_12_34.log".
        String fileName = nowTime + "_" + DeviceLogcatPresenter.getInstance().cotOutMac(bluetoothDevice.getAddress()) + "_" + pid + "_" + vid + ".log";
        String target = nowTime + "_" + DeviceLogcatPresenter.getInstance().cotOutMac(bluetoothDevice.getAddress()) + "_" + pid + "_" + vid + ".zip";
        String path = AppUtil.getContext().getExternalFilesDir("").getAbsolutePath() + "/blueLog/";
        boolean sava = false;

        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

        // Saves and uploads only if the device is no longer connected at this point; if it is
        // still connected, nothing is written and failure is reported.
        if (!RCSPController.getInstance().isDeviceConnected(bluetoothDevice)) {
            sava = FileUtil.bytesToFile(currentLog.getBytes(), path + fileName);
            if (sava) {
                boolean finalSava = sava;
                // Both upload outcomes delete the local file and then report from finally, so the
                // report is sent even if deletion throws; success passes the save result, error
                // passes false.
                DeviceLogcatPresenter.getInstance().uploadBlueLogFile(path, fileName, pid, vid, new SyncTaskFinishListener() {
                    @Override
                    public void onFinish() {
                        try {
                            File file = new File(path + fileName);
                            file.delete();
                        } catch (Exception e) {
                            Log.e("DeviceLogcatPresenter", e.toString());
                        } finally {
                            finishListener.onFinish(String.valueOf(uuid), "", finalSava);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        try {
                            File file = new File(path + fileName);
                            file.delete();
                        } catch (Exception e) {
                            Log.e("DeviceLogcatPresenter", e.toString());
                        } finally {
                            finishListener.onFinish(String.valueOf(uuid), "", false);
                        }
                    }
                });
            } else {
                finishListener.onFinish(String.valueOf(uuid), "", false);
            }

        } else {
            finishListener.onFinish(String.valueOf(uuid), "", false);
        }

        // The loggers are turned off as soon as the upload call returns.
        JL_Log.configureLog(AppApplication.getInstance(), false, false);
        com.jieli.jl_bt_ota.util.JL_Log.setLog(false);
        com.jieli.jl_rcsp.util.JL_Log.configureLog(AppApplication.getInstance(), false, false);
    }

    @Override
    public String toString() {
        return "GlideSyncTask [" + getUuidStr() + "]";
    }
}
