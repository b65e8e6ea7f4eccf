/*
 * Shows the translation of a saved record's text. The record, target language code and source text
 * come from the fragment arguments, and the activity closes if the arguments or the record are
 * missing. The target language is set on both the view model and WebOTS, then translationXf runs
 * on a background thread while a waiting dialog is shown. The observer of transResultMLD closes
 * that dialog and fills the result view, and the top bar's right button opens a dialog whose
 * options copy that text.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentRecordTranslateBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.RecordTranslateMoreDialog;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.earphone.record.webapi.WebOTS;

import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class TranslateContentFragment extends MyBaseFragment<FragmentRecordTranslateBinding, EditContentViewModel> {

    public static final String KEY_RECORD_CONTENT = "key_record_Translate_content";

    public static final String KEY_RECORD_TO = "key_record_Translate_TO";

    public static final String KEY_RECORD_BEAN = "key_record_Translate_BEAN";

    /**
     * Read from the arguments in initData and checked for null there, before its title, date and
     * address fill the header views.
     */
    RecordBean recordBean;

    private String content = "";

    int size = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_translate;
    }

    @Override
    public int initVariableId() {
        return com.ixnevo.earbuds.BR.recordResultViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        recordBean = (RecordBean) getArguments().getSerializable(KEY_RECORD_BEAN);
        if (recordBean == null) {
            requireActivity().finish();
            return;
        }
        // Falls back to "en" when no target is passed; the same code goes to WebOTS so both hold
        // one target language.
        viewModel.TO = getArguments().getString(KEY_RECORD_TO, "en");
        WebOTS.setTOString(viewModel.TO);
        // This dialog is dismissed in the transResultMLD observer, or below when the request throws.
        showWaitingFDialog();

        // Translation runs off the main thread; the result arrives via transResultMLD
        new Thread(() -> {
            try {
                // The arguments are read again on the worker thread; the null check at the start
                // of initData has already passed by then.
                viewModel.translationXf(getArguments().getString(KEY_RECORD_CONTENT, ""));
            } catch (Exception e) {
                Log.e(tag, "doRequest:" + e.toString());
                // Dialog and toast calls must run on the main thread, so the failure handling is
                // queued on the root view instead of running on the worker.
                binding.getRoot().post(() -> {
                    dismissWaitingFDialog();
                    ToastUtils.showShort(R.string.request_failed);
                });
            }
        }).start();

        binding.viewTopbar.tvTopbarTitle.setText(R.string.translation_results);
        binding.viewTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.viewTopbar.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.toolbar_more, 0, 0, 0);
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        // Lets a long translation scroll inside the text view itself.
        binding.tvRecordResult.setMovementMethod(new ScrollingMovementMethod());

        binding.viewTopbar.tvTopbarRight.setOnClickListener(view -> {
            RecordTranslateMoreDialog dialog = new RecordTranslateMoreDialog();
            dialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
                @Override
                public void onSelected(int index) {
                    super.onSelected(index);
                    // Copies whatever the result view shows at the moment, so before the
                    // translation arrives it is empty and a toast is shown instead. The chosen
                    // index is not checked, so every option copies.
                    String s = binding.tvRecordResult.getText().toString();
                    if (StringUtils.isEmpty(s)) {
                        ToastUtils.showShort(getString(R.string.text_none_text));
                        return;
                    }
                    CommonUtils.copyToClipboard(requireContext(), s);
                }

                @Override
                public void onClick() {
                    super.onClick();
                    dialog.dismiss();
                }
            });
            dialog.show(getChildFragmentManager(), "RecordMoreDialog");
        });
        binding.tvRecordTitle.setText(recordBean.getTitle());
        binding.tvRecordDate.setText(recordBean.getCreatedAtData());
        binding.tvRecordLocation.setText("" + recordBean.getAddress());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Tied to the view lifecycle, so a result that arrives after the view is destroyed does
        // not touch the binding.
        viewModel.transResultMLD.observe(getViewLifecycleOwner(), s -> {
            dismissWaitingFDialog();
            binding.tvRecordResult.setText(s);
        });
    }

}
