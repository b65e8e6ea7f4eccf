/*
 * Holds the byte values used to build and read framed device commands. 0xAA opens and 0x55 closes
 * a frame, BEGIN/END pairs name a feature, and the small codes under each heading are that
 * feature's sub-commands or states. Many values repeat across groups (0x01 alone is used by more
 * than ten constants), so a byte's meaning comes only from its slot in the frame, as
 * CustomCmdHelper assembles them.
 */
package com.ixnevo.earbuds.cmd;

public class Cmd {
    public static final int PROTOCOL_CHECK_CODE_JL=1;//杰里protocol验证码
    /**
     * 0x08 is also the value of COMMON_APP_ONLINE, so the two can only be told apart by their
     * position in a frame.
     */
    public static final  int PROTOCOL_HEADER_JL=0X08;//杰里protocol包头
    /**
     * Every six-byte frame in CustomCmdHelper has COMMON_BEGIN at index 0 and COMMON_END at index
     * 5; the device-name frame carries only the opening byte.
     */
    public static final int COMMON_BEGIN = 0XAA;//消息开头
    public static final int COMMON_END = 0X55;//消息结尾
    /**
     * Work modes skip 0x03: music 1, game 2, film 4, reading 5. They travel in the status slot of
     * work-mode frames.
     */
    public static final int WORK_MUSIC=0X01;//工况-音乐
    public static final int WORK_GAME=0X02;//工况-游戏
    public static final int WORK_FILM=0X04;//工况-影视
    public static final int WORK_READ=0X05;//工况-读书

    /**
     * The dock and the earbuds use different scales for the upgrade answer, so 1 means "cannot"
     * for the dock (which uses 1/2) but "allowed" for the earbuds (which use 0/1).
     */
    public static final int OTA_STOREHOUSE_CANNOT=1;//储能坞是否可以升级-不可以
    public static final int OTA_STOREHOUSE_ALLOW=2;//储能坞是否可以升级-可以
    public static final int OTA_EARBUDS_CANNOT=0;//耳机是否可以升级-不可以
    public static final int OTA_EARBUDS_ALLOW=1;//耳机是否可以升级-可以
    /**
     * Every feature pair here keeps END = BEGIN + 1 (0x14/0x15, 0xC2/0xC3, 0x90/0x91 and so on).
     * BEGIN goes at index 2, and forward frames put END at index 4.
     */
    public static final int OTA_STOREHOUSE_BEGIN=0X14;//储能坞APP是否可以升级
    public static final int OTA_STOREHOUSE_END=0X15;//储能坞APP是否可以升级
    public static final int OTA_EARBUDS_BEGIN=0XC2;//耳机APP是否可以升级
    public static final int OTA_EARBUDS_END=0XC3;//耳机APP是否可以升级

    /**
     * Left 0x01 and right 0x02 go in byte 3 of the battery query, after COMMON_ERA_BAT_BEGIN in
     * byte 2.
     */
    public static final int COMMON_RIGHT_BAT_BEGIN=0X02;//右耳电量
    public static final int COMMON_LEFT_BAT_BEGIN=0X01;//左耳电量
    public static final int COMMON_ERA_BAT_BEGIN=0X90;//(包括左右耳)耳机电量
    public static final int COMMON_ERA_BAT_END=0X91;//(包括左右耳)耳机电量


    public static final int COMMON_EQ_BEGIN=0X30;//EQed开始设置
    public static final int COMMON_EQ_END=0X31;//EQed结束设置

    public static final int COMMON_ANC_BEGIN=0X20;//anc开始设置
    public static final int COMMON_ANC_END=0X21;//anc结束设置

    public static final int COMMON_LP_EARTCH_BEGIN=0X50;//LP盒听歌模式开始设置
    public static final int COMMON_LP_EARTCH_END=0X51;//LP盒听歌模式结束设置

    /**
     * Connection frames put 0xB0 at index 2, while 0xB1 appears as a data byte in two of them.
     */
    public static final int COMMON_ERA_CONNECT_BEGIN=0XB0;//耳机连接开始
    public static final int COMMON_ERA_CONNECT_END=0XB1;//耳机连接结束

    public static final int COMMON_WORK_BEGIN=0X40;//工况开始设置
    public static final int COMMON_WORK_END=0X41;//工况结束设置

    public static final int COMMON_MUSIC_BEGIN=0X10;//音乐开始设置
    public static final int COMMON_MUSIC_END=0X11;//音乐结束设置
    public static final int COMMON_SEEK_BEGIN=0X60;//寻耳开始设置
    public static final int COMMON_SEEK_END=0X61;//寻耳结束设置

