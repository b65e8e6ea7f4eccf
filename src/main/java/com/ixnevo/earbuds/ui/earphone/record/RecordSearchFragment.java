/*
 * Sets up both controls in initData. The top-bar right text finishes the host activity without
 * setting a result, and the edit field becomes single-line with a search action key.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentRecordResultSearchBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

/**
 * Search box for the record text: the search key returns the query under "text" with result code
 * 0, which RecordResultFragment highlights; cancel just closes.
 */
public class RecordSearchFragment extends MyBaseFragment<FragmentRecordResultSearchBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_result_search;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTopbarRight.setOnClickListener(v -> requireActivity().finish());
        binding.searchEditx.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchEditx.setSingleLine(true);
        binding.searchEditx.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search action arrives with a null event, and a hardware Enter key arrives
            // with a non-null event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                Intent intent = new Intent();
                // An empty box still returns, with an empty string under "text".
                intent.putExtra("text", binding.searchEditx.getText().toString());
                // Result code 0 equals Activity.RESULT_CANCELED, so a receiver checking for
                // RESULT_OK will not see it.
                requireActivity().setResult(0, intent);
                requireActivity().finish();
                return true;
            }
            return false;
        });
    }
}
