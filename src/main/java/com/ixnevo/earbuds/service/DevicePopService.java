/*
 * Runs as a foreground service that shows a floating earbud panel over other apps when earbuds
 * connect, and keeps the panel's battery levels current. onCreate posts the foreground
 * notification and builds one DevicePopDialogView, initially inactive. It then registers a
 * connection callback with the RCSP controller and a forever observer on the repository's ADV info
 * LiveData; onDestroy removes both. A connection leads through showConnectedDialog, which queries
 * the device and may fetch a product picture, to showDialog, which adds the view to a window and
 * posts the ADV info for the observer to render. The view's activated flag is the shared "showing"
 * state that every path checks.
 */
package com.ixnevo.earbuds.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.welcome.WelcomeActivity;
import com.ixnevo.earbuds.ui.widget.DevicePopDialogView;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.SystemUtil;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * 接管展示悬浮窗内容
 */
public class DevicePopService extends Service {

    private final RCSPController mRCSPController = RCSPController.getInstance();

    private final MyRepository myRepository = Injection.provideMyRepository();

    private DevicePopDialogView root;

    /**
     * Ignores updates unless a device is in use and the panel is showing, so battery values posted
     * while the panel is hidden are dropped rather than queued.
     */
    private final Observer<ADVInfoResponse> mADVInfoResponseObserver = new Observer<ADVInfoResponse>() {
        @Override
        public void onChanged(ADVInfoResponse advInfoResponse) {
            BluetoothDevice bluetoothDevice = mRCSPController.getUsingDevice();
            if (advInfoResponse != null && bluetoothDevice != null) {
                if (isShowing()) {
                    root.refreshBattery(getDeviceStatus(bluetoothDevice),
                            advInfoResponse.getLeftDeviceQuantity(), advInfoResponse.getRightDeviceQuantity(), advInfoResponse.getChargingBinQuantity());
                }
            }
        }
    };

    /**
     * 耳机连接/断开回调
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Status 1 may open the panel; 0 and 2 may close or refresh it; any other status is
            // ignored.
            KLog.e("zzxxcc------------服务内响应连接状态: " + status);
            switch (status) {
                case 1:
                    // 已连接
                    if (CommonUtils.isCanShowPopup())
                        showConnectedDialog(device);
                    break;
                case 2:
                case 0:
                    //设备断开
                    if (isShowing()) {
                        // A D12 device reports each earbud separately, so one earbud dropping does
                        // not mean the whole device is gone.
                        if (device != null && D12Manager.getInstance().isD12Device(device)) {
                            if (D12Manager.getInstance().getD12Device().allDisconnected()) {    //左右耳都断开连接
                                root.dismissWithIgnore();
                            } else {
                                // With one earbud still connected, the last stored response is
                                // reused with its charging-case level overwritten from D12Manager,
                                // and the panel is redrawn; with no stored response there is
                                // nothing to show, so the panel is dismissed.
                                ADVInfoResponse advInfoResponse = myRepository.deviceADVInfoMLD.getValue();
                                if (advInfoResponse != null) {
                                    advInfoResponse.setChargingBinQuantity(D12Manager.getInstance().getChargingBattery());
                                    root.refreshBattery(getDeviceStatus(device),
                                            advInfoResponse.getLeftDeviceQuantity(), advInfoResponse.getRightDeviceQuantity(), advInfoResponse.getChargingBinQuantity());
                                } else {
                                    root.dismissWithIgnore();
                                }
                            }
                        } else {
                            root.dismissWithIgnore();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a bare Binder with no methods, so a bound client can only hold the connection.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.e("onCreate", "onCreate: ");
        // Runs before the listeners are registered so that root exists before any callback can
        // reach isShowing or refreshBattery.
        executeService();
        mRCSPController.addBTRcspEventCallback(btEventCallback);
        myRepository.deviceADVInfoMLD.observeForever(mADVInfoResponseObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.e("onStartCommand", "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        KLog.e("zzxxcc------------DevicePopService:  onDestroy");
        myRepository.deviceADVInfoMLD.removeObserver(mADVInfoResponseObserver);
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
        super.onDestroy();
    }

    /**
     * Any exception is logged and swallowed, so root may stay null; showDialog and isShowing both
     * check for that.
     */
    private void executeService() {
        try {
            createNotification();//为服务设置通知
            //创建自定义布局,并初始化
            root = new DevicePopDialogView(AppApplication.getInstance());
            //设置默认是不可见的
            root.setActivated(false);
            // ACTION_OUTSIDE events only arrive because showDialog sets FLAG_WATCH_OUTSIDE_TOUCH
            // on the window.
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //点击悬浮窗外部区域时关闭悬浮窗
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        root.dismissWithIgnore();
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            KLog.e("zzxxcc------------DevicePopService:  executeService - " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Makes the service foreground with a persistent notification that opens WelcomeActivity when
     * tapped.
     */
    private void createNotification() {
        //服务的通知不会在通知栏隐藏都，因此用户能有很明确的感知，他们在使用xx应用
        String id = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Channel_Two";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel Channel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            Channel.enableLights(true);
            Channel.setLightColor(Color.RED);
            Channel.setShowBadge(true);
            Channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(Channel);
            }
        }
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        //设置点进app哪里了
        Intent nfIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
        // From Android S an explicit mutability flag is required for a PendingIntent; older
        // versions pass 0.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, nfIntent, flags)) // 设置PendingIntent
                .setContentTitle(getString(R.string.app_name)) // 设置下拉列表里的标题
                .setSmallIcon(R.mipmap.ic_logo) // 需要有图标，否则不显示
                .setContentText(getString(R.string.app_name))  // 设置上下文内容
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(id);
        }
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification from being removed by "clear all" while the service
        // runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//针对Android10适配
            // From Q onward the three-argument form declares a foreground service type; earlier
            // versions only accept the two-argument form.
            startForeground(135, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(135, notification);
        }
    }