    public static final int COMMON_LYRIC_BEGIN=0X12;//歌词开始设置
    public static final int COMMON_LYRIC_END=0X13;//歌词结束设置

    public static final int COMMON_MAC_BEGIN=0X70;//MAC地址开始设置
    public static final int COMMON_MAC_END=0X71;//MAC地址结束设置

    /**
     * 0x01 is the clear-MAC target that sits between COMMON_CLEAR_BEGIN and COMMON_CLEAR_EMD.
     */
    public static final int COMMON_CLEAR_MAC=0X01;//清除MAC

    public static final int COMMON_CLEAR_BEGIN=0X80;//清除开始
    public static final int COMMON_CLEAR_EMD=0X81;//清除结束

    /**
     * Codes 0x07 to 0x0D are data values inside a connection frame: the app-online query sends
     * 0x08 and the app disconnect frame sends 0x0C in byte 4, while 0x09 and 0x0A are dock
     * actions.
     */
    public static final int COMMON_APP_ONLINE=0X08;//APP在线
    public static final int COMMON_APP_ONLINE_OR_NOT=0X07;//查询是否APP在线
    public static final int COMMON_APP_DISCONNECTING_ERA=0X0B;//挂起耳机->进入就绪状态
    public static final int COMMON_APP_DISCONNECT_ERA=0X0C;//断开耳机,耳机掉电
    public static final int COMMON_ERA_AUTO_DISCONNECT =  0X0D;//断开耳机,耳机开机连接

    public static final int COMMON_STOREHOUSE_CONNECT_ERA=0X09;//储能仓连接耳机
    public static final int COMMON_STOREHOUSE_DISCONNECT_ERA=0X0A;//储能仓连断开耳机
    /**
     * These go in byte 1 of a frame: 0xF0 heads the device-name frame and 0xF1 heads every
     * reverse-direction and fixed query frame. S_LANGUAGE_BEGIN/END below reuse both values.
     */
    public static final int COMMON_CTRL =  0XF0;//接收手机APP命令（发冥)
    public static final int COMMON_READ =  0XF1;//接收手机APP命令（发送读取)




    /**
     * Connection states overlap with the MAC selectors: 0x01 means both pairing done and the 701
     * MAC request, and 0x02 means both EDR connected and the 700 MAC request.
     */
    public static final int COMMON_ERA_PAIR_COMPLETE=0X01;//耳机配对完成
    public static final int COMMON_ERA_NOT_PAIR=0X00;//耳机未配对
    public static final int COMMON_GET_MAC_701=0X01;//获得701耳机MAC地址
    public static final int COMMON_ERA_EDR_CONNECT =  0X02;//耳机连接成功
    public static final int COMMON_ERA_EDR_DISCONNECT =  0X03;//耳机断开
    public static final int COMMON_ERA_BLE_CONNECT=0X04;//耳机重新连接
    public static final int COMMON_ERA_BLE_DISCONNECT =  0X05;//耳机断开
    public static final int COMMON_ERA_CONNECT_READ =  0X06;//耳机查询连接状态
    public static final int COMMON_GET_MAC_700=0X02;//获得700耳机MAC地址


    /**
     * 0xA0 is also CMD_NAME_HEAD, the byte that follows 0xF0 in the device-name frame.
     */
    public static final int COMMON_TRANSMIT_TO_S=0XA0;//转发---所有转发-（手机转耳机,可以指数据）
    public static final int COMMON_TRANSMIT_TO_E=0XA1;//转发---耳机上传（耳机转手机）

//来电--------------------------------------------------------------------
    public static final int CMD_PHONE_CALLER_BEGIN  = 0XD0;//来电开始
    /**
     * Call frames use 0xD0/0xD1, and the sub-codes below skip 0x03: status 0, number 1, app answer
     * 2, device answer 4.
     */
    public static final int CMD_PHONE_CALLER_END  = 0XD1;//来电结束

    public static final int CMD_PHONE_CALLER_STATUS  = 0x00;//来电状态
    public static final int CMD_PHONE_CALLER_NUMBER  = 0x01;//号码信息
    public static final int CMD_PHONE_CALLER_ANSWER_E  = 0x04;  //来电接听设备状态
    public static final int CMD_PHONE_CALLER_ANSWER_S  = 0x02;  //来电接听APP/部件 状态

    public static final int CMD_NAME_HEAD  = 0xA0; //用户信息

