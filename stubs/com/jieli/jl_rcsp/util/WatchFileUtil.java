// Stand-in for the earbuds SDK's watch-file helper (com.jieli.jl_rcsp): the file name at the end of
// a path or URL, without its query or fragment.
package com.jieli.jl_rcsp.util;

public class WatchFileUtil {
    public static String getFileName(String pathOrUrl) {
        if (pathOrUrl == null) return null;
        String s = pathOrUrl;
        int cut = s.indexOf('?');
        if (cut >= 0) s = s.substring(0, cut);
        cut = s.indexOf('#');
        if (cut >= 0) s = s.substring(0, cut);
        String name = s.substring(Math.max(s.lastIndexOf('/'), s.lastIndexOf('\\')) + 1);
        return name.isEmpty() ? null : name;
    }
}
