/*
 * Lists the feedback types so the user can pick one. The back button finishes the host activity
 * without setting a result. A row tap sets the result before finishing. initData builds the
 * adapter and starts the load, and the observer copies each posted list into the adapter.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevo.earbuds.BR;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentProblemTypeListBinding;
import com.ixnevo.earbuds.network.bean.FeedbackTypeBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.main.mine.adapter.ProblemTypeAdapter;

/**
 * The feedback types; a tap returns the type's id and name (KEY_TYPE_ID, KEY_TYPE_NAME) with
 * RESULT_OK.
 */
public class ProblemTypeListFragment extends MyBaseFragment<FragmentProblemTypeListBinding, ProblemTypeListViewModel> {
    public static final String KEY_TYPE_ID = "key_type_id";
    public static final String KEY_TYPE_NAME = "key_type_name";

    private ProblemTypeAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_problem_type_list;
    }

    @Override
    public int initVariableId() {
        return BR.problemTypeListViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // No setResult happens here, so the caller receives the activity's default result,
        // RESULT_CANCELED, with no data.
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        mAdapter = new ProblemTypeAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FeedbackTypeBean type = mAdapter.getItem(position);
            Intent intent = new Intent();
            // The extra is stored with getId's Java type, and the caller must read it with the
            // matching Intent getter.
            intent.putExtra(KEY_TYPE_ID, type.getId());
            intent.putExtra(KEY_TYPE_NAME, type.getName());
            // The result has to be set before finish() for the caller to receive it.
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        });
        binding.rvProblemType.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvProblemType.setAdapter(mAdapter);
        // The list arrives asynchronously through feedbackTypeListMLD.
        viewModel.getFeedbackTypeList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.feedbackTypeListMLD.observe(getViewLifecycleOwner(), list -> mAdapter.setList(list));
    }
}
