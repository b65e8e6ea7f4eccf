/*
 * Runs as a foreground service that listens for phone call state changes for as long as it lives.
 * onCreate first posts the foreground notification, then registers a listener for
 * LISTEN_CALL_STATE; onDestroy replaces it with LISTEN_NONE. The listener stores each reported
 * caller number, parsed as an int, in the static phoneNumberInt. Other code can read that field
 * without binding to the service.
 */
package com.ixnevo.earbuds.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.welcome.WelcomeActivity;

import me.goldze.mvvmhabit.utils.KLog;

public class PhoneCallService extends Service {
    private String Tag = "PhoneCallService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a bare Binder with no methods, so a bound client can only hold the connection.
        return new Binder();

    }

    TelephonyManager telephony;

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.e(Tag, "onCreate: ");
        // A failure here is only logged, so the call-state listener is still registered even
        // without a foreground notification.
        executeService();
        //读权限必须动态添加了才可以获取到，否则只能返回 UNKOWN
        telephony = (TelephonyManager) AppUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE); //取得相关系统服务
        if (telephony != null)
            telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.e(Tag, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts at -1 and keeps the last number that parsed, for example "5551234" gives 5551234; it
     * is never reset, including on destroy.
     */
    public static int phoneNumberInt = -1;
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // States reported with a null or empty number neither change phoneNumberInt nor get
            // logged.
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                try {
                    phoneNumberInt = Integer.parseInt(phoneNumber);
                } catch (NumberFormatException e) {
                    // 号码超出int范围或含非数字字符时保持原值
                }
                KLog.e(Tag, "onCallStateChanged: " + state + phoneNumber);
            }
        }
    };


    @Override
    public void onDestroy() {
        KLog.e(Tag, "zzxxcc------------DevicePopService:  onDestroy");
        // Registering with LISTEN_NONE stops callbacks to the listener once the service is
        // destroyed.
        if (telephony != null)
            telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    /**
     * Wraps notification setup so that any exception from it cannot abort onCreate.
     */
    private void executeService() {
        try {
            createNotification();//为服务设置通知
        } catch (Exception e) {
            KLog.e(Tag, "zzxxcc------------DevicePopService:  executeService - " + e.toString());
            e.printStackTrace();
        }
    }

    private void createNotification() {
        //服务的通知不会在通知栏隐藏都，因此用户能有很明确的感知，他们在使用xx应用
        String id = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Channel_Three";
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
                .setSmallIcon(R.drawable.ic_widget_icon) // 需要有图标，否则不显示
                .setContentText(getString(R.string.one_call_state))  // 设置上下文内容
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(id);
        }
        Notification notification = builder.build();
        // The notification is built, marked no-clear and passed to startForeground here.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Unlike DevicePopService, this call passes no foreground service type on any Android
        // version.
        startForeground(1, notification);
    }
}
