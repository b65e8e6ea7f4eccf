/*
 * Shows the list of source-to-target language pairs for one record type and stores the chosen
 * pair. Pairs come from viewModel.getTransList through listMutableLiveData. A click marks the row,
 * caches a "source→target" label and a "source,target" code under the type, and sets both codes on
 * the TranslateHelp singleton. After each layout pass the chosen position is reported to the
 * listener.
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
import com.ixnevo.earbuds.ui.earphone.record.adpter.RecordCheckLanungTranslatehAdapter;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateFromToBean;
import com.ixnevo.earbuds.ui.earphone.record.utils.TranslateHelp;

import java.util.List;

/**
 * <pre>
 *     desc   : 翻译语言选择界面
 * </pre>
 */
public class RecordTranslateFragment extends MyBaseFragment<RecordGroupViewpageBinding, RecordProcessViewModel> {
    RecordCheckLanungTranslatehAdapter recordCheckLanunghAdapter;
    OnOptionChooseListener mListener;
    /**
     * Last clicked row, -1 until a row is chosen.
     */
    int posion = -1;
    /**
     * Record type, saved in onSaveInstanceState and restored in onCreate because recreation uses
     * the no-argument constructor.
     */
    int type;

    public RecordTranslateFragment() {
    }

    public RecordTranslateFragment(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void initData() {
        super.initData();
        initUI();
        // initUI runs first so the adapter exists before the list observer can receive data.
        viewModel.getTransList(requireActivity());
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
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateFromToBean>>() {
            @Override
            public void onChanged(List<TranslateFromToBean> translateFromToBeans) {
                // Unlike the single-language list, an empty list is passed to the adapter as well;
                // only null is ignored.
                if (translateFromToBeans != null) {
                    recordCheckLanunghAdapter.setNewInstance(translateFromToBeans);
                }
            }
        });
    }


    private void initUI() {
        recordCheckLanunghAdapter = new RecordCheckLanungTranslatehAdapter(type);
        binding.rgChooseView.setAdapter(recordCheckLanunghAdapter);
        binding.rgChooseView.setLayoutManager(new LinearLayoutManager(getContext()));

        recordCheckLanunghAdapter.setOnItemClickListener((adapter, view, posion) -> {
            recordCheckLanunghAdapter.setItemSelected(posion);
            this.posion = posion;
            TranslateFromToBean checkLungBean = recordCheckLanunghAdapter.getData().get(posion);
            CacheUtil.setTranslate(checkLungBean.getSourceLanguage() + "→" + checkLungBean.getTargetLanguage(), type);
            // This comma form is what RecordSimultaneousProcessFragment.initData splits back into
            // two codes.
            CacheUtil.setTranslateCode(checkLungBean.getSourceCode() + "," + checkLungBean.getTargetCode(),type);
            TranslateHelp.getInstance().setTrage(checkLungBean.getSourceCode(), checkLungBean.getTargetCode());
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