    public static final int S_LANGUAGE_BEGIN  = 0XF0;
    public static final int S_LANGUAGE_END  = 0XF1;


//主动寻耳--------------------------------------------------------------------
    public static final int SEEK_LEFT  = 0x01;   //左耳在寻找
    public static final int SEEK_RIGHT  = 0x02;  //右耳在寻找
    public static final int SEEK_ALL  = 0x03;    //左右耳都在寻找
    public static final int CANCEL_SEEK  = 0x04;
    public static final int SEEK_STATE_READ  = 0x05;

//储能坞重置指令--------------------------------------------------------------------
    public static final int RESET_BEGIN  = 0X16; //开始
    /**
     * The start codes are odd (dock 0x01, earbuds 0x03) and each execute code is its start code +
     * 1; CustomCmdHelper builds only the start frames.
     */
    public static final int RESET_END  = 0X17; //结束
    public static final int RESET_STOREHOUSE_START  = 0x01;  //储能坞重置开始
    public static final int RESET_STOREHOUSE_EXECUTE  = 0x02;  //储能坞重置执行
    public static final int RESET_EARBUDS_START  = 0x03;  //耳机重置开始
    public static final int RESET_EARBUDS_EXECUTE  = 0x04;  //耳机重置执行
//音乐播放--------------------------------------------------------------------
    public static final int MUSIC_PP_START  = 0x01;//扬声器开关开
    /**
     * Volume up 0x07 and volume down 0x09 sit on either side of the state code 0x08 instead of
     * forming a run.
     */
    public static final int MUSIC_PP_STOP  = 0x02;//扬声器关
    public static final int MUSIC_PREV  = 0x03;//上一首
    public static final int MUSIC_NEXT  = 0x04;//下一首
    public static final int MUSIC_VOL_VAL_A  = 0x07;//增大音量
    public static final int MUSIC_VOL_VAL_S  = 0x09;//减小音量
    public static final int MUSIC_CURR_STATE  = 0x08;//当前状态（工况-音乐）
//EQed均衡器--------------------------------------------------------------------
    public static final int EQ_MODE_CMD_OPEN  = 0x01;//均衡器开
    /**
     * The presets run from 0x03 to 0x07, then EQ_READ 0x08 comes before EQ_MODE_CMD_CUSTOM 0x09.
     */
    public static final int EQ_MODE_CMD_CLOSE  = 0x02;//均衡器关
    public static final int EQ_MODE_CMD_ROCK  = 0x03;//摇滚

    public static final int EQ_MODE_CMD_POP  = 0x04;//流行
    public static final int EQ_MODE_CMD_CLASSIC  = 0x05;//古典
    public static final int EQ_MODE_CMD_JAZZ  = 0x06;//爵士
    public static final int EQ_MODE_CMD_COUNTRY  = 0x07;//乡村

    public static final int EQ_MODE_CMD_CUSTOM  = 0x09;//自定义
    public static final int EQ_READ  = 0x08;//EQ状态获取

//Anc降噪--------------------------------------------------------------------
    public static final int ANC_OPEN  = 0x01;   //降噪开
    /**
     * ANC and LP modes follow the same shape: 1 on, 2 off, 3 a third mode, 4 read.
     */
    public static final int ANC_CLOSE  = 0x02;  //降噪关
    public static final int ANC_TRANS  = 0x03;    //通透
    public static final int ANC_READ  = 0x04;

//LP盒听歌模式--------------------------------------------------------------------
    public static final int LP_EARTCH_OPEN  = 0x01;//LP盒听歌模式开
    public static final int LP_EARTCH_CLOSE  = 0x02;//LP盒听歌模式关
    public static final int LP_EARTCH_PLAY  = 0x03;//LP盒听歌模式播放
    public static final int LP_EARTCH_READ  = 0x04;

//天气--------------------------------------------------------------------
    public static final int WEATHER_BEGIN  = 0XC0; //天气情况回复
    /**
     * Weather replies use 0xC0/0xC1 with a single sub-code, 0x01.
     */
    public static final int WEATHER_END  = 0XC1;
    public static final int WEATHER_POST  = 0X01;   //天气情况回复

/**
 * This matches the six bytes held by every fixed-size frame in CustomCmdHelper.
 */
public static final int CUSTOM_CMD_LENGTH  = 6; //自定义除数据外的数据长度
public static final int CUSTOM_CMD_LENGTH_DHF  = 15; //自定义除数据外的数据长度
/**
 * At 0x132F2 this value is wider than one byte, unlike the frame values above.
 */
public static final int CUSTOM_CMD_SINGE_CALLBACK  = 0x132F2;
}
