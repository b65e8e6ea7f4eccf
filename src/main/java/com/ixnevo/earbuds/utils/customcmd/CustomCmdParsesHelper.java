/*
 * Receives raw earbud frames from ParsesHelper, queues them, and decodes them one at a time on a
 * single background thread. For each frame, parse updates the beans held by the shared D12Device
 * and the CommonEarbuds and CommonStorehouse flags, then notifies AutoControl and AutoReported
 * directly. Results are then posted as Handler messages, so ParsesEventHandler delivers them to
 * every registered CustomCmdParsesCallback on the looper thread that called init. Either init
 * method must run first, because it creates the queues, the callback map and the handler. release
 * removes pending messages and nulls the queues and the map.
 */
package com.ixnevo.earbuds.utils.customcmd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;
import com.ixnevo.earbuds.ui.main.device.bean.CommonEarbuds;
import com.ixnevo.earbuds.ui.main.device.bean.CommonStorehouse;
import com.ixnevo.earbuds.ui.main.device.d12.AncBean;
import com.ixnevo.earbuds.ui.main.device.d12.ClearBindBean;
import com.ixnevo.earbuds.ui.main.device.d12.CommonBean;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.ui.main.device.d12.EQBean;
import com.ixnevo.earbuds.ui.main.device.d12.EarBatteryBean;
import com.ixnevo.earbuds.ui.main.device.d12.FindEarBean;
import com.ixnevo.earbuds.ui.main.device.d12.MacAddressBean;
import com.ixnevo.earbuds.ui.main.device.d12.MusicBean;
import com.ixnevo.earbuds.ui.main.device.d12.PhoneCallerBean;
import com.ixnevo.earbuds.ui.main.device.d12.WorkModeBean;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.WeatherUtils;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 自定义指令解析：排队解析收到的自定义指令，并分发给已注册的回调。
 */
public class CustomCmdParsesHelper {

    /**
     * Set to true by both init methods and back to false by release; it is only read through
     * isInit().
     */
    private boolean isInit;
    /**
     * True from the moment startParse submits a frame until parse has finished with it. buffering
     * only calls startParse while this is false, so at most one parse task is pending on the
     * executor and frames are decoded in arrival order.
     */
    private boolean isRunning;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile CustomCmdParsesHelper instance = null;
    /**
     * Created lazily by startParse and shut down by release. Because it has a single thread, two
     * parse calls never overlap.
     */
    private ExecutorService singeExecutor;
    /**
     * Static and keyed by Class, so each registering class holds at most one callback.
     * handleMessage iterates it on the handler's looper thread.
     */
    private static HashMap<Class<?>, CustomCmdParsesCallback> mCustomCmdParsesCallbackHashMap;

    private ParsesEventHandler mHandler;
    /**
     * Holds the earbud OTA and reset flags. It is replaced by the constructor and by
     * initByCommonEarbuds, and emptied by clearCommEarbuds.
     */
    private static CommonEarbuds mCommonEarbuds;
    private static CommonStorehouse mCommonStorehouse;
    private AutoControl mAutoControl;
    private AutoReported mAutoReported;

    /**
     * The two queues are offered to and polled together, so their heads describe the same frame.
     * With capacity 10, offer returns false and the frame is dropped once ten frames are waiting.
     */
    private LinkedBlockingQueue<byte[]> mOriginalDataQueue;
    private LinkedBlockingQueue<byte[]> mCustomOriginalDataQueue;

