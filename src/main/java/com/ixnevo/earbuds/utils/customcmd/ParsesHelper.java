/*
 * Splits raw custom-command packets from the JL source into 15-byte frames. Each frame's 8-byte
 * header and trailing check byte are stripped, and the frame plus its payload goes to the one
 * registered ParsesCallback. bufferParses filters and splits, singleCmd extracts the payload and
 * decides how much of it to pass, and isCustomCmdForJL matches the packet's hex text against the
 * F0–FF prefixes. LX packets match no case in the switch and are ignored.
 */
package com.ixnevo.earbuds.utils.customcmd;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;

import me.goldze.mvvmhabit.utils.KLog;

public class ParsesHelper {
    private static volatile ParsesHelper instance;
    private static final String TAG = "ParsesHelper";
    /**
     * Compared as prefixes of the whole hex string, so only the first byte's text matters. The
     * case-sensitive startsWith matches only if HexUtils produces uppercase digits.
     */
    private final String[] JL_CUSTOM_CMD_HEAD = {"F0", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "FA", "FB", "FC", "FD", "FE", "FF"};

    public static ParsesHelper getInstance() {
        if (instance == null) {
            synchronized (ParsesHelper.class) {
                if (instance == null) {
                    instance = new ParsesHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is kept: registering replaces the previous one, and while it is null
     * nothing is delivered.
     */
    private ParsesCallback mParsesCallback;

    public void bufferParses(String communicationType, CmdSource cmdSource, byte[] originalData) {
        String originalDataString = HexUtils.bytesToHex(originalData);

        switch (cmdSource) {
            case JL:
                if (isCustomCmdForJL(originalData.length, originalDataString)) {
                    // 分包处理 = 一条指令的长度是15
                    if (originalData.length % 15 == 0) {
                        // For example, a 45-byte packet gives multiple 3 and frames at offsets 0,
                        // 15 and 30, while a 20-byte packet goes to singleCmd whole.
                        int multiple = originalData.length / 15;
                        if (multiple == 1) {
                            singleCmd(communicationType, originalData);
                        } else {
                            for (int i = 0; i < multiple; i++) {
                                final byte[] singleOriginalData = new byte[15];
                                System.arraycopy(originalData, i * 15, singleOriginalData, 0, 15);
                                singleCmd(communicationType, singleOriginalData);
                            }
                        }
                    } else {    // 长度不是15的倍数时不分包
                        singleCmd(communicationType, originalData);
                    }
                }
                break;
        }
    }

    public void registerParsesCallback(ParsesCallback parsesCallback) {
        this.mParsesCallback = parsesCallback;
    }

    /**
     * Synchronized on this instance, so one frame's extraction and delivery finish before another
     * call starts. Packets of 12–14 bytes pass the JL filter but are dropped by the length check.
     */
    private synchronized void singleCmd(String communicationType, byte[] singleOriginalData) {
        // 一条指令最短15字节
        if (singleOriginalData.length < 15) {
            return;
        }

        // The payload spans index 8 to length-2: a 15-byte frame gives 15-8-1 = 6 bytes, and a
        // 20-byte unsplit packet gives 11.
        final byte[] data = new byte[singleOriginalData.length - 8 - 1];
        final int dataIndex = 8;

        // 获取数据位的数据（去掉末尾校验位）
        for (int i = dataIndex; i < singleOriginalData.length - 1; i++) {
            data[i - dataIndex] = singleOriginalData[i];
        }

        // 获取数据
        final byte headerFlagForData = data[0];
        if (headerFlagForData == (byte) 0xAA) {  // 耳仓自定义数据回复
            if (mParsesCallback != null) {
                KLog.d("自定义指令", "数据来源 - " + communicationType);

                // Real-time control, clear-pairing and lyric frames receive the whole payload.
                if (data[2] == (byte) 0x70) {   // 行为控制 - 实时发送
                    mParsesCallback.onCustomOriginalData(singleOriginalData, data);

                } else if (data[2] == (byte) 0xD0 && data[3] == 0x01) {   // 清除配对
                    mParsesCallback.onCustomOriginalData(singleOriginalData, data);

                } else if (data[2] == (byte) 0x12) {   // 发送歌词
                    mParsesCallback.onCustomOriginalData(singleOriginalData, data);

                } else {     // 其它指令只取6位数据
                    final byte[] data2 = new byte[6];
                    System.arraycopy(singleOriginalData, 8, data2, 0, 6);
                    mParsesCallback.onCustomOriginalData(singleOriginalData, data2);

                }
            } else {
                KLog.e("自定义指令", "ParsesCallback is null");
            }
        } else if (headerFlagForData == (byte) 0xA0 || headerFlagForData == (byte) 0xA1) { // 仓的回复
            if (mParsesCallback != null) {
                mParsesCallback.onCustomOriginalData(singleOriginalData, data);
            }
        }
    }

    /**
     * 判断是否是JL的自定义指令
     */
    private boolean isCustomCmdForJL(int length, String originalDataString) {
        // Packets of 11 bytes or fewer are rejected before any prefix test.
        if (length > 11) {
            for (String cmdHead : JL_CUSTOM_CMD_HEAD) {
                if (originalDataString.startsWith(cmdHead)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Selects the branch in bufferParses; only JL has one.
     */
    public enum CmdSource {
        JL,
        LX
    }

    public interface ParsesCallback {
        void onCustomOriginalData(byte[] originalData, byte[] data);
    }
}