    /**
     * 设备连接后弹出悬浮窗
     */
    private void showConnectedDialog(BluetoothDevice device) {
        //检测是否有权限，没有权限即使切入前台和亮屏也不显示
        if (!SystemUtil.isCanDrawOverlays(getApplicationContext())) {
            // Without overlay permission nothing is shown, so the showDialog branch for the
            // no-permission case is not reached from this path.
            return;
        }
        //1，未允许插耳显示，返回
        if (!CommonUtils.isCanShowPopup()) {
            return;
        }
        //应用在前台时不显示
        if (CommonUtils.isAppOnForeground(getApplicationContext()))
            return;
        // The status is read now, before the asynchronous query, and captured by the callbacks
        // below.
        ConnectedEarbudsDialog.DeviceStatus deviceStatus = getDeviceStatus(device);
        //获取耳机信息，为了获取ADV数据
        RCSPController.getInstance().getDeviceSettingsInfo(device, -1,
                new OnRcspActionCallback<ADVInfoResponse>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                        // pid and uid from the ADV response are the lookup keys for the product
                        // picture.
                        int pid = message.getPid();
                        int uid = message.getUid();
                        message.setChargingBinQuantity(D12Manager.getInstance().getChargingBattery());
                        /*处于自定义壁纸时，不会显示产品的图片底纹图片*/
                        if (ProductPicHelper.getInstance().usingWallpaperId > 0 || (pid == 0x08 && uid == 0x35 /*expand*/)) {
                            // showDialog runs before postValue, so the panel is already marked
                            // showing when the observer receives the value on the main thread and
                            // refreshes the battery.
                            showDialog("", deviceStatus);
                            myRepository.deviceADVInfoMLD.postValue(message);
                            return;
                        }

                        ProductPicHelper.getInstance().getProductPic(device.getAddress(), pid, uid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
                            @Override
                            public void onSuccess(DevicePicBean result) {
                                // A null or empty induction value becomes "", the same url the
                                // no-picture paths use.
                                showDialog(StringUtils.isEmpty(result.getInduction()) ? "" : result.getInduction(), deviceStatus);
                                myRepository.deviceADVInfoMLD.postValue(message);
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMessage) {
                                //失败了不显示产品图片
                                showDialog("", deviceStatus);
                                myRepository.deviceADVInfoMLD.postValue(message);
                            }
                        });
                    }

                    // On a query error no panel is shown and no ADV info is posted.
                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {

                    }
                });

    }

    /**
     * Does nothing if the panel is already showing or root failed to build, so repeated connection
     * events cannot add the view twice.
     */
    private void showDialog(String url, ConnectedEarbudsDialog.DeviceStatus deviceStatus) {
        boolean hasPermission = SystemUtil.isCanDrawOverlays(getApplicationContext());
        //如果没有显示，则显示
        if (!isShowing()) {
            //判断view是否被初始化
            if (root != null) {
                root.setDeviceStatus(deviceStatus);
                root.setActivated(true);
                root.url = url;
                //创建窗口
                WindowManager mWindowManager;
                if (hasPermission) {
                    mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                } else {
                    // Without overlay permission, the current activity's window manager and an
                    // in-app panel window type are used instead of a system overlay.
                    mWindowManager = (WindowManager) AppManager.getAppManager().currentActivity().getSystemService(Context.WINDOW_SERVICE);
                }
                //设置window type
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                //如果是使用常层的window
                if (hasPermission) {
                    // TYPE_APPLICATION_OVERLAY is the overlay type for Android O and later;
                    // earlier versions use TYPE_PHONE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                } else {
                    /*
                     * 应用内面板窗口.
                     */
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                }
                //设置窗口属性与format
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                // 94% of the screen width, rounded: a 1080-pixel-wide screen gives round(1015.2) =
                // 1015.
                params.width = Math.round(AppUtil.getScreenWidth(AppApplication.getInstance()) * 0.94f);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.format = PixelFormat.RGBA_8888;
                mWindowManager.addView(root, params);
                // Stores the manager that added the view on the view's tag.
                root.setTag(mWindowManager);
            }
        }
    }

    /**
     * 判断悬浮窗是否正在显示
     */
    public boolean isShowing() {
        // True only after showDialog has set the view active; it is false while root is null or
        // inactive.
        return root != null && root.isActivated();
    }

    private ConnectedEarbudsDialog.DeviceStatus getDeviceStatus(BluetoothDevice device) {
        return BTRcspHelper.findDeviceStatusByUsingDevice(device);
    }
}
