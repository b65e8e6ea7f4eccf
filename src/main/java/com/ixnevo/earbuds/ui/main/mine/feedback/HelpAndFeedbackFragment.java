/*
 * Builds the help screen: initData sets up the top bar, the feedback icon and the common-problem
 * list, then asks the shared view model to load the problems. initViewObservable subscribes to
 * problemListMLD, and each list posted there replaces the adapter's data. A tap on a problem sends
 * its id and title in a Bundle to ProblemDetailFragment. The top-right text opens
 * MyFeedbackFragment and the icon opens FeedbackFragment. All three screens are started through
 * ContentActivity by canonical class name.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevo.earbuds.BR;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentHelpAndFeedbackBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.main.mine.adapter.CommonProblemListAdapter;

/**
 * Help and feedback: the common problems (a tap opens the answer), the feedback button and, top
 * right, the user's own feedback.
 */
public class HelpAndFeedbackFragment extends MyBaseFragment<FragmentHelpAndFeedbackBinding, HelpAndFeedbackViewModel> {
    /**
     * Created in initData and filled by the problemListMLD observer, so each list the view model
     * posts shows up in this adapter.
     */
    private CommonProblemListAdapter mProblemAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_help_and_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.helpAndFeedbackViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.mine_help);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.layoutTopbar.tvTopbarRight.setText(R.string.question_detail);
        binding.layoutTopbar.tvTopbarRight.setOnClickListener(v ->
                ContentActivity.startContentActivity(requireContext(), MyFeedbackFragment.class.getCanonicalName()));
        binding.ivFeedback.setImageResource(android.R.drawable.ic_menu_edit);
        binding.ivFeedback.setOnClickListener(v ->
                ContentActivity.startContentActivity(requireContext(), FeedbackFragment.class.getCanonicalName()));

        mProblemAdapter = new CommonProblemListAdapter();
        mProblemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Both values come from the tapped row: ProblemDetailFragment fetches the answer by
            // this id and puts the title in its top bar.
            bundle.putInt(ProblemDetailFragment.KEY_PROBLEM_ID, mProblemAdapter.getItem(position).getId());
            bundle.putString(ProblemDetailFragment.KEY_PROBLEM_TITLE, mProblemAdapter.getItem(position).getTitle());
            ContentActivity.startContentActivity(requireContext(), ProblemDetailFragment.class.getCanonicalName(), bundle);
        });
        binding.rvCommonProblemList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvCommonProblemList.setAdapter(mProblemAdapter);
        // The request is asynchronous; its result comes back only through problemListMLD, observed
        // in initViewObservable.
        viewModel.getAppProblemList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.problemListMLD.observe(getViewLifecycleOwner(), list -> mProblemAdapter.setList(list));
    }
}
