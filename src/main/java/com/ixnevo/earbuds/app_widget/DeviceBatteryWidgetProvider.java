/*
 * Draws a home-screen widget with the connected earbuds' battery levels, using the values
 * currently held in two repository fields; it sends nothing to the device itself. On each update
 * the system requests, it builds fresh views for every widget id, switches between the connected
 * and unconnected rows, shows the battery rows that fit the device type, fills in the percent
 * texts, and makes a tap open WelcomeActivity. The other lifecycle callbacks only defer to the
 * base class.
 */
package com.ixnevo.earbuds.app_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.welcome.WelcomeActivity;

/**
 * 桌面小部件-蓝牙耳机多端显示
 */
public class DeviceBatteryWidgetProvider extends AppWidgetProvider {
    /**
     * Set in the constructor; onUpdate only reads its connectEarbudsChip and
     * connectEarbudsBatteryInfo values.
     */
    MyRepository model;

    /**
     * The system creates a new receiver instance for each widget broadcast, so this lookup runs on
     * every update.
     */
    public DeviceBatteryWidgetProvider() {
        model = Injection.provideMyRepository();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class routes update, delete, enable and option broadcasts to the callbacks
        // below; without this call onUpdate never runs.
        super.onReceive(context, intent);
        intent.getAction();
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each widget id gets its own views built from scratch, so any row whose source value is
        // missing keeps the layout's default visibility and text.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.desk_widget_battery_4_2);
            // A tap anywhere on the widget root opens the welcome screen through the PendingIntent
            // built below.
            views.setOnClickPendingIntent(R.id.layout_widget_battery, getPendingIntent(context));
            // A chip value of -1 shows the unconnected row and hides the connected one, and any
            // other value does the reverse. A null holder or a null value leaves both rows as the
            // layout defines them.
            if (model.connectEarbudsChip != null && model.connectEarbudsChip.getValue() != null) {
                views.setViewVisibility(R.id.ll_widget_battery_connected, model.connectEarbudsChip.getValue() == -1 ? View.GONE : View.VISIBLE);
                views.setViewVisibility(R.id.ll_widget_battery_unconnected, model.connectEarbudsChip.getValue() == -1 ? View.VISIBLE : View.GONE);
            }
            //设备电量相关
            if (model.connectEarbudsBatteryInfo != null && model.connectEarbudsBatteryInfo.getValue() != null) {
                //左右耳仓
                DeviceBatteryInfo deviceBatteryInfo = model.connectEarbudsBatteryInfo.getValue();
                // The type picks the rows: 1 shows only the headset row, 2 shows left and right, 3
                // shows left, right and case, and any other type hides all four.
                views.setViewVisibility(R.id.ll_battery_headset, deviceBatteryInfo.getType() == 1 ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.ll_battery_left, (deviceBatteryInfo.getType() == 2 || deviceBatteryInfo.getType() == 3) ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.ll_battery_right, (deviceBatteryInfo.getType() == 2 || deviceBatteryInfo.getType() == 3) ? View.VISIBLE : View.GONE);
                views.setViewVisibility(R.id.ll_battery_box, (deviceBatteryInfo.getType() == 3) ? View.VISIBLE : View.GONE);
                // This later call decides the case row: with type 3 and a box battery of 0 it is
                // hidden while left and right still show.
                views.setViewVisibility(R.id.ll_battery_box, (deviceBatteryInfo.getType() == 3 && deviceBatteryInfo.getBoxBattery() > 0) ? View.VISIBLE : View.GONE);
                // All four texts are filled whatever the type, so a left battery of 85 reads "85%"
                // even when that row is hidden.
                views.setTextViewText(R.id.tv_battery_left_value, String.valueOf(deviceBatteryInfo.getLeftBattery()) + "%");
                views.setTextViewText(R.id.tv_battery_right_value, String.valueOf(deviceBatteryInfo.getRightBattery()) + "%");
                views.setTextViewText(R.id.tv_battery_box_value, String.valueOf(deviceBatteryInfo.getBoxBattery()) + "%");
                views.setTextViewText(R.id.tv_battery_headset_value, String.valueOf(deviceBatteryInfo.getHeadsetBattery()) + "%");
            }
            // Nothing reaches the widget until the finished views are pushed for this id.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    //构建跳转的启动页PendingIntent
    private PendingIntent getPendingIntent(Context context) {
        // Every widget gets the same intent with request code 0, so they all share one
        // PendingIntent.
        Intent intent = new Intent(context, WelcomeActivity.class);
        // From Android 12 (API 31) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // passed there; older versions get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(context, 0, intent, 0);
        }
    }
}