    /**
     * Double-checked locking: the outer null test skips the lock on later calls, and the inner
     * test stops two threads that both saw null from each creating an instance.
     */
    public static CustomCmdParsesHelper getInstance() {
        if (instance == null) {
            synchronized (CustomCmdParsesHelper.class) {
                if (instance == null) {
                    instance = new CustomCmdParsesHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Every construction replaces the static mCommonEarbuds and mCommonStorehouse objects, so
     * flags stored on the earlier objects are lost.
     */
    public CustomCmdParsesHelper(){
        mCommonEarbuds = new CommonEarbuds();
        mCommonStorehouse = new CommonStorehouse();
    }

    /**
     * 初始化自定义指令解析
     */
    public void  init(Context context, D12Device mD12Device){
        // Creates the queues, the callback map and the handler, then hooks mParsesHelper into
        // ParsesHelper. Until this runs, buffering and registerCustomCmdParsesCallback return
        // early because their fields are null.
        KLog.w("自定义指令","初始化自定义指令解析");
        // 标记
        isInit = true;

        CustomCmdParsesHelper.mD12Device = mD12Device;

        // 初始化数据流
        mOriginalDataQueue = new LinkedBlockingQueue<>(10);
        mCustomOriginalDataQueue = new LinkedBlockingQueue<>(10);
        // 初始化 回调列表
        mCustomCmdParsesCallbackHashMap = new HashMap<>(2);
        // 初始化 控制器
        mAutoControl = AutoControl.getInstance();
        mAutoReported = AutoReported.getInstance();
        // 注册普通自定义
        ParsesHelper.getInstance().registerParsesCallback(mParsesHelper);
        // ParsesEventHandler uses Handler's no-argument constructor, which binds to the calling
        // thread's Looper and throws a RuntimeException when that thread has none. The catch block
        // then prepares a looper for this thread.
        try {
            // 实例化 handler
            mHandler = new ParsesEventHandler(context);
        } catch (Exception e) {
            KLog.e("自定义指令","实例化ParsesEventHandler异常 - " + e.getMessage());
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // 实例化 handler
            mHandler = new ParsesEventHandler(context);
            KLog.d("自定义指令","mHandler - " + (mHandler == null ? "null":mHandler));

            // Looper.loop blocks this thread and dispatches its messages until the looper quits,
            // so in this path init does not return and all callbacks run on this thread.
            Looper.loop();
        }

    }


    /**
     * Does the same work as init, but takes the device from D12Manager and also replaces
     * mCommonEarbuds. mCommonStorehouse is kept as it is.
     */
    public void initByCommonEarbuds(Context context) {
        KLog.w("自定义指令","初始化自定义指令解析");
        // 标记
        isInit = true;

        CustomCmdParsesHelper.mD12Device = D12Manager.getInstance().getD12Device();

        // 实例化 默认参数
        mCommonEarbuds = new CommonEarbuds();

        // 初始化数据流
        mOriginalDataQueue = new LinkedBlockingQueue<>(10);
        mCustomOriginalDataQueue = new LinkedBlockingQueue<>(10);
        // 初始化 回调列表
        mCustomCmdParsesCallbackHashMap = new HashMap<>(2);
        // 初始化 控制器
        mAutoControl = AutoControl.getInstance();
        mAutoReported = AutoReported.getInstance();
        // 注册普通自定义
        ParsesHelper.getInstance().registerParsesCallback(mParsesHelper);
        try {
            // 实例化 handler
            mHandler = new ParsesEventHandler(context);
        } catch (Exception e) {
            KLog.e("自定义指令","实例化ParsesEventHandler异常 - " + e.getMessage());
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // 实例化 handler
            mHandler = new ParsesEventHandler(context);
            Looper.loop();
            // This log only runs after Looper.loop returns, which happens once the looper has
            // quit.
            KLog.d("自定义指令","mHandler - " + (mHandler == null ? "null":mHandler));
        }
    }

    public boolean isInit(){
        KLog.w("自定义指令","是否初始化自定义指令解析 - " + isInit);
        return isInit;
    }

    /**
     * 清除临时数据
     */
    public void clearCommEarbuds(){
        if (mCommonEarbuds != null) mCommonEarbuds.clear();
    }
    public void clearCommonStorehouse(){
        if (mCommonStorehouse != null) mCommonStorehouse.clear();
    }

    /**
     * The queues and the callback map are set to null here, so frames and registrations that
     * arrive before init runs again are ignored.
     */
    public void release(){

        // Removing every pending message and runnable first means no delayed music callback or
        // weather upload fires after the queues and the map are gone.
        isInit = false;
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        mOriginalDataQueue.clear();
        mOriginalDataQueue = null;
        mCustomOriginalDataQueue.clear();
        mCustomOriginalDataQueue = null;

        // With the map set to null, registerCustomCmdParsesCallback and
        // unregisterCustomCmdParsesCallback do nothing until the next init.
        mCustomCmdParsesCallbackHashMap.clear();
        mCustomCmdParsesCallbackHashMap = null;

        if (singeExecutor != null){
            // shutdownNow interrupts a parse that is running and discards a task that was
            // submitted but has not started.
            singeExecutor.shutdownNow();
            singeExecutor = null;
        }
    }
    /**
     * A second registration for the same class is ignored and the first callback stays. To replace
     * a callback, unregister the class first.
     */
    public void registerCustomCmdParsesCallback(Class<?> cls, CustomCmdParsesCallback callback){
        if (mCustomCmdParsesCallbackHashMap == null) return;
        if (!mCustomCmdParsesCallbackHashMap.containsKey(cls)){
            mCustomCmdParsesCallbackHashMap.put(cls, callback);
        }
    }
    public void unregisterCustomCmdParsesCallback(Class<?> cls){
        if (mCustomCmdParsesCallbackHashMap == null) return;
        mCustomCmdParsesCallbackHashMap.remove(cls);
    }

    /**
     * Runs on whatever thread ParsesHelper reports frames from, and passes both arrays straight to
     * buffering.
     */
    private final ParsesHelper.ParsesCallback mParsesHelper = (originalData, customOriginalData) -> {
        buffering(originalData, customOriginalData);
    };

    /**
     * Only the custom payload is checked here. startParse also requires originalData to be
     * non-empty before it submits the frame.
     */
    private synchronized void buffering(byte[] originalData, byte[] customOriginalData){
        // 过滤空值
        if (customOriginalData == null || customOriginalData.length == 0) return;
        if (mOriginalDataQueue == null || mCustomOriginalDataQueue == null) return;

        mOriginalDataQueue.offer(originalData);
        mCustomOriginalDataQueue.offer(customOriginalData);

        // Example: if frames A and B arrive while A is being parsed, B is only queued here. The
        // startParse call at the end of A's parse then picks B up.
        if (!isRunning) startParse();
    }

    /**
     * peek leaves the frame at the head of each queue while it is parsed; parse removes it with
     * poll afterwards. If the head has an empty array, nothing is submitted and isRunning is
     * cleared.
     */
    private synchronized void startParse(){
        isRunning = true;
        if (singeExecutor == null) singeExecutor = Executors.newSingleThreadExecutor();
        byte[] originalData = mOriginalDataQueue.peek();
        byte[] customOriginalData = mCustomOriginalDataQueue.peek();
        if (originalData != null && originalData.length > 0 && customOriginalData != null && customOriginalData.length > 0 )
            singeExecutor.execute(() -> parse(originalData, customOriginalData));
        else isRunning = false;
    }

    /**
     * 解析耳机自定义指令，并回调解析结果
     */
    private synchronized void parse(byte[] originalData, byte[] customOriginalData){
        // This bean is built for every frame and is sent with code 78578 once the frame is
        // handled, whatever its type.
        CommonBean commonBean = new CommonBean();
        commonBean.setData(originalData, customOriginalData);
        byte typeCode = customOriginalData[0];
        // Only frames whose first byte equals (byte) -86 carry a sub-command, at index 2, with its
        // value from index 3. Frames starting with other bytes go to the transmit branches or only
        // to the final dispatch.
        if (typeCode == (byte) -86) {

            KLog.d("自定义指令","开始解析 - " + HexUtils.bytesToHex(customOriginalData));
            byte value;
            // Each handler code is the unsigned value of the sub-command byte. For example, -80
            // becomes 176, -112 becomes 144, -128 becomes 128 and -48 becomes 208, so
            // handleMessage switches on the positive numbers.
            switch (customOriginalData[2]){

                case -80: // 【耳机连接状态】
                    CommonBean earbudsConnect = new CommonBean();
                    earbudsConnect.setData(originalData, customOriginalData);
                    earbudsConnect.setCommonData();

                    // 自动控制
                    mAutoControl.onEarbudsConnect(earbudsConnect);
                    mAutoReported.onEarbudsConnect(earbudsConnect);
                    handlerCallback(176, earbudsConnect);
                    break;
                case 112: // 【mac地址】
                    // setMacAddress takes bytes 3 and 4, then bytes 6 to 11, skipping index 5. The
                    // device is only re-initialised from that address when the frame is longer
                    // than 11 bytes.
                    mD12Device.getMacAddressBean().setData(originalData, customOriginalData);
                    mD12Device.getMacAddressBean().setFirst(true);
                    if (customOriginalData == null || customOriginalData.length > 11) {
                        mD12Device.initDeviceByMAcAddress(mD12Device.getMacAddressBean().setMacAddress(
                                customOriginalData[3], customOriginalData[4],
                                customOriginalData[6], customOriginalData[7],
                                customOriginalData[8], customOriginalData[9],
                                customOriginalData[10], customOriginalData[11]));
                    }
                    mD12Device.getMacAddressBean().setPaired();
                    mAutoControl.onMacAddress(mD12Device.getMacAddressBean());
                    mAutoReported.onMacAddress(mD12Device.getMacAddressBean());
                    handlerCallback(112, mD12Device.getMacAddressBean());
                    // Posting true on the "mConnectionDataMLD" bus channel happens after the
                    // controllers are told and the listener message is sent.
                    LiveDataBus.get("mConnectionDataMLD").post(true);
                    break;
                case 96: // 【寻找耳机】
                    mD12Device.getFindEarBean().setData(originalData, customOriginalData);
                    mD12Device.getFindEarBean().setCmd(customOriginalData[3]);
                    mD12Device.getFindEarBean().setFindStatus(customOriginalData[3]);
                    mAutoControl.onFindEar(mD12Device.getFindEarBean());
                    mAutoReported.onFindEar(mD12Device.getFindEarBean());
                    handlerCallback(96, mD12Device.getFindEarBean());
                    break;
                case 64: // 【工作模式】
                    mD12Device.getWorkModeBean().setData(originalData, customOriginalData);
                    value = customOriginalData[3];
                    mD12Device.getWorkModeBean().setMode(value);
                    mAutoControl.onWorkMode(mD12Device.getWorkModeBean());
                    mAutoReported.onWorkMode(mD12Device.getWorkModeBean());
                    handlerCallback(64, mD12Device.getWorkModeBean());

                    break;
                case 48: // 【eq】
                    mD12Device.getEQBean().setData(originalData, customOriginalData);
                    value = customOriginalData[3];
                    // If the bean accepts byte 3 as a mode, that byte is stored. A value of 4
                    // takes the mode from byte 4 instead, and any other value leaves the mode
                    // unchanged.
                    if (mD12Device.getEQBean().isMode(value))
                        mD12Device.getEQBean().setMode(value);
                    else if (value == 4)
                        mD12Device.getEQBean().setMode(customOriginalData[4]);
                    mAutoControl.onEQ(mD12Device.getEQBean());
                    mAutoReported.onEQ(mD12Device.getEQBean());
                    handlerCallback(48, mD12Device.getEQBean());
                    break;
                case 32: // 【ANC】
                    mD12Device.getAncBean().setData(originalData, customOriginalData);
                    value = customOriginalData[3];
                    mD12Device.getAncBean().setCmd(value);
                    // Example: bytes 3 and 4 equal to 4 and 3 store mode 2. Byte 3 equal to 4 with
                    // byte 4 equal to 5 stores mode 0. setCmd always records the raw byte 3.
                    if (mD12Device.getAncBean().isMode(value))
                        mD12Device.getAncBean().setMode(value);
                    else if (value == 4) {
                        // 自定义模式：1 -> 1，3 -> 2，其余 -> 0
                        value = customOriginalData[4];
                        if (value == 1)
                            mD12Device.getAncBean().setMode(1);
                        else if (value == 3)
                            mD12Device.getAncBean().setMode(2);
                        else
                            mD12Device.getAncBean().setMode(0);
                    }
                    mAutoControl.onANC(mD12Device.getAncBean());
                    mAutoReported.onANC(mD12Device.getAncBean());
                    handlerCallback(32, mD12Device.getAncBean());
                    break;
                case 16: // 【音乐】
                    // Byte 3 values 7 and 9 are debounced per value through keys "16_7" and
                    // "16_9". Three frames with value 7 arriving 100 ms apart give one onMusic
                    // call, 300 ms after the third frame. Any other value is sent at once.
                    mD12Device.getMusicBean().setData(originalData, customOriginalData);
                    mD12Device.getMusicBean().setMusicCurrState(customOriginalData[3]);
                    mAutoControl.onMusic(mD12Device.getMusicBean());
                    mAutoReported.onMusic(mD12Device.getMusicBean());
                    // 7、9 延时合并回调，只保留最后一次
                    if (mD12Device.getMusicBean().getCustomOriginalData()[3] == 7 || mD12Device.getMusicBean().getCustomOriginalData()[3] == 9)
                        handlerDelayedCallback(16, mD12Device.getMusicBean().getCustomOriginalData()[3], mD12Device.getMusicBean());
                    else handlerCallback(16, mD12Device.getMusicBean());
                    break;
                case -16: // 【通用】
                    // Sub-commands -16 and 18 reach only the controllers. Listeners see them
                    // through the onCommon dispatch at the end of parse.
                    mAutoControl.onCommon(commonBean);
                    break;
                case 18: // 【通用上报】
                    mAutoReported.onCommon(commonBean);
                    break;
                case -48: // 【来电】
                    mD12Device.getPhoneCallerBean().setData(originalData, customOriginalData);
                    mAutoControl.onPhoneCaller(mD12Device.getPhoneCallerBean());
                    mAutoReported.onPhoneCaller(mD12Device.getPhoneCallerBean());
                    handlerCallback(208, mD12Device.getPhoneCallerBean());
                    break;
                case -112: // 【耳机电量百分比】
                    mD12Device.getEarBatteryBean().setData(originalData, customOriginalData);
                    // Byte 3 selects the side and byte 4 is stored as that side's percentage. If
                    // byte 3 matches neither side, nothing is stored, but listeners are still
                    // notified.
                    if (mD12Device.getEarBatteryBean().isLeft(customOriginalData[3]))
                        mD12Device.getEarBatteryBean().setLeftBattery(customOriginalData[4]);
                    else if (mD12Device.getEarBatteryBean().isRight(customOriginalData[3]))
                        mD12Device.getEarBatteryBean().setRightBattery(customOriginalData[4]);
                    handlerCallback(144, mD12Device.getEarBatteryBean());
                    break;
                case -128: // 【清除配对】
                    mD12Device.getClearBindBean().setData(originalData, customOriginalData);
                    mD12Device.getClearBindBean().setCmd(customOriginalData[3]);
                    mD12Device.getClearBindBean().setClearBind((customOriginalData[3] == 1));
                    handlerCallback(128, mD12Device.getClearBindBean());
                    break;
                case -62: // 【耳机是否支持OTA】
                    // The OTA flags here and at sub-command 20 are only stored and logged. They
                    // are read later through getCommonEarbuds and getCommonStorehouse.
                    mCommonEarbuds.setOta(customOriginalData[3]);
                    KLog.d("自定义指令","耳机端支持OTA - " + mCommonEarbuds.isOta());
                    break;
                case 20: // 【仓是否支持升级】
                    mCommonStorehouse.setOta(customOriginalData[3]);
                    KLog.d("自定义指令","仓端支持OTA - " + mCommonStorehouse.isOta());
                    break;
                case 22: // 【重置】
                    reset(customOriginalData[3]);
                    break;
                case -64: // 【获取天气】
                    // Removing the runnable before posting it again makes a burst of weather
                    // requests collapse into one upload, 3000 ms after the last request, run on
                    // the handler's thread.
                    mHandler.removeCallbacks(delayPostWeatherRunnable);
                    mHandler.postDelayed(delayPostWeatherRunnable, 3000);
                    break;
            }
        }else if (customOriginalData[0] == (byte) 160){
            KLog.d("自定义指令","耳机转发数据给仓(原始) - " + HexUtils.bytesToHex(customOriginalData));
            commonBean.changCmdHead();
            mAutoReported.onTransmit(commonBean);
        }else if (customOriginalData[0] == (byte) 161){
            KLog.d("自定义指令","仓转发数据给耳机(原始) - " + HexUtils.bytesToHex(customOriginalData));
            commonBean.changCmdHead();
            mAutoControl.onTransmit(commonBean);
        }

        // Polling both queues drops the frame peeked by startParse. isRunning is cleared before
        // startParse is called, so that call submits the next head if there is one. parse holds
        // the instance lock, so buffering waits meanwhile, and the single thread starts the next
        // parse only after this one returns.
        mOriginalDataQueue.poll();
        mCustomOriginalDataQueue.poll();
        isRunning = false;
        // Messages sent without delay to one handler are delivered in order. Listeners therefore
        // get a frame's specific callback before its onCommon. Debounced music callbacks arrive
        // later.
        handlerCallback(78578, commonBean);
        startParse();
    }

    // 重置
    private void reset(byte value){
        // A value of 2 marks the charging case as resetting and a value of 4 marks the earbuds.
        // Any other value is ignored.
        if (value == (byte) 2){
            mCommonStorehouse.setReset(true);
            KLog.d("自定义指令","仓端正在执行恢复出厂 - " + mCommonStorehouse.isStartReset());
        }else if (value == (byte) 4){
            mCommonEarbuds.setReset(true);
            KLog.d("自定义指令","耳机端正在执行恢复出厂 - " + mCommonEarbuds.isStartReset());
        }
    }

    private void handlerDelayedCallback(int cmd, int key, Object obj){
        mHandler.handlerDelayedCallback(cmd, key, obj);
    }
    /**
     * The bean goes into msg.obj, and handleMessage casts it back by msg.what. Each code must
     * therefore be sent with the bean type its case expects.
     */
    private void handlerCallback(int cmd, Object obj){
        mHandler.sendMessage(mHandler.obtainMessage(cmd, obj));
    }
    /**
     * key and subKey travel as arg1 and arg2 of the message.
     */
    private void handlerCallback(int cmd, int key, int subKey, Object obj){
        mHandler.sendMessage(mHandler.obtainMessage(cmd, key, subKey, obj));
    }

    /**
     * Declared static and holding the Context only weakly, so pending messages do not keep the
     * Context alive. Once it has been collected, handleMessage drops every message.
     */
    private static class ParsesEventHandler extends Handler {

        private final WeakReference<Context> mContext;
        /**
         * Holds one pending debounce runnable per "cmd_key" string, so a newer event replaces the
         * older one before it fires.
         */
        private Map<String, DayleRunnable> mDayleRunnableMap;
        /**
         * The debounce window in milliseconds, 300 by default. setDelayMillis only affects
         * runnables posted after the change.
         */
        private long delayMillis = 300;

        private ParsesEventHandler(Context context){
            mContext = new WeakReference<>(context);
            mDayleRunnableMap = new LinkedHashMap<>(4);
        }

        /**
         * msg.what selects which listener method is called, and every registered callback receives
         * the same bean. Codes with no case, such as a what value that parse never sends, are
         * ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = mContext.get();
            if (context == null) return;
            Object obj;
            switch (msg.what) {
                // 音乐
                case 16:
                    obj = msg.obj;
                    KLog.d("自定义指令","音乐 - " + obj.toString());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onMusic((MusicBean) msg.obj);
                    break;
                // ANC
                case 32:
                    obj = msg.obj;
                    KLog.d("自定义指令","降噪 - " + obj.toString());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onANC((AncBean) msg.obj);
                    break;
                // EQ
                case 48:
                    obj = msg.obj;
                    KLog.d("自定义指令","EQ - " + obj.toString());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onEQ((EQBean) msg.obj);
                    break;
                // 工作模式
                case 64:
                    obj = msg.obj;
                    KLog.d("自定义指令","工作模式 - " + obj.toString());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onWorkMode((WorkModeBean) msg.obj);
                    break;
                // 寻找耳机
                case 96:
                    obj = msg.obj;
                    KLog.d("自定义指令","寻找耳机 - " + obj.toString());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onFindEar((FindEarBean) msg.obj);
                    break;
                // mac
                case 112:
                    obj = msg.obj;
                    KLog.d("自定义指令","MAC Address - " + obj.toString());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onMacAddress((MacAddressBean) msg.obj);
                    break;
                // 清除配对
                case 128:
                    obj = msg.obj;
                    KLog.d("自定义指令","清除配对 - " + ((ClearBindBean) obj).isClearBind());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onClearBind((ClearBindBean) msg.obj);
                    break;
                // 电量百分比
                case 144:
                    obj = msg.obj;
                    KLog.d("自定义指令","耳机电量百分比 - " + obj);
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onEarBattery((EarBatteryBean) msg.obj);
                    break;
                // 耳机连接
                case 176:
                    obj = msg.obj;
                    KLog.d("自定义指令","耳机连接状态 - " + obj.toString());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onEarbudsConnect((CommonBean) msg.obj);
                    break;
                // 来电
                case 208:
                    obj = msg.obj;
                    KLog.d("自定义指令","来电 - " + obj);
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onPhoneCaller((PhoneCallerBean) msg.obj);
                    break;
                // 当前指令
                case 78578:
                    obj = msg.obj;
                    KLog.d("自定义指令","当前指令 - " + obj.toString());
                    for (HashMap.Entry<Class<?>, CustomCmdParsesCallback> entry : mCustomCmdParsesCallbackHashMap.entrySet())
                        entry.getValue().onCommon((CommonBean) msg.obj);
                    break;
            }
        }

        /**
         * @param delayMillis 过滤时间(uint:ms)
         */
        public void setDelayMillis(long delayMillis){
            this.delayMillis = delayMillis;
        }

        /**
         * Example: cmd 16 and key 7 give the key "16_7". A pending runnable under that key is
         * removed from the queue and the map, and a new one is posted delayMillis later carrying
         * the latest obj.
         */
        public void handlerDelayedCallback(int cmd, int key, Object obj){
            String kayStr = cmd + "_" + key;
            DayleRunnable dayleRunnable = mDayleRunnableMap.get(kayStr);
            if (dayleRunnable != null){
                removeDelayedCallbacks(dayleRunnable);
                mDayleRunnableMap.remove(kayStr);
            }
            dayleRunnable = DayleRunnable.createRunnable(this, cmd, obj);
            mDayleRunnableMap.put(kayStr,dayleRunnable);
            postDelayed(dayleRunnable, delayMillis);
        }

        public void removeDelayedCallbacks(Runnable runnable){
            removeCallbacks(runnable);
        }

        /**
         * When it runs, it sends an ordinary message with the stored what, so debounced events
         * reach listeners through the same handleMessage switch as immediate ones.
         */
        private static class DayleRunnable implements Runnable{

            private final ParsesEventHandler mHandler;
            private final int what;
            private final Object obj;

            public DayleRunnable(ParsesEventHandler handler, int what, Object obj){
                this.mHandler = handler;
                this.what = what;
                this.obj = obj;
            }

            @Override
            public void run() {
                mHandler.sendMessage(mHandler.obtainMessage(what,obj));
            }

            /**
             * Each debounce gets a new runnable, so removeCallbacks removes exactly the one stored
             * under its key.
             */
            public static DayleRunnable createRunnable(ParsesEventHandler handler, int what, Object obj){
                return new DayleRunnable(handler, what, obj);
            }
        }

    }

    public CommonEarbuds getCommonEarbuds(){
        return mCommonEarbuds;
    }
    /**
     * Static, unlike getCommonEarbuds. It returns whichever storehouse object the latest
     * constructor call created.
     */
    public static CommonStorehouse getCommonStorehouse(){
        return mCommonStorehouse;
    }

    /**
     * Looks up the storehouse device through D12Manager when it runs rather than when the request
     * arrived, and passes the application's base context with the flag true.
     */
    private final Runnable delayPostWeatherRunnable = new Runnable() {
        @Override
        public void run() {
            WeatherUtils.startPostWeather(
                    AppApplication.getInstance().getBaseContext(),
                    D12Manager.getInstance().getD12Device().getStorehouseDevice(),
                    D12Manager.getInstance(),
                    true);
        }
    };

    /**
     * Set by both init methods. parse reads and updates the beans it holds for most sub-commands.
     */
    private static D12Device mD12Device;
}
