/*
 * Shows the About screen: the top bar title and back action, the app name, a fixed version string,
 * and two text links that each open a web page. The privacy policy and user agreement links
 * default to the English URL resources and switch to the Chinese ones only when the cached app
 * language is exactly "zh". The URLs are chosen once in initData, so a later language change
 * applies only when the screen is set up again.
 */
package com.ixnevo.earbuds.ui.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentAboutBinding;
import com.ixnevo.earbuds.ui.WebFragment;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.utils.StatusBarUtil;

public class AboutFragment extends MyBaseFragment<FragmentAboutBinding, MyBaseViewModel> {
    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.darkMode(requireActivity());
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.mine_about));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.tvAppName.setText(getString(R.string.app_name));
        String versionName = "1.1.1";
        binding.tvCompanyName.setText(versionName);
        String applanguage = CacheUtil.getCurrentLanguage();
        String privacyPolicyUrl = getString(R.string.app_privacy_policy_en);
        String userPolicyUrl = getString(R.string.user_agreement_url_en);

        // A null or empty cached language keeps the English URLs, and so does any other value:
        // "en" or "zh-TW" fails equals("zh").
        if (!TextUtils.isEmpty(applanguage)) {
           if (applanguage.equals("zh")) {
               privacyPolicyUrl = getString(R.string.app_privacy_policy);
               userPolicyUrl = getString(R.string.user_agreement_url);
           }
        }

        // Final copies let the click lambdas capture whichever URLs the language check picked.
        final String privacyUrl = privacyPolicyUrl;
        final String userUrl = userPolicyUrl;
        binding.tvPrivacyPolicy.setOnClickListener(v ->  WebFragment.start(requireContext(), getString(R.string.privacy_policy), privacyUrl));
        binding.tvUserAgreement.setOnClickListener(v ->  WebFragment.start(requireContext(), getString(R.string.user_agreement), userUrl));
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_about;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
