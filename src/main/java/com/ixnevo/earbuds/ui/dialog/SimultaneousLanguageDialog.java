/*
 * Shows a bottom sheet, 60 percent of the screen tall, that holds a single RecordTranslateFragment
 * page built for currentRecordType, with the layout's tab strip hidden. A selection on that page
 * is reported to onRecordClickListener as 2 and closes the sheet, while the page's onClick only
 * closes it. currentRecordType is saved with the instance state and read back in onCreate, so a
 * recreated fragment builds the page with the same type.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.dialog.adpter.ViewPageFragmentStateAdapter;
import com.ixnevo.earbuds.ui.dialog.listener.OnOptionChooseListener;
import com.ixnevo.earbuds.ui.earphone.record.RecordTranslateFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class SimultaneousLanguageDialog extends BaseDialogFragment {

    /**
     * Receives 2 when the page makes a selection; it may be null, in which case a selection only
     * dismisses the sheet.
     */
    OnOptionChooseAdpter onRecordClickListener;
    int currentRecordType;

    public SimultaneousLanguageDialog() {
    }

    /**
     * Sets the record type handed to the page; onSaveInstanceState keeps it across recreation.
     */
    public SimultaneousLanguageDialog(int currentRecordType) {
        this.currentRecordType = currentRecordType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type that a recreated fragment would otherwise lose, since it is rebuilt
        // through the empty constructor with the field at 0.
        if (savedInstanceState != null) {
            currentRecordType = savedInstanceState.getInt("currentRecordType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentRecordType", currentRecordType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            final Window window = getDialog().getWindow();
            if (window != null) {
                // Remove the default padding
                window.getDecorView().setPadding(0, 0, 0, 0);

                // Resize the pop up
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Height is 60 percent of the screen height, so a 2000 px tall screen gives 1200
                // px.
                layoutParams.height = Math.round(getScreenHeight() * 0.6f);
                layoutParams.gravity = Gravity.BOTTOM;
                // Raises the bottom-anchored window 30 dp above the screen edge.
                layoutParams.y = ConvertUtils.dp2px(30);
                layoutParams.dimAmount = 0.4f;
                layoutParams.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(layoutParams);

                // Nullify the default background
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_select_translate_language, container, false);

        ImageView ivCancel = view.findViewById(R.id.cancel_button);
        ViewPager2 viewPager2 = view.findViewById(R.id.translate_viewPager);
        TabLayout tabLayout = view.findViewById(R.id.translate_talbe);
        //隐藏自带的表头标题
        tabLayout.setVisibility(View.GONE);

        ViewPageFragmentStateAdapter adapter = new ViewPageFragmentStateAdapter(getActivity());
        List<Fragment> list = new ArrayList<>();

        RecordTranslateFragment recordTranslateFragment = new RecordTranslateFragment(currentRecordType);
        // The field listener is already assigned here, because field initializers run when the
        // dialog is constructed.
        recordTranslateFragment.setOnOptionChooseListener(onOptionChooseListener);

        list.add(recordTranslateFragment);
        // A one-page list, so the pager shows just that page and there is nothing to swipe to.
        adapter.setFragmentList(list);
        viewPager2.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The cancel icon closes the sheet without notifying onRecordClickListener.
        ivCancel.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Reports 2 whatever position the page passes, then dismisses; onClick below dismisses without
     * notifying.
     */
    OnOptionChooseListener onOptionChooseListener = new OnOptionChooseAdpter() {
        @Override
        public void onSelected(int position) {
            if (onRecordClickListener != null) {
                onRecordClickListener.onSelected(2);
            }
            dismiss();
        }

        @Override
        public void onClick() {
            dismiss();
        }
    };

    public void setOnRecordClickListener(OnOptionChooseAdpter onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }
}
