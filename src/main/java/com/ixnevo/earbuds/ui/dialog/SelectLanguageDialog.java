/*
 * Shows a dialog near the bottom of the screen that lists languages in two columns with set gaps
 * between the cells. Tapping a cell reports only its index to the listener; the dialog neither
 * dismisses itself nor marks a selection.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.adapter.LanguageSelectAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.LanguageBean;
import com.ixnevo.earbuds.utils.recyclerview.CustomGridDividerItemDecoration;

import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class SelectLanguageDialog extends BaseDialogFragment {
    /**
     * Handed to the adapter as given; it is null when the no-argument constructor is used.
     */
    private List<LanguageBean> languageBeanList;
    private OnLanguageChooseListener mListener;

    /**
     * Used when the system recreates the dialog. The languages cannot be put in a Bundle and the
     * listener is gone, so it opens with an empty list and only closes.
     */
    public SelectLanguageDialog() {
    }

    public SelectLanguageDialog(List<LanguageBean> languageBeanList) {
        this.languageBeanList = languageBeanList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // With bottom gravity, y raises the dialog 30 dp above the bottom edge, and its
                // width is 90% of the screen.
                params.gravity = Gravity.BOTTOM;
                params.y = ConvertUtils.dp2px(30);
                params.dimAmount = 0.4f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_select_language, container, false);
        RecyclerView rvLanguage = view.findViewById(R.id.rv_language);
        // Two columns fill row by row, so 5 languages make 3 rows with one cell in the last.
        rvLanguage.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The two gap sizes are given in dp and converted to pixels for the device.
        rvLanguage.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(20), ConvertUtils.dp2px(15)));
        LanguageSelectAdapter languageSelectAdapter = new LanguageSelectAdapter();
        rvLanguage.setAdapter(languageSelectAdapter);
        languageSelectAdapter.setList(languageBeanList);
        // Reports an index into languageBeanList, not the bean itself, to the listener if one is set.
        languageSelectAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (mListener != null) {
                mListener.onLanguageChoose(position);
            }
        });
        return view;
    }

    /**
     * The click handler reads the field at tap time, so the listener may be set before or after
     * the view is created.
     */
    public void setOnLanguageChooseListener(OnLanguageChooseListener listener) {
        this.mListener = listener;
    }

    public interface OnLanguageChooseListener {
        void onLanguageChoose(int position);
    }
}
