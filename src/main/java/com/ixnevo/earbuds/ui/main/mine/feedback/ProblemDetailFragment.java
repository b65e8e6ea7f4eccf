/*
 * Shows one common problem's answer. initData reads the id and title from the arguments, sets the
 * title and asks the view model for the answer. The observer loads each posted HTML text into the
 * web view. With no arguments the hosting activity is finished and nothing is requested.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.earbuds.BR;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentProblemDetailBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;

/**
 * The answer to one common problem, an HTML text shown in a web view.
 */
public class ProblemDetailFragment extends MyBaseFragment<FragmentProblemDetailBinding, HelpAndFeedbackViewModel> {
    /**
     * HelpAndFeedbackFragment fills both keys: the id as an int and the title as a string.
     */
    public static final String KEY_PROBLEM_ID = "key_problem_id";
    public static final String KEY_PROBLEM_TITLE = "key_problem_title";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_problem_detail;
    }

    @Override
    public int initVariableId() {
        return BR.helpAndFeedbackViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        binding.layoutTopbar.tvTopbarTitle.setText(getArguments().getString(KEY_PROBLEM_TITLE));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().onBackPressed());
        // Bundle.getInt returns 0 for an absent key, so a missing id still sends a request, for id
        // 0.
        viewModel.getAppProblemById(getArguments().getInt(KEY_PROBLEM_ID));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A null answer loads an empty page. With a null base URL the WebView uses about:blank as
        // the page's base.
        viewModel.problemDetailMLD.observe(getViewLifecycleOwner(), content ->
                binding.webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null));
    }
}
