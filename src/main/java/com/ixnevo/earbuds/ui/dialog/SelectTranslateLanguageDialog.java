/*
 * Shows a bottom sheet, 60 percent of the screen tall, with two tabbed pages: a
 * RecordSlectTranslateFragment and a RecordTranslateFragment, both built for currentRecordType. A
 * choice on the first page is reported to onRecordClickListener as 1 and a choice on the second
 * page as 2, whatever position the page passed. Either choice then dismisses the sheet.
 * currentRecordType goes into the saved state and is read back in onCreate, because a recreated
 * fragment is built through the empty constructor.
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
import com.ixnevo.earbuds.ui.earphone.record.RecordSlectTranslateFragment;
import com.ixnevo.earbuds.ui.earphone.record.RecordTranslateFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class SelectTranslateLanguageDialog extends BaseDialogFragment {

    /**
     * Told which page produced a choice, 1 or 2; it may be left null, in which case a choice only
     * dismisses the sheet.
     */
    OnOptionChooseAdpter onRecordClickListener;
    int currentRecordType;

    public SelectTranslateLanguageDialog() {
    }

    /**
     * Sets the record type handed to both pages; onSaveInstanceState keeps it across recreation.
     */
    public SelectTranslateLanguageDialog(int currentRecordType) {
        this.currentRecordType = currentRecordType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state, and its empty constructor leaves the field at
        // 0, so the value must be restored here before onCreateView builds the pages.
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
                // px, while the width spans the whole screen.
                layoutParams.height = Math.round(getScreenHeight() * 0.6f);
                layoutParams.gravity = Gravity.BOTTOM;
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

        // Pages are built fresh on every onCreateView and handed to the adapter as a list whose
        // order fixes the tab order below.
        ViewPageFragmentStateAdapter adapter = new ViewPageFragmentStateAdapter(getActivity());
        List<Fragment> list = new ArrayList<>();

        RecordSlectTranslateFragment recordSlectTranslateFragment = new RecordSlectTranslateFragment(currentRecordType);
        recordSlectTranslateFragment.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int position) {
                if (onRecordClickListener != null) {
                    // Page one always reports 1 to the caller and drops the position it received.
                    onRecordClickListener.onSelected(1);
                }
                dismiss();
            }

            // Page one's onClick does nothing, so only a selection closes the sheet from that
            // page.
            @Override
            public void onClick() {

            }
        });
        RecordTranslateFragment recordTranslateFragment = new RecordTranslateFragment(currentRecordType);
        // Page two shares the field listener declared below, which is already assigned because
        // field initializers run when the dialog is constructed.
        recordTranslateFragment.setOnOptionChooseListener(onOptionChooseListener);
        list.add(recordSlectTranslateFragment);
        list.add(recordTranslateFragment);


        adapter.setFragmentList(list);
        viewPager2.setAdapter(adapter);


        // Tab taps jump straight to the matching page without the smooth scroll animation.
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
        // titles[0] labels the first page in the list and titles[1] the second, matching the order
        // the pages were added.
        String[] titles = new String[]{getString(R.string.translation_to_text), getString(R.string.translation)};
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        });
        // attach must follow setAdapter, because TabLayoutMediator throws if the ViewPager2 has no
        // adapter yet; it then creates one tab per page and keeps tab and page selection in step.
        tabLayoutMediator.attach();
        ivCancel.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Used by the RecordTranslateFragment page: a selection reports 2 and dismisses, while onClick
     * dismisses without telling the caller.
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

    /**
     * The listener is not part of the saved state, so a recreated sheet has none unless this is
     * called again.
     */
    public void setOnRecordClickListener(OnOptionChooseAdpter onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }
}
