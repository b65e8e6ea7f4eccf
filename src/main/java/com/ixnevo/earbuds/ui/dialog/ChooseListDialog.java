/*
 * Shows a centred dialog listing TranslateGroupListBean items with one row marked, and reports row
 * taps and the confirm button through an OnOptionChooseListener. Callers configure it with the
 * chaining setters before it is shown, because onCreateView reads list, postion, groupId and
 * TvConfirm once, while it builds the view. A row tap marks the row and sets selectionPending, and
 * the next global layout of the RecyclerView then calls onSelected with that position. Confirm
 * calls onClick, and the listener is dropped in onDestroy.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.dialog.listener.OnOptionChooseListener;
import com.ixnevo.earbuds.ui.earphone.record.adpter.RecordCheckGrouphAdapter;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;

import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;

/**
 * 列表选择
 */
public class ChooseListDialog extends BaseDialogFragment {

    private int currentIndex = 0;
    private OnOptionChooseListener mListener;
    private TextView tvConfirm;
    private TextView tvTitle;
    RecordCheckGrouphAdapter recordCheckLanunghAdapter;
    // 列表数据
    List<TranslateGroupListBean> list;
    /**
     * Position of the last tapped row; it stays -1 until a row is tapped.
     */
    int posion = -1;
    /**
     * True from a tap until the layout pass that reports it.
     */
    private boolean selectionPending = false;
    /**
     * Row to mark when no group id is given; it defaults to the first row.
     */
    int postion = 0;
    /**
     * Group id to mark instead of postion; -1 means no group id was set.
     */
    int groupId = -1;
    private RecyclerView recyclerView;

    /**
     * Replacement confirm text; null keeps the layout's text.
     */
    String TvConfirm;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = Math.round(getScreenWidth() * 0.9f);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // With centre gravity, the 30 dp y value offsets the dialog from the centre rather
                // than from the bottom edge.
                layoutParams.gravity = Gravity.CENTER;//居中
                layoutParams.y = ConvertUtils.dp2px(30f);
                layoutParams.dimAmount = 0.2f;
                layoutParams.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(layoutParams);
                //透明背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View rootView = inflater.inflate(R.layout.dialog_choose_list, container, false);
        tvTitle = rootView.findViewById(R.id.tv_title);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rg_choose);
        recordCheckLanunghAdapter = new RecordCheckGrouphAdapter();
        recyclerView.setAdapter(recordCheckLanunghAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The tap only marks the row and stores its position; the listener hears of it later, from
        // the layout callback.
        recordCheckLanunghAdapter.setOnItemClickListener((adapter, view, posion) -> {
            recordCheckLanunghAdapter.setItemSelected(posion);
            this.posion = posion;
            selectionPending = true;

        });
        // This fires on every layout of the list. Only the first pass after a tap calls
        // onSelected, so the listener receives each tap once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (posion != -1 && selectionPending) {
                    selectionPending = false;
                    if (mListener != null) {
                        mListener.onSelected(posion);
                    }
                }

            }

        });
        // Without a list the adapter stays empty; with one, a set groupId takes precedence over
        // postion for the first mark.
        if (list != null) {
            recordCheckLanunghAdapter.setNewInstance(list);
            if (groupId != -1) {
                recordCheckLanunghAdapter.setItemGroup(groupId);
            } else {
                recordCheckLanunghAdapter.setItemSelected(postion);
            }
        }


        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        if(TvConfirm!=null){
            tvConfirm.setText(TvConfirm);
        }


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Confirm only notifies the listener and does not dismiss the dialog.
        tvConfirm.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.onClick();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener here means the destroyed dialog no longer holds a reference to it.
        this.mListener = null;
    }

    /**
     * This and the following setters return this for chaining, and they must run before the view
     * is created to take effect.
     */
    public ChooseListDialog setmList(List<TranslateGroupListBean> list) {
        this.list = list;

        return this;
    }

    public ChooseListDialog setmSelect(int postion) {
        this.postion = postion;
        return this;
    }
    public ChooseListDialog setmGroupId(int id) {
        this.groupId = id;
        return this;
    }




    public void setCurrentOption(int index) {
        this.currentIndex = index;
    }
public ChooseListDialog setTvConfirm(String title) {
    this.TvConfirm = title;
        return this;
    }
    /**
     * Set this before the user taps; without a listener, taps only change which row is marked.
     */
    public void setOnOptionChooseListener(OnOptionChooseAdpter listener) {
        this.mListener = listener;
    }


}
