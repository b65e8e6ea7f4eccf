/*
 * Assembles the byte frames that go to, or are parsed for, the earbuds and the storage dock,
 * returning a new array on every call. Fixed queries are six constant bytes. The feature builders
 * use one of two six-byte layouts, chosen by a to_earbuds flag: forward AA, status, BEGIN, number,
 * END, 55, or reverse AA, F1, BEGIN, status, number, 55, with BEGIN and END taken from Cmd. Every
 * int is narrowed by a byte cast that keeps only the low eight bits, so 300 (0x12C) is sent as
 * 0x2C.
 */
package com.ixnevo.earbuds.cmd;

public class CustomCmdHelper {
    //----------通用耳机电量相关--------------
//包头 AA
//功能KEY F0
//KIP A0
//参数 设为本地名称
public static byte[] assembleDeviceName(String name){
    // The length is three header bytes plus the name encoded in the platform default charset,
    // UTF-8 on Android, so "Bud" gives six bytes and each Chinese character adds three. An empty
    // name yields just AA F0 A0, and a null name throws here. No 0x55 tail is appended, so the
    // name runs to the end of the array.
    final byte[] custom_cmd = new byte[3 + name.getBytes().length];
    custom_cmd[0] = (byte) 0xAA;
    // 0xF0 and 0xA0 match Cmd.COMMON_CTRL and Cmd.CMD_NAME_HEAD.
    custom_cmd[1] = (byte) 0xF0;
    custom_cmd[2] = (byte) 0xA0;
    for (int i = 3; i < custom_cmd.length; i++) {
        // Frame index i takes byte i - 3 of the encoded name, so index 3 holds the first name
        // byte.
        custom_cmd[i] = name.getBytes()[i - 3];
    }
    return custom_cmd;
}
    //APP是否在线
    public static byte[] assembleAppOnline(){
        // Bytes 2 to 4 are Cmd.COMMON_ERA_CONNECT_BEGIN, COMMON_ERA_CONNECT_READ and
        // COMMON_APP_ONLINE, in the layout headed by 0xF1 (Cmd.COMMON_READ).
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0xB0;
        custom_cmd[3] = (byte) 0x06;
        custom_cmd[4] = (byte) 0x08;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
    //耳机的连接是否都已经挂起 1挂起 0未挂起
    public static byte[] assembleEarbudsStatus(int status){
        // This is the same frame as the app-online query with the caller's status in byte 4:
        // status 1 gives AA F1 B0 06 01 55, and status 8 reproduces the app-online frame exactly.
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0xB0;
        custom_cmd[3] = (byte) 0x06;
        custom_cmd[4] = (byte) status;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    } //APP断开耳机
    public static byte[] assembleAppDisconnectEar(){
        // Byte 4 is Cmd.COMMON_APP_DISCONNECT_ERA (0x0C); the other bytes match the app-online
        // query.
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0xB0;
        custom_cmd[3] = (byte) 0x06;
        custom_cmd[4] = (byte) 0x0C;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
    //储能盒断开耳机
    public static byte[] assembleStorehouseDisconnectEar(){
        // Byte 3 is Cmd.COMMON_STOREHOUSE_DISCONNECT_ERA (0x0A) and byte 4 is 0xB1
        // (Cmd.COMMON_ERA_CONNECT_END), not a sub-state as in the neighbouring connection frames.
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0xB0;
        custom_cmd[3] = (byte) 0x0A;
        custom_cmd[4] = (byte) 0xB1;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
    //获取是否重新配对 0未配对 1已经配对
    public static byte[] assembleGetEarbudsStatus(){
        // The connection read code 0x06 is followed by 0xB1 (Cmd.COMMON_ERA_CONNECT_END) in the
        // last data slot.
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0xB0;
        custom_cmd[3] = (byte) 0x06;
        custom_cmd[4] = (byte) 0xB1;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
    //获取左右耳电量
    //type:Cmd.COMMON_RIGHT_BAT_BEGIN  Cmd.COMMON_LEFT_BAT_BEGIN
    public static byte[] assembleEarBatteryCmd(int type,int number){
        // Reverse layout under Cmd.COMMON_ERA_BAT_BEGIN, with the ear in byte 3 and the number in
        // byte 4: COMMON_LEFT_BAT_BEGIN with number 0 gives AA F1 90 01 00 55.
        // Cmd.COMMON_ERA_BAT_END is not written.
        byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) Cmd.COMMON_ERA_BAT_BEGIN;
        custom_cmd[3] = (byte) type;
        custom_cmd[4] = (byte) number;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
//---------------杰里标准协议相关及杰里协议自定义指令---------------------
    //清除绑定的MAC地址
    public static byte[] assembleClearBindCmd(){
        // Bytes 2 to 4 are Cmd.COMMON_CLEAR_BEGIN, COMMON_CLEAR_MAC and COMMON_CLEAR_EMD.
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0x80;
        custom_cmd[3] = (byte) 0x01;
        custom_cmd[4] = (byte) 0x81;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }   //储能盒音乐设置音量TO APP
    public static byte[] assembleMusicVolumeCmd(int number){
        // The sub-command is fixed at Cmd.MUSIC_VOL_VAL_A: number 50 gives AA F1 10 07 32 55, and
        // values above 255 wrap.
        byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) Cmd.COMMON_MUSIC_BEGIN;
        custom_cmd[3] = (byte) Cmd.MUSIC_VOL_VAL_A;
        custom_cmd[4] = (byte) number;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }

    //储能盒音乐指令 TO 耳机
    //status=Cmd.MUSIC_PP_START
    //true->传给耳机解析 false->传给APP解析
    public static byte[] assembleMusicCmd(boolean to_earbuds,int status,int number){
        // Forward, assembleMusicCmd(true, Cmd.MUSIC_NEXT, 0) gives AA 04 10 00 11 55. Reverse with
        // the same arguments gives AA F1 10 04 00 55, with the status moving from byte 1 to byte
        // 3.
        if(to_earbuds) {
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) status;
            custom_cmd[2] = (byte) Cmd.COMMON_MUSIC_BEGIN;
            custom_cmd[3] = (byte) number;
            custom_cmd[4] = (byte) Cmd.COMMON_MUSIC_END;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }else{
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) 0xF1;
            custom_cmd[2] = (byte) Cmd.COMMON_MUSIC_BEGIN;
            custom_cmd[3] = (byte) status;
            custom_cmd[4] = (byte) number;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }
    }
    //自动入耳指令 status=Cmd.LP_EARTCH_OPEN/Cmd.LP_EARTCH_CLOSE Cmd.LP_EARTCH_PLAY/Cmd.LP_EARTCH_READ
    public static byte[] assembleInEarCmd(int status,int number){
        // Only the forward layout exists here: LP_EARTCH_OPEN with number 0 gives AA 01 50 00 51
        // 55.
        byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) status;
        custom_cmd[2] = (byte) Cmd.COMMON_LP_EARTCH_BEGIN;
        custom_cmd[3] = (byte) number;
        custom_cmd[4] = (byte) Cmd.COMMON_LP_EARTCH_END;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
}
    //Anc自动降噪——true 指令正向传输   false 指令反向传输
    //Anc自动降噪指令 status=Cmd.ANC_OPEN/Cmd.ANC_CLOSE Cmd.ANC_TRANS/Cmd.ANC_READ
    public static byte[] assembleAncCmd(boolean to_earbuds,int status,int number){
        // Same two layouts as the music frames, under Cmd.COMMON_ANC_BEGIN/END: forward with
        // ANC_TRANS and 0 gives AA 03 20 00 21 55.
        if(to_earbuds) {
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) status;
            custom_cmd[2] = (byte) Cmd.COMMON_ANC_BEGIN;
            custom_cmd[3] = (byte) number;
            custom_cmd[4] = (byte) Cmd.COMMON_ANC_END;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }else{
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) 0xF1;
            custom_cmd[2] = (byte) Cmd.COMMON_ANC_BEGIN;
            custom_cmd[3] = (byte) status;
            custom_cmd[4] = (byte) number;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }
    }
    //主动寻耳—— true 指令正向传输   false 指令反向传输
    //主动寻耳指令 EarTag Cmd.SEEK_LEFT/Cmd.SEEK_RIGHT/Cmd.SEEK_ALL/Cmd.CANCEL_SEEK/Cmd.SEEK_STATE_READ
    //true->传给耳机解析 false->传给APP解析
    public static byte[] assembleFindEarCmd(boolean to_earbuds,int earTag,int number){
        // earTag takes the status slot, so SEEK_ALL (0x03) sent forward gives AA 03 60, then the
        // number, then 61 55.
        if(to_earbuds) {
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) earTag;
            custom_cmd[2] = (byte) Cmd.COMMON_SEEK_BEGIN;
            custom_cmd[3] = (byte) number;
            custom_cmd[4] = (byte) Cmd.COMMON_SEEK_END;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }else{
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) 0xF1;
            custom_cmd[2] = (byte) Cmd.COMMON_SEEK_BEGIN;
            custom_cmd[3] = (byte) earTag;
            custom_cmd[4] = (byte) number;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }
    }
    //均衡器—— true 指令正向传输   false 指令反向传输
    //均衡器指令 status=Cmd.EQ_MODE_CMD_
    //true->传给耳机解析 false->传给APP解析
    public static byte[] assembleEQCmd(boolean to_earbuds,int status,int number){
        // Under Cmd.COMMON_EQ_BEGIN/END, reverse with EQ_MODE_CMD_ROCK and 0 gives AA F1 30 03 00
        // 55.
        if(to_earbuds) {
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) status;
            custom_cmd[2] = (byte) Cmd.COMMON_EQ_BEGIN;
            custom_cmd[3] = (byte) number;
            custom_cmd[4] = (byte) Cmd.COMMON_EQ_END;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }else{
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) 0xF1;
            custom_cmd[2] = (byte) Cmd.COMMON_EQ_BEGIN;
            custom_cmd[3] = (byte) status;
            custom_cmd[4] = (byte) number;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }
    }
    //工况—— true 指令正向传输   false 指令反向传输
    //工况指令 status=Cmd.WORK_MUSIC/Cmd.WORK_GAME/Cmd.WORK_FILM/Cmd.WORK_READ
    //true->传给耳机解析 false->传给APP解析
    public static byte[] assembleWorkModeCmd(boolean to_earbuds,int status,int number){
        // Work-mode values go in the status slot: forward with WORK_GAME and 1 gives AA 02 40 01
        // 41 55.
        if(to_earbuds) {
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) status;
            custom_cmd[2] = (byte) Cmd.COMMON_WORK_BEGIN;
            custom_cmd[3] = (byte) number;
            custom_cmd[4] = (byte) Cmd.COMMON_WORK_END;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }else{
            byte[] custom_cmd = new byte[6];
            custom_cmd[0] = (byte) 0xAA;
            custom_cmd[1] = (byte) 0xF1;
            custom_cmd[2] = (byte) Cmd.COMMON_WORK_BEGIN;
            custom_cmd[3] = (byte) status;
            custom_cmd[4] = (byte) number;
            custom_cmd[5] = (byte) 0x55;
            return custom_cmd;
        }
    }
    //MAC地址
    public static byte[] assembleMacAddressCmd(int type,int number){
        // Forward layout only, with the type in byte 1 (for example Cmd.COMMON_GET_MAC_701 or
        // COMMON_GET_MAC_700), between Cmd.COMMON_MAC_BEGIN and COMMON_MAC_END.
        byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) type;
        custom_cmd[2] = (byte) Cmd.COMMON_MAC_BEGIN;
        custom_cmd[3] = (byte) number;
        custom_cmd[4] = (byte) Cmd.COMMON_MAC_END;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }

