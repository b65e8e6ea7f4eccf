package com.ixnevo.earbuds.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import java.io.File;

public class HealthUtil {

    /**
     * The app's folder of this name (created when missing), in its external files folder or, when
     * there is none, in its internal one.
     */
    public static String createFilePath(Context context, String dirName) {
        return FileUtil.createFilePath(context, dirName);
    }

    /**
     * The first file in the folder whose name ends with the suffix (e.g. ".ufw"); null when there
     * is none.
     */
    public static String obtainUpdateFilePath(String dirPath, String suffix) {
        if (TextUtils.isEmpty(dirPath) || suffix == null) return null;
        File[] files = new File(dirPath).listFiles();
        if (files == null) return null;
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(suffix)) {
                return file.getPath();
            }
        }
        return null;
    }

    /** The device's name, or its address when the name can't be read. */
    public static String getDeviceName(BluetoothDevice device) {
        if (device == null) return "";
        String name = null;
        try {
            name = device.getName();
        } catch (SecurityException ignored) {
        }
        return TextUtils.isEmpty(name) ? device.getAddress() : name;
    }

    public static String printBtDeviceInfo(BluetoothDevice device) {
        return BluetoothUtil.printBtDeviceInfo(device);
    }

    /** Writes the bytes to the file, replacing it; false when that fails. */
    public static boolean writeData(String path, byte[] data) {
        return FileUtil.bytesToFile(data, path);
    }

    /**
     * Scales the picture at path to width x height and writes it back there (JPEG unless the name
     * ends in ".png"); the path, or null when it can't be read or written.
     */
    public static String saveScaleBitmap(String path, int width, int height, int quality) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || width <= 0 || height <= 0) return null;
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        boolean saved = path.toLowerCase().endsWith(".png")
                ? FileUtil.bitmapToPngFile(scaled, path, quality) : FileUtil.bitmapToFile(scaled, path, quality);
        return saved ? path : null;
    }
}
