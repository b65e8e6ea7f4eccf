/*
 * Shows a cached advertisement full screen with a countdown, then opens EarphoneMainActivity.
 * initData parses the Advertising JSON from CacheUtil, loads its image with Glide and starts the
 * countdown. The skip button ends the screen early and saves a changed ad status. Tapping the info
 * area opens the ad link. The timer field is created by startCountdown and is used later by the
 * skip handler and onDestroy, so startCountdown must run before either of them.
 */
package com.ixnevo.earbuds.ui.earphone.advertising;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityAdvertisingBinding;
import com.ixnevo.earbuds.network.bean.Advertising;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertisingActivity extends MyBaseActivity<ActivityAdvertisingBinding, AdvertisingViewModel> {
    private ImageView adView;
    private TextView tv_num;
    /**
     * Seconds left on the countdown; it starts at 4, is decremented only on the UI thread and is
     * shown in tv_num.
     */
    private int count = 4;
    LinearLayout ll_skip;
    RelativeLayout rl_info;
    Timer timer;
    Handler handler = new Handler();
    long milliseconds;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_advertising;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return 6;
    }

    @Override
    public void initData() {
        super.initData();
        adView = findViewById(R.id.ad_view);
        tv_num = findViewById(R.id.tv_num);
        ll_skip = findViewById(R.id.ll_skip);
        rl_info = findViewById(R.id.rl_info);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // With count at 4 this gives 4000 ms; below API level O the field keeps its default of
            // 0, so the delayed hide below runs at once.
            milliseconds = Duration.ofSeconds(count).toMillis();
        }
        String advertising = CacheUtil.getAdvertising();
        Gson gson = new Gson();
        // This expects the cache to hold Advertising JSON, because the parsed object is used below
        // without a null check.
        Advertising advertisingInfo = gson.fromJson(advertising, Advertising.class);
        Glide.with(this).load(advertisingInfo.getAdImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).into(adView);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_num.setVisibility(View.GONE);
            }
        },milliseconds);
        startCountdown();
        ll_skip.setOnClickListener(view -> {
            // Cancelling first stops a pending tick from opening the main screen a second time.
            timer.cancel();
            // Only the skip path writes the status back to the cache; when the countdown runs out,
            // the cached ad is left unchanged.
            advertisingInfo.setAdStatus(0);
            CacheUtil.setAdvertising(gson.toJson(advertisingInfo));
            startActivity(EarphoneMainActivity.class);
            finish();
        });
        // This does not cancel the timer, so the countdown keeps running while the link is open.
        rl_info.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisingInfo.getLinkUrl()));
            startActivity(intent);
        });
    }

    /**
     * A tick runs at 0 ms and then every second. Starting from count 4, the ticks show 3, 2 and 1,
     * and the fourth tick, at about 3 s, finds count at 1 and opens the main screen.
     */
    public void startCountdown(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so both the view update and the count
                // change are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count > 1) {
                            count--;
                            tv_num.setText(String.valueOf(count));
                        } else {
                            timer.cancel(); // 停止计时器
                            startActivity(EarphoneMainActivity.class);
                            finish();
                        }
                    }
                });
            }
        }, 0, 1000); // 每隔1秒更新一次
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen early (back) stops the countdown, so it opens nothing afterwards.
        timer.cancel();
    }
}
