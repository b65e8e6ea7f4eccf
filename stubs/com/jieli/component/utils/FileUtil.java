// Stand-in for the earbuds SDK component library's file helper (com.jieli.component).
package com.jieli.component.utils;

import java.io.File;

public class FileUtil {
    /** Deletes a file, or a folder with everything in it. */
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
