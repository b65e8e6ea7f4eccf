/*
 * Shows one feedback entry: its type, the user's text and, when present, the answer rendered as
 * HTML in a WebView. initData reads the feedback id from the arguments and closes the screen if it
 * is missing, otherwise requests the detail and sets up the top bar and WebView. The view model's
 * LiveData then drives fillData.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentFeedbackDetailBinding;
import com.ixnevo.earbuds.network.bean.FeedbackDetailBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;

import me.goldze.mvvmhabit.utils.StringUtils;

public class FeedbackDetailFragment extends MyBaseFragment<FragmentFeedbackDetailBinding, HelpAndFeedbackViewModel> {

    @Override
    public void initData() {
        super.initData();
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        // A missing key defaults to an empty string, which the next check treats the same as
        // absent arguments.
        String helpId = getArguments().getString("KEY_FEEDBACK_ID", "");
        if (StringUtils.isEmpty(helpId)) {
            requireActivity().finish();
            return;
        }
        viewModel.getAPPMyFeedbackInfo(helpId);
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.question_detail);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().onBackPressed());
        initWebView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.feedbackDetailMLD.observe(getViewLifecycleOwner(), this::fillData);
    }

    private void fillData(FeedbackDetailBean feedbackDetailBean) {
        binding.tvProblemType.setText(feedbackDetailBean.getTypeName());
        binding.tvFeedbackContent.setText(feedbackDetailBean.getContents());
        // An empty answer hides the whole solution block; a nonempty one is wrapped into a full
        // page and loaded with no base URL.
        if (StringUtils.isEmpty(feedbackDetailBean.getAnswer())) {
            binding.clSolution.setVisibility(View.GONE);
        } else {
            binding.webView.loadDataWithBaseURL(null, getHtmlData(feedbackDetailBean.getAnswer()), "text/html", "utf-8", null);
        }
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        // Wide viewport and overview mode let the page's viewport tag set the layout width and fit
        // the content to the screen.
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
    }

    /**
     * 获取拼接的Html数据
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport tag pins the page to the device width and turns off user zoom, and the img
        // rule shrinks wide images to the page width while keeping their aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feedback_detail;
    }

    @Override
    public int initVariableId() {
        return 22;
    }
}
