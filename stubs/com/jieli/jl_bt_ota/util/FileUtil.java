// Stand-in for the earbuds SDK's file helper (com.jieli.jl_bt_ota): deletes a file, or a folder with
// everything in it, as the component library's FileUtil does.
package com.jieli.jl_bt_ota.util;

import java.io.File;

public class FileUtil {
    public static void deleteFile(File file) {
        com.jieli.component.utils.FileUtil.deleteFile(file);
    }
}
