/*
 * Shows a list of single languages for one record type and records the user's pick. The list comes
 * from viewModel.getTransTextList and is applied when listMutableTextLiveData delivers a non-empty
 * list. Clicking a row marks it selected, caches its label and code in CacheUtil under the record
 * type, and sets the code on the TranslateHelp singleton. After layout, the chosen position is
 * reported to the listener.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.RecordGroupViewpageBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.listener.OnOptionChooseListener;
import com.ixnevo.earbuds.ui.earphone.record.adpter.RecordCheckLanunghAdapter;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateTextBean;
import com.ixnevo.earbuds.ui.earphone.record.utils.TranslateHelp;

import java.util.List;

/**
 * <pre>
 *     desc   : 翻译语言选择界面
 * </pre>
 */
public class RecordSlectTranslateFragment extends MyBaseFragment<RecordGroupViewpageBinding, RecordProcessViewModel> {
    RecordCheckLanunghAdapter recordCheckLanunghAdapter;
    OnOptionChooseListener mListener;
    /**
     * Last clicked row, -1 until a row is chosen.
     */
    int posion = -1;
    /**
     * Saved in onSaveInstanceState and restored in onCreate, because a recreated fragment comes
     * back through the no-argument constructor and would otherwise hold 0.
     */
    int currentRecordType;

    public RecordSlectTranslateFragment() {
    }

    public RecordSlectTranslateFragment(int currentRecordType) {
        this.currentRecordType = currentRecordType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentRecordType = savedInstanceState.getInt("currentRecordType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentRecordType", currentRecordType);
    }

    @Override
    public void initData() {
        super.initData();
        initUI();
        // initUI runs first so the adapter exists before the list observer can receive data.
        viewModel.getTransTextList(requireActivity());
        setListener();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.record_group_viewpage;
    }

    /**
     * 设置变量
     */
    @Override
    public int initVariableId() {
        return com.ixnevo.earbuds.BR.recordProcessViewModel;
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.listMutableTextLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateTextBean>>() {
            @Override
            public void onChanged(List<TranslateTextBean> translateTextBeans) {
                // A null or empty list keeps the current rows.
                if (translateTextBeans == null || translateTextBeans.size() == 0) {
                    return;
                }
                recordCheckLanunghAdapter.setNewInstance(translateTextBeans);
            }
        });
    }


    private void initUI() {
        recordCheckLanunghAdapter = new RecordCheckLanunghAdapter(currentRecordType);
        binding.rgChooseView.setAdapter(recordCheckLanunghAdapter);
        binding.rgChooseView.setLayoutManager(new LinearLayoutManager(getContext()));

        recordCheckLanunghAdapter.setOnItemClickListener((adapter, view, posion) -> {
            recordCheckLanunghAdapter.setItemSelected(posion);
            this.posion = posion;
            TranslateTextBean checkLungBean = recordCheckLanunghAdapter.getData().get(posion);
            // The code is stored with no comma, so RecordSimultaneousProcessFragment reads it in
            // the single-code form.
            CacheUtil.setTranslate(checkLungBean.getLanguage(), currentRecordType);
            CacheUtil.setTranslateCode(checkLungBean.getCode(), currentRecordType);
            TranslateHelp.getInstance().setTrage(checkLungBean.getCode());
        });
        binding.rgChooseView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fires on every layout pass once a row is chosen, so the listener can receive the
                // same position more than once.
                if (posion != -1) {
                    if (mListener != null) {
                        mListener.onSelected(posion);
                    }
                }

            }
        });
    }


    /**
     * 设置弹窗事件
     *
     * @param mListener mListener
     */
    public void setOnOptionChooseListener(OnOptionChooseListener mListener) {
        // Can be set before or after initUI, since the layout listener reads the field each time
        // it fires.
        this.mListener = mListener;
    }

    private void setListener() {

    }
}
