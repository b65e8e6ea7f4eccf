package com.ixnevo.earbuds.ui.earphone.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixnevo.baselibrary.app.AppApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Files the app keeps: its folders, text, pictures and raw bytes.
 */
public class FileUtil {
    private static final String[] MUSIC_SUFFIXES = {".mp3", ".wav", ".flac", ".ape", ".aac", ".m4a", ".wma", ".ogg", ".amr"};

    /**
     * The app's folder of this name (created when missing), in its external files folder or, when
     * there is none, in its internal one.
     */
    public static String createFilePath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        File dir = new File(root, dirName);
        if (!dir.exists()) dir.mkdirs();
        return dir.getPath();
    }

    /** Where a screensaver photo taken for the case is kept. */
    public static String getScreensaverPath() {
        return createFilePath(AppApplication.getInstance(), "screensaver") + File.separator + "BGP_W1.jpg";
    }

    public static boolean checkFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Whether a file name is that of an audio file, by its suffix. */
    public static boolean isMusic(String name) {
        if (TextUtils.isEmpty(name)) return false;
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : MUSIC_SUFFIXES) {
            if (lower.endsWith(suffix)) return true;
        }
        return false;
    }

    /** Writes the text (UTF-8) to the file, replacing it. */
    public static boolean strToFile(String path, String content) {
        return bytesToFile(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8), path);
    }

    /** The whole file read as UTF-8 text; "" when it can't be read. */
    public static String loadTXTFromSDFile(File file) {
        if (file == null || !file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes the bytes to the file, creating its folder and replacing the file. */
    public static boolean bytesToFile(byte[] data, String path) {
        if (data == null || TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String fromPath, String toPath) {
        if (!checkFileExist(fromPath) || TextUtils.isEmpty(toPath)) return false;
        File to = new File(toPath);
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the picture as JPEG at the given quality (0 to 100). */
    public static boolean bitmapToFile(Bitmap bitmap, String path, int quality) {
        return compress(bitmap, path, Bitmap.CompressFormat.JPEG, quality);
    }

    /** Saves the picture as PNG, keeping its transparency. */
    public static boolean bitmapToPngFile(Bitmap bitmap, String path, int quality) {
        return compress(bitmap, path, Bitmap.CompressFormat.PNG, quality);
    }

    private static boolean compress(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