//升级---------------------------------------------------------------------------------------
    //储能坞是否可以升级
    public static byte[] assembleStorehouseIsOta(){
        // 0x14 and 0x15 are Cmd.OTA_STOREHOUSE_BEGIN/END around data byte 0x01, whereas the
        // earbuds query below sends 0x00.
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0x14;
        custom_cmd[3] = (byte) 0x01;
        custom_cmd[4] = (byte) 0x15;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
    //耳机是否可以升级
    public static byte[] assembleEarbudsIsOta(){
        // 0xC2 and 0xC3 are Cmd.OTA_EARBUDS_BEGIN/END around data byte 0x00.
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0xC2;
        custom_cmd[3] = (byte) 0x00;
        custom_cmd[4] = (byte) 0xC3;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
//重置---------------------------------------------------------------------------------------
    //耳机重置
    public static byte[] assembleEarbudsReset(){
        // Cmd.RESET_BEGIN and RESET_END surround RESET_EARBUDS_START (0x03).
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0x16;
        custom_cmd[3] = (byte) 0x03;
        custom_cmd[4] = (byte) 0x17;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
    //储能坞重置
    public static byte[] assembleStorehouseReset(){
        // This is the same reset frame with RESET_STOREHOUSE_START (0x01), so only byte 3 tells
        // the two resets apart.
        final byte[] custom_cmd = new byte[6];
        custom_cmd[0] = (byte) 0xAA;
        custom_cmd[1] = (byte) 0xF1;
        custom_cmd[2] = (byte) 0x16;
        custom_cmd[3] = (byte) 0x01;
        custom_cmd[4] = (byte) 0x17;
        custom_cmd[5] = (byte) 0x55;
        return custom_cmd;
    }
}
