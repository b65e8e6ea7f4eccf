/*
 * Shows a bottom-anchored playback-settings dialog with a row of speed tabs mirrored by an
 * IndicatorView, plus a loop switch. The caller sets the starting speed and loop state through the
 * two setmSelect overloads before the view is built, because onCreateView reads them only once.
 * The caller also sets the listener through setOnOptionChooseListener. Tab taps, indicator dot
 * clicks and the end of a drag on the indicator all end in selecting a tab. The tab listener then
 * moves the indicator and reports the tab position through onSelected(int), while the switch
 * reports through onSelected(boolean).
 */
package com.ixnevo.earbuds.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.dialog.listener.OnOptionChooseListener;
import com.ixnevo.earbuds.ui.earphone.record.adpter.RecordCheckGrouphAdapter;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;
import com.ixnevo.earbuds.utils.IndicatorView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class SpeedDialog extends BaseDialogFragment {
    private TextView tvTitle;
    private TextView tvConfirm;
    /**
     * Receives both speed and loop choices. The setter accepts OnOptionChooseAdpter, which must be
     * assignable to this type.
     */
    private OnOptionChooseListener mListener;
    private int currentIndex = 0;
    IndicatorView indicator;
    List<TranslateGroupListBean> list;
    RecordCheckGrouphAdapter recordCheckLanunghAdapter;
    private RecyclerView recyclerView;
    /**
     * Initial checked state of the loop switch, set through setmSelect(boolean) and applied once
     * in onCreateView.
     */
    boolean postion;
    private Switch LoopSwitch;
    /**
     * Starting playback speed, matched against the tab labels in onCreateView to choose the
     * initially selected tab.
     */
    float speed=1f;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog takes 95% of the screen width, lifted 30dp off the bottom with a
                // light 0.2 dim behind it.
                lp.width = Math.round((float) getScreenWidth() * 0.95f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.y = ConvertUtils.dp2px(30);
                lp.dimAmount = 0.2f;
                lp.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View rootView = inflater.inflate(R.layout.dialog_speed, container, false);


        indicator =  rootView.findViewById(R.id.main2_indicator);
        // All six indicator colours are set to the same primary colour.
        indicator.setIndicatorColor(
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary)
        );
        indicator.changeLineColorWhileSwitch(false);

        // The seekbar thumb bitmap is decoded once here and handed to the indicator to draw.
        Bitmap bitmapIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_seekbar_thumb);
        indicator.setDrawBitmapIcon(bitmapIcon);
        TabLayout tb_wallpaper_header = rootView.findViewById(R.id.tb_wallpaper_header);
        // This is the single place that moves the indicator and notifies the listener. Dot clicks
        // and drags only call selectTab, and that lands here. Selecting the tab that is already
        // selected goes to onTabReselected instead, so nothing is reported.
        tb_wallpaper_header.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                indicator.setIndicatorPos(tab.getPosition());
                mListener.onSelected( tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A dot click selects the tab at the same index, which runs the tab listener above.
        indicator.setOnDotClickListener(new IndicatorView.OnDotClickListener() {
            @Override
            public void onDotClickChange(View v, int i) {
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(i));
            }
        });
        indicator.setOnDotClickListener(new IndicatorView.OnDotClickListener() {
            @Override
            public void onDotClickChange(View v, int i) {
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(i));
            }
        });
        indicator.setOnIndicatorSeekListener(new IndicatorView.OnIndicatorSeekListener() {
            @Override
            public void onStartTrackingTouch(IndicatorView seekBar) {

            }

            @Override
            public void onSeekChange(IndicatorView seekBar, int progress, int dotPos) {

            }

            // Only the end of a drag changes the selection. Intermediate seek positions are
            // ignored, so the listener hears one position per drag.
            @Override
            public void onSopTrackingTouch(IndicatorView seekBar, int dotPos) {
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(dotPos));
            }
        });

        // Runs after the tab listener is attached, so selecting a different tab here already
        // reports that position to mListener, which must be set before the dialog is shown.
        for (int i = 0; i < tb_wallpaper_header.getTabCount(); i++) {
            // A speed of 1 becomes "1x", 1.5f becomes "1.5x" and 2f becomes "2.0x" through float
            // concatenation. The tab text must equal that string exactly to be matched.
            String speedText=speed==1?"1x":speed+"x";
            if (tb_wallpaper_header.getTabAt(i).getText().equals(speedText)) {
                indicator.setIndicatorPos(i);
                tb_wallpaper_header.selectTab(tb_wallpaper_header.getTabAt(i));
            }
        }

        tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.play_setting));

        LoopSwitch = rootView.findViewById(R.id.loop_switch);
        // The initial state is applied before the change listener is attached, so it is not
        // reported back.
        LoopSwitch.setChecked(postion);
        LoopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.onSelected( isChecked);
            }
        });

        return rootView;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the destroyed dialog from referencing the caller.
        mListener = null;
    }

    /**
     * Chainable setter for the loop state, which must be called before the view is created to take
     * effect.
     */
    public SpeedDialog setmSelect(boolean postion) {
        this.postion = postion;
        return this;
    }

    /**
     * Chainable setter for the starting speed, which selects the matching tab when the view is
     * built.
     */
    public SpeedDialog setmSelect(float postionsize) {
        this.speed = postionsize;
        return this;
    }

    public void setCurrentOption(int index) {
        currentIndex = index;

    }



    public void setOnOptionChooseListener(OnOptionChooseAdpter listener) {
        mListener = listener;
    }
}
