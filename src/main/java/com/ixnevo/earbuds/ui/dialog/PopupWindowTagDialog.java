/*
 * Shows a centred dialog that the user cannot cancel, in which they pick one theme from a list
 * that opens and closes under a header, then submit it along with the window id given at
 * construction. addThemes fills both mList and the adapter's data in the same order, so a tapped
 * row's position indexes mList directly. Tapping the header toggles the list, and tapping a row
 * stores selectTheme, shows its name and collapses the list. Submit passes windowsId and the theme
 * to the listener. On dismissal, the listener learns through isSubmit whether the last action was
 * a submit or the close button.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogPopupWindowTagBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.devilsen.czxing.compat.ContextCompat;
import me.goldze.mvvmhabit.utils.ConvertUtils;

public class PopupWindowTagDialog extends BaseDialogFragment {
    private DialogPopupWindowTagBinding mBinding;
    /**
     * Row clicks look up positions here, so it must stay in the same order as the adapter's data;
     * addThemes keeps the two in step.
     */
    private List<PopupWindowThemeBean> mList = new ArrayList<>();
    /**
     * Stays null until a row is tapped; while null, submit only shows a hint.
     */
    private PopupWindowThemeBean selectTheme;
    private PopupWindowTagListener mListener;
    private PopupWindowTagAdapter mTagAdapter;
    private ListPopupWindow listPopupWindow;
    /**
     * Set true just before onSubmit and false by the close button; onDismiss passes it on, so it
     * is false if the user never submitted.
     */
    private boolean isSubmit;
    private WeakReference<MyBaseFragment> mFragment;
    /**
     * Passed back unchanged in onSubmit so the caller can tell which window the choice is for; it
     * is 0 when the no-argument constructor was used.
     */
    private final int windowsId;

    /**
     * Used when the system recreates the dialog. The themes cannot be put in a Bundle and the
     * listener is gone, so it opens with an empty list and only its close button acts.
     */
    public PopupWindowTagDialog() {
        this(0, null);
    }

    public PopupWindowTagDialog(int windowsId, MyBaseFragment fragment) {
        this.windowsId = windowsId;
        mFragment = new WeakReference<>(fragment);
        // The adapter is built here rather than in onCreateView so that addThemes can fill it
        // before the view exists.
        mTagAdapter = new PopupWindowTagAdapter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // The dialog takes 90% of the screen width; on a 1080 px screen that is
                // Math.round(972.0f) = 972 px.
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                // With centre gravity this moves the dialog 30 dp off the vertical centre,
                // converted to pixels for the device.
                params.y = ConvertUtils.dp2px(30);
                params.dimAmount = 0.4f;
                params.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Back presses and taps outside do nothing; the dialog closes only through the close
        // button or a dismiss from outside.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_popup_window_tag, container, false);
        mBinding = DataBindingUtil.bind(view);
        // The selected flag on the arrow is the open or closed state that flipState reads, so it
        // starts false to match a collapsed list.
        mBinding.ivDropDownToSelect.setSelected(false);
        mBinding.clSelectTag.setOnClickListener(v -> flipState());
        // Choosing a row writes the name into the header text and closes the list in a single
        // step, by flipping the state that the header tap opened.
        mTagAdapter.setOnItemClickListener((adapter, view1, position) -> {
            selectTheme = mList.get(position);
            mBinding.tvDropDownToSelect.setText(selectTheme.getNameByAppLanguage());
            flipState();
        });
        mBinding.rlThemes.setAdapter(mTagAdapter);
        // A grid with a single span gives a one-column list.
        mBinding.rlThemes.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        mBinding.ivClose.setOnClickListener(v -> {
            isSubmit = false;
            dismiss();
        });

        // 提交
        mBinding.tvSubmit.setOnClickListener(v -> {
            // With nothing chosen, the listener is not called and the header shows a hint asking
            // for a tag instead.
            if (selectTheme == null) {
                mBinding.tvDropDownToSelect.setHint(mBinding.tvTag.getContext().getString(R.string.select_a_tag));
            } else if (mListener != null) {
                // isSubmit is set before onSubmit so that a dismiss the listener triggers from
                // inside onSubmit reports true.
                isSubmit = true;
                mListener.onSubmit(windowsId, selectTheme);
            }
        });
        return view;
    }

    /**
     * DropDownSelectTag
     */
    private void flipState() {
        // Toggles the open state: open turns the arrow 180 degrees and shows the list; closed
        // resets the arrow and hides the list.
        mBinding.ivDropDownToSelect.setSelected(!mBinding.ivDropDownToSelect.isSelected());
        if (mBinding.ivDropDownToSelect.isSelected()) {
            mBinding.ivDropDownToSelect.setRotation(180);
            mBinding.rlThemesContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivDropDownToSelect.setRotation(0);
            mBinding.rlThemesContainer.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        ArrayAdapter<PopupWindowThemeBean> adapter = new ArrayAdapter<PopupWindowThemeBean>(requireContext(), R.layout.item_popup_window_theme_tag, mList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                boolean isLastItem = position == getCount() - 1;
                if (isLastItem) {
                    view.findViewById(R.id.view_interval).setVisibility(View.INVISIBLE);
                }

                return view;
            }
        };

        MyBaseFragment fragment = mFragment.get();
        if (fragment != null) {
            listPopupWindow = new ListPopupWindow(requireActivity());
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setAnchorView(mBinding.clSelectTag);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                PopupWindowThemeBean popupWindowThemeBean = mList.get(position);
                mBinding.tvTag.setText(popupWindowThemeBean.getNameByAppLanguage());
                selectTheme = popupWindowThemeBean;
                listPopupWindow.dismiss();
            });
            listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_btn_f6f6f6));
        }
    }

    /**
     * Replaces the themes rather than appending: both lists are cleared and refilled, and an empty
     * input leaves an empty list; a null input makes ArrayList.addAll throw.
     */
    public void addThemes(ArrayList<PopupWindowThemeBean> themes) {
        mList.clear();
        mList.addAll(themes);
        mTagAdapter.getData().clear();
        mTagAdapter.getData().addAll(mList);
        mTagAdapter.notifyDataSetChanged();
    }

    public void setListener(PopupWindowTagListener listener) {
        mListener = listener;
    }

    /**
     * Runs after every dismissal, whether from the close button or the caller, and reports
     * isSubmit as it stands at that moment.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(isSubmit);
        }
    }

    /**
     * The dialog's host implements this to receive the chosen theme, and to learn on dismissal
     * whether it ended with a submit.
     */
    public interface PopupWindowTagListener {
        void onSubmit(int windowsId, PopupWindowThemeBean popupWindowThemeBean);

        void onDismiss(boolean isSubmit);
    }

    /**
     * Each row shows the theme's name in the app's language, with a divider below it on every row
     * except the last.
     */
    private static class PopupWindowTagAdapter extends BaseQuickAdapter<PopupWindowThemeBean, BaseViewHolder> {
        public PopupWindowTagAdapter() {
            super(R.layout.item_popup_window_theme_tag);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, PopupWindowThemeBean popupWindowThemeBean) {

        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            PopupWindowThemeBean bean = getData().get(position);
            if (bean == null) {
                return;
            }
            holder.setText(R.id.tv_theme_tag, bean.getNameByAppLanguage());
            // The divider shows on every row but the last; with 3 themes, rows 0 and 1 show it and
            // row 2 hides it.
            holder.setVisible(R.id.view_interval, position != getData().size() - 1);
        }
    }
}
