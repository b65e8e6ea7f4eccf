/*
 * start packs the title and URL into a Bundle and opens this fragment in ContentActivity by its
 * class name. initData reads them back, sets up the top bar and the WebView, and loads the page.
 * The WebView lives in the binding and is destroyed along with the fragment's view.
 */
package com.ixnevo.earbuds.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentWebBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

/**
 * Shows a web page under a title bar, with a load progress bar; back steps back in the page
 * history before it closes the screen.
 */
public class WebFragment extends MyBaseFragment<FragmentWebBinding, MyBaseViewModel> {
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";

    public static void start(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        ContentActivity.startContentActivity(context, WebFragment.class.getCanonicalName(), bundle);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_web;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments there is nothing to show, so the hosting activity is closed.
        if (bundle == null) {
            requireActivity().finish();
            return;
        }
        binding.layoutTopbar.tvTopbarTitle.setText(bundle.getString(KEY_TITLE));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                requireActivity().finish();
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this WebView rather than being handed to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.pbWeb.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a later page
                // reports less.
                binding.pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        binding.webView.loadUrl(bundle.getString(KEY_URL, ""));
    }

    @Override
    public void onDestroyView() {
        // The WebView cannot be used after destroy, so this is the last call made on it.
        binding.webView.destroy();
        super.onDestroyView();
    }
}
