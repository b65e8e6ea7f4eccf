/*
 * Shows the LED scenes reported by the connected earbuds as a list, each scene paired with its
 * current effect, and opens a detail screen when one is tapped. Device LED data (ADVInfoResponse)
 * can come from the view model's cached value, from the "adv_info" fragment argument, or from a
 * refresh the view model is asked to make. Every delivery passes through getLedListFromADVInfo,
 * which converts it to LedBean rows, and then updateLedSettings, which fills the adapter.
 * Returning from the detail screen requests a fresh read, and the deviceADVInfoMLD observer
 * re-renders the list from it.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLedSettingBinding;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.ValueBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.LedSettingsAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.LedBean;
import com.ixnevo.earbuds.ui.earphone.tool.MyProductUtil;
import com.ixnevo.earbuds.ui.earphone.tool.ProductUtil;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

public class LedSettingsFragment extends MyBaseFragment<FragmentLedSettingBinding, DeviceSettingViewModel> {

    private LedSettingsAdapter mAdapter;
    /**
     * Counts consecutive null ADV responses so that refresh requests stop after three in a row.
     */
    private int retryCount = 0;

    @Override
    public void initData() {
        super.initData();
        binding.topbar.tvTopbarTitle.setText(getString(R.string.light_setting));
        binding.topbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());
        initFuncList();
        // Draws any value the view model already holds before the arguments are checked, so the
        // list is filled at once and may then be redrawn from the argument.
        if (viewModel.deviceADVInfoMLD.getValue() != null) {
            updateLedSettingsFromADVInfo(viewModel.deviceADVInfoMLD.getValue());
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            ADVInfoResponse response = bundle.getParcelable("adv_info");
            if (response != null) {
                updateLedSettingsFromADVInfo(response);
            } else {
                viewModel.updateDeviceADVInfo();
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new value, including null, re-runs the conversion, and that is what drives the
        // retry loop in getLedListFromADVInfo.
        viewModel.deviceADVInfoMLD.observe(getViewLifecycleOwner(), this::updateLedSettingsFromADVInfo);
        viewModel.deviceRebootMLD.observe(getViewLifecycleOwner(), aBoolean -> {
            // 重启设备
            if (aBoolean) {
                requireActivity().finish();
            }
        });
    }

    private void initFuncList() {
        mAdapter = new LedSettingsAdapter();
        binding.rvLedSettingsFunc.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLedSettingsFunc.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mAdapter != null) {
                LedBean ledBean = mAdapter.getItem(position);
                if (ledBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("led_bean", ledBean);
                // The request code 6537 is matched in onActivityResult to reload LED data after
                // the detail screen closes.
                ContentActivity.startContentActivityForResult(this, DevSettingsDetailsFragment.class.getCanonicalName(), bundle, 6537);
            }
        });
    }

    private void updateLedSettingsFromADVInfo(ADVInfoResponse advInfoResponse) {
        List<LedBean> ledBeans = getLedListFromADVInfo(advInfoResponse);
        updateLedSettings(ledBeans);
    }

    /**
     * Returns null when the response or its LED list is null, and otherwise a possibly empty list
     * of rows. Row names and row order come from the connected device's light config when one is
     * found, and from ProductUtil otherwise.
     */
    private List<LedBean> getLedListFromADVInfo(ADVInfoResponse advInfoResponse) {
        if (advInfoResponse == null) {
            // For a run of null responses, the first three calls (retryCount 0→1→2→3) each request
            // a refresh, and the fourth resets the count to 0 without requesting. Any non-null
            // response also resets it.
            if (retryCount < 3) {
                viewModel.updateDeviceADVInfo();
                retryCount++;
            } else {
                retryCount = 0;
            }
            return null;
        }
        retryCount = 0;
        List<ADVInfoResponse.LedSettings> ledList = advInfoResponse.getLedSettingsList();
        if (ledList == null) return null;
        List<LedBean> ledBeans = new ArrayList<>();
        AllDeviceConfigBean configBean = viewModel.getConnectedDeviceConfig();
        DeviceConfigBean.LightDTO light = null;
        if (configBean != null) {
            if (configBean.isNewConfigBean()) {
                if (configBean.getDeviceConfigBeanNew() != null
                        && configBean.getDeviceConfigBeanNew().getLight() != null) {
                    light = configBean.getDeviceConfigBeanNew().getLight();
                }
            } else {
                // An old-style config is used only if its effect list is non-empty. A new-style
                // config needs only a non-null light.
                if (configBean.getDeviceConfigBean() != null && configBean.getDeviceConfigBean().getLight() != null
                        && configBean.getDeviceConfigBean().getLight().getEffect().size() > 0) {
                    light = configBean.getDeviceConfigBean().getLight();
                }
            }
        }
        if (light != null) {
            // The outer loop runs over the config's scenes, so rows follow config order. Device
            // entries whose scene is absent from the config produce no row, and a scene listed
            // twice in the config would add its rows twice.
            for (int j = 0; j < light.getScence().size(); j++) {
                ValueBean scene = light.getScence().get(j);
                for (int i = 0; i < ledList.size(); i++) {
                    ADVInfoResponse.LedSettings ledSettings = ledList.get(i);
                    int s = ledSettings.getScene();
                    if (scene.getValue() != s) continue;
                    String sName = MyProductUtil.getLedSettingsName(getContext(), advInfoResponse.getVid(),
                            advInfoResponse.getUid(), advInfoResponse.getPid(), 1, s, light);
                    String eName = MyProductUtil.getLedSettingsName(getContext(), advInfoResponse.getVid(),
                            advInfoResponse.getUid(), advInfoResponse.getPid(), 2, ledSettings.getEffect(), light);
                    // Rows whose scene or effect name cannot be resolved are dropped in this
                    // branch only; the fallback branch keeps them.
                    if (StringUtils.isEmpty(sName) || StringUtils.isEmpty(eName)) continue;
                    LedBean ledBean = new LedBean(ledSettings.getScene(), sName, ledSettings.getEffect(), eName);
                    // Scenes 1, 4 and 6 get item type 0, scenes 3, 5 and 7 get type 2, and all
                    // others get type 1.
                    if (s == 1 || s == 4 || s == 6) {
                        ledBean.setItemType(0);
                    } else if (s == 3 || s == 5 || s == 7) {
                        ledBean.setItemType(2);
                    } else {
                        ledBean.setItemType(1);
                    }
                    // Forces type 0 for a match of the first config scene, not for the first row
                    // added. If the first config scene is 3, its row becomes 0 instead of 2, but
                    // when that scene has no match no row is forced.
                    if (j == 0 && ledBean.getItemType() != 0) {
                        ledBean.setItemType(0);
                    }
                    ledBeans.add(ledBean);
                }
            }
        } else {
            for (int i = 0; i < ledList.size(); i++) {
                ADVInfoResponse.LedSettings ledSettings = ledList.get(i);
                int s = ledSettings.getScene();
                String sName = ProductUtil.getLedSettingsName(getContext(), advInfoResponse.getVid(),
                        advInfoResponse.getUid(), advInfoResponse.getPid(), 1, s);
                String eName = ProductUtil.getLedSettingsName(getContext(), advInfoResponse.getVid(),
                        advInfoResponse.getUid(), advInfoResponse.getPid(), 2, ledSettings.getEffect());
                LedBean ledBean = new LedBean(ledSettings.getScene(), sName, ledSettings.getEffect(), eName);
                if (s == 1 || s == 4 || s == 6) {
                    ledBean.setItemType(0);
                } else if (s == 3 || s == 5 || s == 7) {
                    ledBean.setItemType(2);
                } else {
                    ledBean.setItemType(1);
                }
                // Here the forced type 0 applies to the first device entry, which is always the
                // first row.
                if (i == 0 && ledBean.getItemType() != 0) {
                    ledBean.setItemType(0);
                }
                ledBeans.add(ledBean);
            }
        }
        return ledBeans;
    }

    private void updateLedSettings(List<LedBean> ledList) {
        // Observer callbacks can arrive while the fragment is not attached, so they are ignored
        // then.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (ledList == null) {
            ledList = new ArrayList<>();
        }
        // An empty result hides the list and leaves the adapter's previous items untouched.
        if (ledList.size() == 0) {
            binding.rvLedSettingsFunc.setVisibility(View.GONE);
            return;
        } else {
            binding.rvLedSettingsFunc.setVisibility(View.VISIBLE);
        }
        mAdapter.setList(ledList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6537) {
            if (viewModel != null) {
                viewModel.updateDeviceADVInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_led_setting;
    }

    @Override
    public int initVariableId() {
        return 12;
    }
}
