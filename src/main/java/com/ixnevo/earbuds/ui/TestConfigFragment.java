/*
 * Test configuration screen that reads and writes settings held in CacheUtil. One switch selects
 * the test server; changing it ends the session by finishing the activities, clearing the token
 * and cached user info, and opening the login screen. A second switch and a text field store a
 * designated device name for scanning, written only while that switch is on.
 */
package com.ixnevo.earbuds.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentTestConfigBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;
import com.ixnevo.earbuds.utils.StatusBarUtil;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * <pre>
 *     @desc  : 测试配置
 * </pre>
 */
public class TestConfigFragment extends MyBaseFragment<FragmentTestConfigBinding, MyBaseViewModel> {

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.darkMode(requireActivity());

        binding.layoutTopbar.tvTopbarTitle.setText("测试配置");
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());

        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger the logout path below.
        binding.sbUseTestServer.setCheckedImmediatelyNoEvent(CacheUtil.isTestServer());
        binding.sbUseTestServer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CacheUtil.setTestServer(isChecked);
            ToastUtils.showShort("切换服务器地址需要重新登录");
            // Every activity is finished and the token and user info are cleared before login
            // starts, so the user signs in again against the newly chosen server.
            AppManager.getAppManager().finishAllActivity();
            CacheUtil.setToken("");
            CacheUtil.clearCacheUserInfoToSpFromSp();
            startActivity(LoginFromBoultActivity.class);
        });

        binding.sbEnableScanDesignatedDevice.setCheckedImmediatelyNoEvent(CacheUtil.getScanDeviceEnable());
        binding.sbEnableScanDesignatedDevice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CacheUtil.setScanDeviceEnable(isChecked);
            // The name is stored only when the switch turns on with non-empty text; turning it off
            // keeps the last stored name.
            if (isChecked && binding.tieDeviceName.getText() != null && !TextUtils.isEmpty(binding.tieDeviceName.getText().toString())) {
                CacheUtil.setScanDeviceName(binding.tieDeviceName.getText().toString());
            }
        });
        // The field is filled before the watcher is added, so restoring the saved name does not
        // write it back.
        binding.tieDeviceName.setText(CacheUtil.getScanDeviceName());
        binding.tieDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns early, so clearing the field leaves the previously stored
                // name in place.
                if (StringUtils.isEmpty(s)) return;
                String text = s.toString();
                if (binding.sbEnableScanDesignatedDevice.isChecked()) {
                    CacheUtil.setScanDeviceName(text);
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_test_config;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
