/*
 * Turns numeric device-setting values into display names by matching them against ValueBean lists
 * from the device config. Each title is localized by reflection on the current language, falling
 * back to the Chinese title. toUs maps a fixed set of Chinese labels to English strings.
 * getCacheList pulls the work-mode or mic-channel list from either the new or the old config
 * format.
 */
package com.ixnevo.earbuds.ui.earphone.tool;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBeanNew;
import com.ixnevo.earbuds.network.bean.ValueBean;

import java.lang.reflect.Field;
import java.util.List;

public class MyProductUtil {

    /**
     * Returns null when context is null. Otherwise the first bean whose value equals mode gives
     * the name. ProductUtil's lookup by vid, uid and pid runs only when no bean matched or the
     * name found is null.
     */
    public static String getWorkModeName(Context context, int vid, int uid, int pid, int mode, List<ValueBean> valueBeanList) {
        if (context == null) {
            return null;
        }
        String workModeName = null;
        if (valueBeanList != null && valueBeanList.size() > 0) {
            for (ValueBean bean : valueBeanList) {
                if (bean.getValue() == mode) {
                    workModeName = MyProductUtil.getValue(bean);
                    break;
                }
            }
        }
        if (workModeName == null) {
            workModeName = ProductUtil.getWorkModeName(context, vid, uid, pid, mode);
        }

        return workModeName;
    }

    /**
     * type picks the list: 1 key number, 2 key action, 3 key function. Any other type, or a null
     * DTO, gives "". vid, uid and pid are not read.
     */
    public static String getKeySettingsName(Context context, int vid, int uid, int pid, int type, int value, DeviceConfigBean.KeyCustomDTO keyCustomDTO) {
        if (keyCustomDTO == null) {
            return "";
        }
        if (type == 1) {
           return getValueFromList(keyCustomDTO.getKey_num(), value);
        } else if (type == 2) {
            return getValueFromList(keyCustomDTO.getKey_action(), value);
        } else if (type == 3) {
           String name = getValueFromList(keyCustomDTO.getKey_function(), value);
           // getValueFromList returns "" both for no match and for an untitled bean, so this check
           // catches both. A value of 255 then shows the noise_control string resource.
           if (TextUtils.isEmpty(name) && value == 255){
               name = context.getString(R.string.noise_control);
           }
           return name;
        }
        return "";
    }


    /**
     * Unlike getKeySettingsName, this returns null, not "", for a null config or for a type other
     * than 1 (scene list) or 2 (effect list).
     */
    public static String getLedSettingsName(Context context, int vid, int uid, int pid,int type,int value, DeviceConfigBean.LightDTO deviceConfig){
        if (deviceConfig == null){
            return null;
        }
        if (type == 1){
            return getValueFromList(deviceConfig.getScence(),value);
        }
        if (type == 2){
            return getValueFromList(deviceConfig.getEffect(),value);
        }
        return null;
    }


    /**
     * Scans the whole list without stopping, so with duplicate values the last matching bean wins.
     * A null list or no match yields "".
     */
    private static String getValueFromList(List<ValueBean> list, int value) {
        String name = "";
        if (list != null) {
            for (ValueBean bean : list) {
                if (value == bean.getValue()) {
                    name = getValue(bean);
                }
            }
        }
        return name;
    }


    /**
     * Only types 1 to 3 translate, and they call data.equals, so data must be non-null for them.
     * Type 1 maps one exact label to Left and every other string to Right. Type 2 likewise sends
     * any unmatched label to the three-tap text. Type 3 and all other types return data unchanged
     * when nothing matches.
     */
    public static String toUs(int type,String data){
        String result = data;
        if (type == 1){
            if (data.equals("左")){
                result = "Left";
            }else {
                result = "Right";
            }
          return result;
        }
        if (type == 2){
            if (data.equals("短按耳机")){
                result = "Single Tap Setting";
            }else if (data.equals("轻点两下耳机")){
                result = "Double Tap Setting";
            }else if (data.equals("长按耳机")){
                result = "Long-press headphones";
            }else {
                result = "Three Tap Setting";
            }
            return result;
        }
        if (type == 3){
            if (data.equals("上一曲")){
                return "Previous song";
            }
            if (data.equals("下一曲")){
                return "Next song";
            }
            if (data.equals("播放/暂停")){
                return "Play/Pause";
            }
            if (data.equals("接听电话")){
                return "Answer phone calls";
            }
            if (data.equals("挂断电话")){
                return "Hang up the phone";
            }
            if (data.equals("回拨电话")){
                return "Callback call";
            }
            if (data.equals("音量加")){
                return "Volume increase";
            }
            if (data.equals("音量减")){
                return "Volume decrease";
            }
        }
        return result;
    }




    public static String getValue(ValueBean bean) {
        if (bean == null || bean.getTitle() == null) {
            return "";
        }
        String name;
        // The language code is lowercased to form a field name; for example, "EN" looks up field
        // en on the title object. A null language, a missing field or a non-String field all throw
        // inside the try and end on the Chinese title.
        String currentLanguage = CacheUtil.getCurrentLanguage();
        try {
            // 按当前语言读取标题中同名字段，取不到时用中文标题
            Field field = bean.getTitle().getClass().getDeclaredField(currentLanguage.toLowerCase());
            // getDeclaredField finds only fields declared on the title's own class, not inherited
            // ones. setAccessible lets private fields be read.
            field.setAccessible(true);
            name = (String) field.get(bean.getTitle());
            if (TextUtils.isEmpty(name)) {
                name = bean.getTitle().getZh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            name = bean.getTitle().getZh();
        }

        return name;
    }


    /**
     * type 5 asks for the work-mode list and type 4 for the mic-channel list. Other types, a null
     * bean or a missing section return null. The new format wraps each list and needs getValue(),
     * while the old format returns its lists directly.
     */
    public static List<ValueBean> getCacheList(int type, AllDeviceConfigBean allDeviceConfigBean) {
        if (allDeviceConfigBean != null) {
            if (allDeviceConfigBean.isNewConfigBean()) {
                DeviceConfigBeanNew deviceConfig = allDeviceConfigBean.getDeviceConfigBeanNew();
                if (type == 5 && deviceConfig != null && deviceConfig.getWork_mode() != null) {
                    return deviceConfig.getWork_mode().getValue();
                }
                if (type == 4 && deviceConfig != null && deviceConfig.getMic_channel() != null) {
                    return deviceConfig.getMic_channel().getValue();
                }
            } else {
                DeviceConfigBean deviceConfig = allDeviceConfigBean.getDeviceConfigBean();
                if (type == 5 && deviceConfig != null && deviceConfig.getWork_mode() != null) {
                    return deviceConfig.getWork_mode();
                }
                // For the old config, type 5 without a work_mode list falls back to a non-empty
                // work_mode_new list.
                if (type == 5 && deviceConfig != null && deviceConfig.getWork_mode_new() != null && deviceConfig.getWork_mode_new().getValue().size() > 0) {
                    return deviceConfig.getWork_mode_new().getValue();
                }

                if (type == 4 && deviceConfig != null && deviceConfig.getMic_channel() != null) {
                    return deviceConfig.getMic_channel();
                }
            }
        }


        return null;

    }

}
