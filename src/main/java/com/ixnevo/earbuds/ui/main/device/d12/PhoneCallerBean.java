/*
 * Tracks an incoming call: its status, whether it was answered, and the caller's number. setData
 * first fills the inherited fields, then reads data3 and data4 according to the event type, and
 * decodes the number from customOriginalData when a report carries one. initData, used by the
 * constructor and by clear, sets status 2, not answered, and an empty number.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

import com.jieli.bluetooth.utils.CHexConver;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 来电行为控制数据
 *
 */
public class PhoneCallerBean extends CommonBean {
    private int status;//来电状态
    private boolean isAnswer;//接听
    private String phoneNumber;//来电号码

    public PhoneCallerBean() {
        initData();
    }

    public void clear() {
        initData();
    }

    public void initData() {
        this.status = 2;
        this.isAnswer = false;
        this.phoneNumber = "";
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    private String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber() {
        // Byte 4 is the digit count and digits start at byte 5. A count above length - 7 is
        // ignored and the previous number kept. Each byte is taken as an ASCII character:
        // byte 0x35 becomes 5, and a non-digit such as '+' is kept as it is.
        int length = CHexConver.byteToInt(customOriginalData[4]);
        if (length > customOriginalData.length - 7) return;
        StringBuilder stringBuffer = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int k = CHexConver.byteToInt(customOriginalData[i + 5]);
            //每位数字固定加了30
            stringBuffer.append((char) k);
        }
        phoneNumber = stringBuffer.toString();
        KLog.d("行为控制", "耳机->App 来电手机号码-" + stringBuffer.toString());
    }

    @Override
    public void setData(byte[] originalData, byte[] customOriginalData) {
        super.setData(originalData, customOriginalData);

        // For event type -16 (control), data3 is the status and 0x02 means answered. For -15
        // (report), data3 0x01 carries a number, and data3 0x00 carries the status in data4, where
        // 0x04 means answered. For example, data4 0x04 sets status 4 and isAnswer true. Other
        // data3 values change nothing.
        if (eventType == -16) {
            status = data3;
            setAnswer(data3 == 0x02);
        } else if (eventType == -15) {
            if (data3 == 0x01) {
                setPhoneNumber();
            } else if (data3 == 0x00) {
                status = data4;
                setAnswer(data4 == 0x04);
            }
        }
    }

    @Override
    public String toString() {
        return "PhoneCallerBean{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" :
                eventType == -15 ? "上报" :
                        "unknown[" + eventType + "]") +
                ", status=" + status +
                ", isAnswer=" + isAnswer +
                ", phone number=" + phoneNumber +
                '}';
    }
}
