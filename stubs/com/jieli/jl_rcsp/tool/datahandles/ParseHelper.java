// Stand-in for the earbuds SDK's version parser (com.jieli.jl_rcsp): "V_1.2.3.4" or "1.2.3" to one
// comparable number, one byte per part, the first part highest.
package com.jieli.jl_rcsp.tool.datahandles;

public class ParseHelper {
    public static int convertVersionByString(String version) {
        if (version == null) return 0;
        String digits = version.replaceAll("^[^0-9]*", "");
        String[] parts = digits.split("\\.");
        int code = 0;
        for (int i = 0; i < 4; i++) {
            int value = 0;
            if (i < parts.length) {
                try {
                    value = Integer.parseInt(parts[i].replaceAll("[^0-9]", ""));
                } catch (NumberFormatException ignored) {
                }
            }
            code = (code << 8) | (value & 0xFF);
        }
        return code & 0x7FFFFFFF;
    }
}
