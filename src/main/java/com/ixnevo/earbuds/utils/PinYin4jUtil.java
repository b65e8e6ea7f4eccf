/*
 * Converts Chinese text to pinyin with the pinyin4j library: initials, whole toneless syllables,
 * or one uppercase first letter. Characters with a code above 128 are looked up, and the first
 * reading is used when a character has several. Characters without a reading, and those at or
 * below that threshold, are copied unchanged.
 */
package com.ixnevo.earbuds.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinYin4jUtil {

    /**
     * 获得汉字的拼音 - 首字
     */
    public static String getPinYinHeadChar(String chines) {
        // 提取每个汉字的首字母
        StringBuilder pinyinBuf = new StringBuilder();
        pinyinBuf.setLength(0);
        char[] nameArray = chines.toCharArray();
        HanyuPinyinOutputFormat outFormat = new HanyuPinyinOutputFormat();
        outFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String str[];
        // Example: "张三abc" gives "zsabc"; if the lookup throws, that character is left out of the
        // result.
        for (int i = 0; i < nameArray.length; i++) {
            if ((int) nameArray[i] > 128) {
                try {
                    str = PinyinHelper.toHanyuPinyinStringArray(
                            nameArray[i], outFormat);
                    // 取每个拼音的第一个字符并累加即可
                    pinyinBuf.append(str != null ? str[0].charAt(0) : nameArray[i]);
                } catch (Exception e) {// 异常处理
                    e.printStackTrace();
                }
            } else { // 非汉字直接累加即可
                pinyinBuf.append(nameArray[i]);
            }
        }
        return pinyinBuf.toString();
    }

    /**
     * 获得汉字的拼音 - 首字母
     */
    public static String getPinYinFirstLetter(String chinese) {
        StringBuilder pinyinBuf = new StringBuilder();
        pinyinBuf.setLength(0);
        // Only the first character is used, so the input must be non-empty. Case comes from the
        // final toUpperCase: "李四" gives "L" and "abc" gives "A".
        char ch = chinese.charAt(0);
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(ch);
        if (pinyinArray != null) {
            pinyinBuf.append(pinyinArray[0].charAt(0));
        } else {
            pinyinBuf.append(ch);
        }
        return pinyinBuf.toString().toUpperCase();
    }

    /**
     * 获得汉字的拼音
     */
    public static String getPinYin(String chines) {
        StringBuilder pinyinBuf = new StringBuilder();
        pinyinBuf.setLength(0);
        char[] nameArray = chines.toCharArray();
        HanyuPinyinOutputFormat outFormat = new HanyuPinyinOutputFormat();
        outFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String str[];
        for (int i = 0; i < nameArray.length; i++) {
            if ((int) nameArray[i] > 128) {
                try {
                    str = PinyinHelper.toHanyuPinyinStringArray(
                            nameArray[i], outFormat);
                    // Whole toneless syllables are joined without a separator, e.g. "北京" gives
                    // "beijing".
                    pinyinBuf.append(str != null ? str[0] : String.valueOf(nameArray[i]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { // 非汉字直接累加
                pinyinBuf.append(nameArray[i]);
            }
        }
        return pinyinBuf.toString();
    }

}
