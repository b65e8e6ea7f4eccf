/*
 * Shows a bottom-anchored text-size picker. In it, a TabLayout and an IndicatorView slider mirror
 * each other. Picking a tab moves the indicator and reports the tab position to the listener.
 * Tapping a dot or releasing a drag selects the matching tab, which then runs that same tab path.
 * The start position comes from speed (default 1), which is read only while the view is built.
 * mListener is called without a null check, so it must be set before the view is created, because
 * the initial tab selection can already call it.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.dialog.listener.OnOptionChooseListener;
import com.ixnevo.earbuds.utils.IndicatorView;
import com.google.android.material.tabs.TabLayout;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public  class TextSizeDialog extends BaseDialogFragment {
    private OnOptionChooseListener mListener;
    private Switch LoopSwitch;
    boolean postion;
    private int currentIndex = 0;
    private TextView tvTitle;
    IndicatorView indicator;
    int speed=1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // The window takes 95% of the screen width, rounded; for example, a 1080 px screen
                // gives 1026 px.
                lp.width = Math.round(getScreenWidth() * 0.95f);//设置宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                // With BOTTOM gravity, y lifts the window 30 dp above the bottom edge instead of
                // leaving it flush.
                lp.y = ConvertUtils.dp2px(30);
                lp.dimAmount = 0.2f;
                lp.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(lp);
                // A transparent window background lets only the inflated layout's own background
                // show.
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        }
        View view = inflater.inflate(R.layout.dialog_text_size, container, false);
        indicator = view.findViewById(R.id.main2_indicator);
        indicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));
        indicator.changeLineColorWhileSwitch(false);//改变进度条的颜色时，不改变滑块的颜色。滑块始终为加载的图片
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seekbar_thumb);//加载的圆型滑块
        indicator.setDrawBitmapIcon(thumb);
        TabLayout tb_wallpaper_header = view.findViewById(R.id.tb_wallpaper_header);
        // Tab selection is the one path that moves the indicator and notifies the listener. The
        // dot and seek callbacks only call selectTab, so both widgets stay in step. Selecting the
        // tab that is already selected goes to the empty onTabReselected, so it sends no second
        // notification.
        tb_wallpaper_header.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                indicator.setIndicatorPos(tab.getPosition());
                mListener.onSelected(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        indicator.setOnDotClickListener(new IndicatorView.OnDotClickListener() {
            @Override
            public void onDotClickChange(View view, int position) {
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(position));
            }
        });
        indicator.setOnDotClickListener(new IndicatorView.OnDotClickListener() {
            @Override
            public void onDotClickChange(View view, int position) {
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(position));
            }
        });
        indicator.setOnIndicatorSeekListener(new IndicatorView.OnIndicatorSeekListener() {
            @Override
            public void onStartTrackingTouch(IndicatorView indicatorView) {
            }

            @Override
            public void onSopTrackingTouch(IndicatorView indicatorView, int position) {
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(position));


            }

            @Override
            public void onSeekChange(IndicatorView indicatorView, int seek, int position) {

            }
        });
        // The indicator and the tab start at the same position. With the default speed of 1,
        // selecting tab 1 moves away from tab 0, so the listener receives 1 while the view is
        // being built.
        indicator.setIndicatorPos(speed);
        tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(speed));

        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.text_set_text_size));
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback so the destroyed dialog no longer calls into or holds its caller.
        mListener = null;
    }
    public TextSizeDialog setmSelect(boolean postion) {
        this.postion = postion;
        return this;
    }
    /**
     * Stores the starting position; it has an effect only when called before the dialog's view is
     * created.
     */
    public TextSizeDialog setmSelect(int position) {
        this.speed = position;
        return this;
    }
    public void setCurrentOption(int option) {
        this.currentIndex = option;
    }
    public void setOnOptionChooseListener(OnOptionChooseAdpter listener) {
        this.mListener = listener;
    }
}
