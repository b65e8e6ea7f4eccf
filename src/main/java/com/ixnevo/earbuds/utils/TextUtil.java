/*
 * Text helpers for measuring text with a Paint, writing small numbers in Chinese numerals,
 * converting bitmaps to and from Base64, and telling JSON objects from arrays. Others turn color
 * spans back into font markup and read string entries from an XML resource. tranResult feeds those
 * entries through TranslateResoultHelp per target language on a background thread and logs the
 * output.
 */
package com.ixnevo.earbuds.utils;

import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;

import androidx.core.text.HtmlCompat;

import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.utils.TranslateResoultHelp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TextUtil {
    public static float getFontlength(TextPaint textPaint, String str) {
        return textPaint.measureText(str);
    }

    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The ascent is negative above the baseline, so descent minus ascent is the full height.
        return fm.descent - fm.ascent;
    }

    /**
     * Valid for 0 to 99: 7 gives "七", 10 gives "十", 15 gives "十五", 23 gives "二十三", 30 gives "三十"
     * and 0 gives "".
     */
    public static String getNoString(int no) {
        String noText = "";
        if (no > 19) {
            noText += tranNoString(no / 10);
            noText += "十";
            noText += tranNoString(no % 10);
        } else if (no > 9) {
            noText += "十";
            noText += tranNoString(no % 10);
        } else {
            noText = tranNoString(no);
        }
        return noText;
    }

    /**
     * Maps only 1 to 9; any other value, including 0, gives an empty string, which lets
     * getNoString drop a trailing zero.
     */
    public static String tranNoString(int no) {
        String noText = "";
        switch (no) {
            case 1:
                noText = "一";
                break;
            case 2:
                noText = "二";
                break;
            case 3:
                noText = "三";
                break;
            case 4:
                noText = "四";
                break;
            case 5:
                noText = "五";
                break;
            case 6:
                noText = "六";
                break;
            case 7:
                noText = "七";
                break;
            case 8:
                noText = "八";
                break;
            case 9:
                noText = "九";
                break;
        }
        return noText;
    }


    public static String convertIconToString(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the line breaks in
        // Base64.DEFAULT output are accepted by convertStringToIcon's decode.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] appicon = baos.toByteArray();
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }

    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            // Invalid Base64 throws and leads to null; bytes that are not an image make
            // decodeByteArray return null too.
            byte[] bit = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    public static TextUtil.JSON_TYPE getJSONType(String str) {
        JsonParser jsonParser = new JsonParser();
        // Input that Gson reads as a primitive or JSON null gives JSON_TYPE_ERROR; input it cannot
        // parse throws from parse.
        JsonElement jsonElement = jsonParser.parse(str);
        if (jsonElement.isJsonObject()) {
            return JSON_TYPE.JSON_TYPE_OBJECT;
        } else if (jsonElement.isJsonArray()) {
            return JSON_TYPE.JSON_TYPE_ARRAY;
        }
        return JSON_TYPE.JSON_TYPE_ERROR;
    }

    public enum JSON_TYPE {
        JSON_TYPE_OBJECT,
        JSON_TYPE_ARRAY,
        JSON_TYPE_ERROR;
    }

    public static Spanned getTextHtmlSpanned(String htmlData) {
       return HtmlCompat.fromHtml(htmlData, HtmlCompat.FROM_HTML_MODE_COMPACT);
    }

    public static String spannedToString(Spanned spanned) {
        if (spanned == null) return "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //获取所有span
        Object[] spansAll = spanned.getSpans(0, spanned.length(), Object.class);
        // Spans are indexed by start and end offset, so of two color spans sharing an offset only
        // the one put last is kept; spans of other types are dropped.
        HashMap<Integer, Object> startSpanMaps = new HashMap<>();
        HashMap<Integer, Object> endSpanMaps = new HashMap<>();
        for (Object span : spansAll) {
            if (span instanceof ForegroundColorSpan) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                endSpanMaps.put(end, span);
                startSpanMaps.put(start, span);
            }
        }
        int spanIndex = 0;
        // Example: "Hi\nyo" with red over "Hi" gives "<font color='#FF0000'>Hi</font><br/>yo". The
        // end tag is checked after advancing, so it closes after the span's last character, and
        // the mask drops alpha.
        while (spanIndex < spanned.length()) {
            Object span = startSpanMaps.get(spanIndex);
            if (span != null && span instanceof ForegroundColorSpan) {
                ForegroundColorSpan s = (ForegroundColorSpan) span;
                builder.append("<font color='")
                        .append(String.format("#%06X", (0xFFFFFF & s.getForegroundColor())))
                        .append("'>");
            }
            char ch = spanned.charAt(spanIndex);
            if (ch == '\n') {
                builder.append("<br/>");
            } else {
                builder.append(ch);
            }
            spanIndex++;
            Object end = endSpanMaps.get(spanIndex);
            if (end != null && end instanceof ForegroundColorSpan) {
                builder.append("</font>");
            }
        }
        return builder.toString();
    }


    //获取xml中字符串
    public static LinkedHashMap<String, String> parseByXmlPullParser(int xmlId) {
        LinkedHashMap<String, String> itmes = new LinkedHashMap<>();
        XmlResourceParser parser = AppUtil.getContext().getResources().getXml(xmlId);
        try {
            // nextText leaves the parser on the end tag, so next() moves past it. A repeated name
            // keeps its first position but takes the later text.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG
                        && parser.getName().equals("string")) {
                    itmes.put(parser.getAttributeValue(null, "name"),
                            parser.nextText());
                }
                parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }

        return itmes;
    }

    //对xml文件中字符串进行翻译，用于翻译配置
    public static void tranResult() {
        // xmlMap is overwritten key by key for each language. sb collects one block per language,
        // headed by its code, and is logged once at the end; any exception stops the remaining
        // languages.
        LinkedHashMap<String, String> xmlMap = new LinkedHashMap<>();
        StringBuilder sb = new StringBuilder();
        String language[] = new String[]{"de", "el", "es", "fr", "ja", "ko", "ru", "th", "it", "pt"};
        new Thread(() -> {
            try {
                LinkedHashMap<String, String> map = parseByXmlPullParser(R.xml.stringxml);
                for (int i = 0; i < language.length; i++) {
                    TranslateResoultHelp.getInstance().setTOString(language[i]);
                    for (String s : map.keySet()) {
                        String s1 = map.get(s).toString();
                        xmlMap.put(s, TranslateResoultHelp.getInstance().translationXfTO(s1));
                    }
                    sb.append(language[i]).append("\n");
                    for (String s : xmlMap.keySet()) {
                        String s1 = xmlMap.get(s).toString();
                        sb.append("<string name=\"").append(s).append("\"").append(">").append(s1).append("</string>").append("\n");
                    }
                }
                Log.e("fanyi", sb.toString());
            } catch (Exception e) {
                Log.e("tranResult", "doRequest:" + e.toString());
            }
        }).start();
    }
}
