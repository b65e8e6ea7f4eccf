package com.ixnevo.baselibrary.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain file helpers.
 */
public class FileUtil {

    /**
     * The size in bytes, 0 when there is no such file.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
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

    /**
     * The files directly in a folder; empty when the folder does not exist.
     */
    public static List<File> getAllFileByDir(String dir) {
        List<File> files = new ArrayList<>();
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
    }
}
