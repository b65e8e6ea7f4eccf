package com.ixnevo.earbuds.ui.earphone.lxearbuds.utils;

/**
 * Upper-case hex text of bytes, two digits per byte and no separators.
 */
public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * For example {0xF0, 0x01} gives "F001"; null gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(byteToHEx(b));
        }
        return builder.toString();
    }

    /**
     * For example 0x3A gives "3A".
     */
    public static String byteToHEx(byte b) {
        return new String(new char[]{DIGITS[(b >> 4) & 0x0F], DIGITS[b & 0x0F]});
    }
}
