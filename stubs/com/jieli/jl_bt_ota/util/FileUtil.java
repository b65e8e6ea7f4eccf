// Stand-in for the earbuds SDK's file helper (com.jieli.jl_bt_ota): deletes a file, or a folder with
// everything in it.
package com.jieli.jl_bt_ota.util;

import java.io.File;

public class FileUtil {
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
