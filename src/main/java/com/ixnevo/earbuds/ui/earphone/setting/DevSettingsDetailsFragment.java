/*
 * Shows the functions that can be chosen for one headset setting (a key action, an LED scene or
 * another setting item) and sends the chosen one to the device through the view model. initParam
 * reads the beans from the arguments and picks the attribute type. initData then builds the list
 * from server config or cached product config and registers a command callback. A tap on an item
 * builds a short byte command, but the highlight only moves when the view model posts
 * MLDConfigureSuccess or, for type 5, when a work-mode report arrives. For key settings on
 * ANC-capable devices, a separate row applies function 0xff and opens a voice-mode dialog.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentDevSettingsDetailsBinding;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.FuncSettingsAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.FunctionBean;
import com.ixnevo.earbuds.ui.earphone.bean.KeyBean;
import com.ixnevo.earbuds.ui.earphone.bean.LedBean;
import com.ixnevo.earbuds.ui.earphone.bean.SettingsItem;
import com.ixnevo.earbuds.ui.earphone.tool.MyProductUtil;
import com.ixnevo.earbuds.ui.earphone.tool.ProductUtil;
import com.ixnevo.earbuds.ui.main.device.d12.WorkModeBean;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesCallback;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_http.bean.KeySettingsBean;
import com.jieli.jl_http.bean.LedSettingsBean;
import com.jieli.jl_http.bean.ValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevSettingsDetailsFragment extends MyBaseFragment<FragmentDevSettingsDetailsBinding, DeviceSettingViewModel> {
    /**
     * Key, settings-item and LED beans come from the fragment arguments in initParam and are
     * cleared in onDestroyView; which one is used depends on attrType.
     */
    private KeyBean mKeyBean;
    private SettingsItem mSettingsItem;
    private LedBean mLedBean;
    /**
     * Created lazily by showVoiceModeListDialog and set back to null on dismiss, so the next show
     * builds a fresh dialog.
     */
    private VoiceModeListDialog mModeListDialog;
    private FuncSettingsAdapter mAdapter;
    /**
     * Picks the title, the list source and the command layout; stays -1 when no argument bean
     * yields a type, and then no command is built on click.
     */
    private int attrType;

    /**
     * Taps on the item that is already selected are ignored, so the current choice is never
     * re-sent; the tapped item is not highlighted here but waits for the view model's success
     * result.
     */
    private final OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
            byte[] cmd = null;
            if (mAdapter == null) return;
            FunctionBean functionBean = mAdapter.getItem(position);
            if (functionBean == null || functionBean.isSelected()) return;
            switch (attrType) {
                case 2:
                    if (mKeyBean == null) return;
                    // Key command is three bytes: key id, action id, function id, each cut to its
                    // low 8 bits; for example key 1, action 2, function 5 gives {1, 2, 5}.
                    cmd = new byte[]{(byte) mKeyBean.getKeyId(), (byte) mKeyBean.getActionId(), (byte) functionBean.getFuncId()};
                    break;
                case 3:
                    if (mLedBean == null) return;
                    // LED command is two bytes: the scene id, then the chosen effect id.
                    cmd = new byte[]{(byte) mLedBean.getSceneId(), (byte) functionBean.getFuncId()};
                    break;
                case 4:
                    cmd = new byte[]{(byte) functionBean.getFuncId()};
                    break;
                case 5:
                    // For type 5, function 4 goes through modifyHeadsetForCmd instead of a byte
                    // command; cmd stays null, so the send below is skipped.
                    if (functionBean.getFuncId() == 4) {
                        viewModel.modifyHeadsetForCmd(position, attrType, 4);
                    } else {
                        cmd = new byte[]{(byte) functionBean.getFuncId()};
                    }
                    break;
                case 8:
                    cmd = new byte[]{(byte) functionBean.getFuncId()};
                    break;
            }
            // cmd is still null for types with no case here, for a missing key or LED bean, and
            // for the type 5 function 4 path, so nothing is sent for those.
            if (null != cmd) {
                viewModel.modifyHeadsetFunctions(position, attrType, cmd);
            }
        }
    };

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKeyBean = bundle.getParcelable("key_bean");
            mSettingsItem = bundle.getParcelable("settings_item");
            mLedBean = bundle.getParcelable("led_bean");
            // Type comes from the key bean first, then the settings item, then the LED bean; each
            // later source is tried only while the type is still -1, so a key bean whose attr type
            // is -1 falls through.
            attrType = mKeyBean == null ? -1 : mKeyBean.getAttrType();
            if (attrType == -1) {
                attrType = mSettingsItem == null ? -1 : mSettingsItem.getType();
            }
            if (attrType == -1) {
                attrType = mLedBean == null ? -1 : mLedBean.getAttrType();
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_dev_settings_details;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters under the same class key that initData used to register the callback.
        CustomCmdParsesHelper.getInstance().unregisterCustomCmdParsesCallback(getClass());
    }

    @Override
    public void initData() {
        super.initData();
        initFuncList();
        setListener();
        // Must run after initFuncList has given the recycler its layout manager, and after
        // initParam has set attrType and the beans.
        updateKeyFuncList(attrType, mKeyBean, mSettingsItem, mLedBean);
        CustomCmdParsesHelper.getInstance().registerCustomCmdParsesCallback(getClass(), customCmdParsesCallback);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observers are bound to the view lifecycle, so they stop once the view is destroyed even
        // though the fragment lives on.
        viewModel.MLDVoiceMode.observe(getViewLifecycleOwner(), this::updateSelectedVoiceModes);
        // Moves the highlight from the adapter's current selection to the reported position;
        // position -1, which the ANC row sends, clears every highlight and leaves code at -1.
        viewModel.MLDConfigureSuccess.observe(getViewLifecycleOwner(), suitableData -> {
            int position = suitableData.getPosition();
            suitableData.getResult();
            if (mAdapter == null || isDetached() || !isAdded()) return;
            if (mAdapter.getSelectPos() != -1) {
                FunctionBean selected = mAdapter.getItem(mAdapter.getSelectPos());
                if (null != selected) {
                    selected.setSelected(false);
                }
            }
            int code = -1;
            if (position != -1) {
                FunctionBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    bean.setSelected(true);
                    code = bean.getFuncId();
                }
            }
            mAdapter.notifyDataSetChanged();
            // On ANC-capable devices, a key result at position -1 means function 0xff was applied,
            // so the key bean records 0xff and the voice-mode dialog opens; any other position
            // stores that item's function id, which blanks the ANC label.
            if (attrType == 2 && viewModel.isSupportAnc()) {
                if (null != mKeyBean) {
                    if (-1 == position) {
                        mKeyBean.setFuncId(0xff);
                        updateANCUI(mKeyBean);
                        showVoiceModeListDialog(viewModel.getNoiseModeMsg(), viewModel.getSelectVoiceModes());
                    } else {
                        mKeyBean.setFuncId(code);
                        updateANCUI(mKeyBean);
                    }
                }
            }
        });
        viewModel.MLDConfigureFailed.observe(getViewLifecycleOwner(), result -> {
            if (null != result) {
                ToastUtil.showToastShort(result.getMessage());
            }
        });
        // When the device reports a reboot, the hosting activity is closed.
        viewModel.deviceRebootMLD.observe(getViewLifecycleOwner(),isReboot -> {
               if (isReboot) {
                   requireActivity().finish();
                }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed here, before the beans are cleared, while the fragment is still
        // added; dismissVoiceModeListDialog does nothing once it is detached.
        dismissVoiceModeListDialog();
        mKeyBean = null;
        mSettingsItem = null;
        mLedBean = null;
    }


    /**
     * 界面控件
     */

    private void initFuncList() {
        binding.rvDevSettingsFuncList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setListener() {
        // If the key already has function 0xff, a tap only reopens the mode dialog; otherwise it
        // sends key id, action id and 0xff with position -1, which the success observer treats as
        // the ANC choice.
        binding.llDevSettingsDetailsAnc.setOnClickListener(v -> {
            if (mKeyBean.getFuncId() == 0xff) {
                showVoiceModeListDialog(viewModel.getNoiseModeMsg(), viewModel.getSelectVoiceModes());
            } else {
                byte[] cmd = new byte[]{(byte) mKeyBean.getKeyId(), (byte) mKeyBean.getActionId(), (byte) 0xff};
                viewModel.modifyHeadsetFunctions(-1, attrType, cmd);
            }
        });

        binding.topbar.tvTopbarLeft.setOnClickListener(view -> {
            requireActivity().finish();
        });
    }

    /**
     * Sets the title and the action text for the type, then builds and shows the function list; it
     * does nothing once the fragment is not attached.
     */
    private void updateKeyFuncList(int attrType, KeyBean keyBean, SettingsItem settingsItem, LedBean mLedBean) {
        if (!isAdded() || isDetached()) {
            return;
        }
        String actionStr;
        if (attrType == 2) {
            String keyStr = keyBean != null ? keyBean.getKeyName() : "";
            binding.topbar.tvTopbarTitle.setText(keyStr);
            actionStr = keyBean != null ? keyBean.getAction() : null;
            updateActionTv(actionStr);
            updateANCUI(keyBean);
        } else if (attrType == 3) {
            String keyStr = null != mLedBean ? mLedBean.getScene() : "";
            binding.topbar.tvTopbarTitle.setText(keyStr);
            updateActionTv(null);
        } else {
            String keyStr = settingsItem != null ? settingsItem.getName() : "";
            binding.topbar.tvTopbarTitle.setText(keyStr);
            updateActionTv(null);
        }
        List<FunctionBean> functions = getKeyFuncListFromKeyBean(attrType, keyBean, settingsItem, mLedBean);
        updateFuncList(functions);
    }

    /**
     * Takes key or light options from whichever config format the connected device uses; the old
     * format is used only when its key_num or effect list is non-empty. Returns null when there is
     * no advertising info, no bean for the type, or neither a server nor a cached list.
     */
    private List<FunctionBean> getKeyFuncListFromKeyBean(int type, KeyBean keyBean, SettingsItem settingsItem, LedBean ledBean) {
        AllDeviceConfigBean mAllDeviceConfigBean = viewModel.getConnectedDeviceConfig();
        DeviceConfigBean.KeyCustomDTO keyCustomDTO = null;
        DeviceConfigBean.LightDTO lightDTO = null;
        if (mAllDeviceConfigBean != null) {
            if (mAllDeviceConfigBean.isNewConfigBean()) {
                keyCustomDTO = mAllDeviceConfigBean.getDeviceConfigBeanNew() != null &&
                        mAllDeviceConfigBean.getDeviceConfigBeanNew().getKeyCustom() != null ?
                        mAllDeviceConfigBean.getDeviceConfigBeanNew().getKeyCustom() : null;
                lightDTO = mAllDeviceConfigBean.getDeviceConfigBeanNew() != null &&
                        mAllDeviceConfigBean.getDeviceConfigBeanNew().getLight() != null ?
                        mAllDeviceConfigBean.getDeviceConfigBeanNew().getLight() : null;
            } else {
                if (mAllDeviceConfigBean.getDeviceConfigBean() != null &&
                        mAllDeviceConfigBean.getDeviceConfigBean().getKeyCustom() != null &&
                        mAllDeviceConfigBean.getDeviceConfigBean().getKeyCustom().getKey_num().size() > 0) {
                    keyCustomDTO = mAllDeviceConfigBean.getDeviceConfigBean().getKeyCustom();
                }
                if (mAllDeviceConfigBean.getDeviceConfigBean() != null &&
                        mAllDeviceConfigBean.getDeviceConfigBean().getLight() != null &&
                        mAllDeviceConfigBean.getDeviceConfigBean().getLight().getEffect().size() > 0) {
                    lightDTO = mAllDeviceConfigBean.getDeviceConfigBean().getLight();
                }
            }
        }

        // The advertising info supplies the vid, uid and pid used as the key for cached product
        // settings.
        ADVInfoResponse info = DeviceStatusManager.getInstance().getAdvInfo(viewModel.getConnectedDevice());
        if (info == null) return null;
        List<FunctionBean> beanList = new ArrayList<>();
        int funcId;
        List<ValueBean> cfgList;
        List serverList = null;
        if (type == 2) {
            if (null == keyBean) return null;
            funcId = keyBean.getFuncId();
            if (null != viewModel.getConnectedDeviceConfig() && keyCustomDTO != null) {
                serverList = keyCustomDTO.getKey_function();
            }
            KeySettingsBean settingsBean = ProductUtil.getCacheKeySettings(getContext(), info.getVid(), info.getUid(), info.getPid());
            cfgList = settingsBean != null ? settingsBean.getKeyFunctions() : null;
        } else if (type == 3) {
            if (null == ledBean) return null;
            funcId = ledBean.getEffectId();
            if (null != viewModel.getConnectedDeviceConfig() && lightDTO != null) {
                serverList = lightDTO.getEffect();
            }
            LedSettingsBean settingsBean = ProductUtil.getCacheLedSettings(getContext(), info.getVid(), info.getUid(), info.getPid());
            cfgList = null != settingsBean ? settingsBean.getEffects() : null;
        } else {
            if (settingsItem == null) return null;
            funcId = settingsItem.getValueId();
            if (null != viewModel.getConnectedDeviceConfig()) {
                serverList = MyProductUtil.getCacheList(type, mAllDeviceConfigBean);
            }
            cfgList = ProductUtil.getCacheList(getContext(), info.getVid(), info.getUid(), info.getPid(), type);
        }
        if (null == cfgList && null == serverList) return null;
        // A non-empty server list wins over the cached config. Each entry is marked selected when
        // its value equals the current function id; for example, with funcId 3, only the entry of
        // value 3 is highlighted.
        if (serverList != null && serverList.size() > 0) {
            for (com.ixnevo.earbuds.network.bean.ValueBean item : (List<com.ixnevo.earbuds.network.bean.ValueBean>) serverList) {
                // Null server entries are skipped; the cached config entries are used without this
                // check.
                if (item == null) continue;
                boolean isSelected = funcId == item.getValue();
                beanList.add(new FunctionBean(item.getValue(), MyProductUtil.getValue(item), isSelected));
            }
        } else if (cfgList != null) {
            for (ValueBean item : cfgList) {
                boolean isSelected = funcId == item.getValue();
                beanList.add(new FunctionBean(item.getValue(), ProductUtil.getValue(item), isSelected));
            }
        }

        // Labels are translated for any non-empty language other than zh; an empty language keeps
        // the list as built.
        String lang = CacheUtil.getCurrentLanguage();
        if (!lang.isEmpty() && !lang.equals("zh")) {
            return toUs(beanList);
        }
        return beanList;
    }

    /**
     * Replaces known Chinese labels in place with English text and returns the same list; labels
     * not in the map are left unchanged.
     */
    static List<FunctionBean> toUs(List<FunctionBean> beanList){
        Map<String,String> map=new HashMap<>();
        map.put("上一曲","Previous");
        map.put("下一曲","Next");
        map.put("播放/暂停","Play/Pause");
        map.put("接听电话","Answer phone call");
        map.put("挂断电话","End phone call");
        map.put("回拨电话","Redial");
        map.put("音量加","Increase volume");
        map.put("音量减","Decrease volume");
        for (FunctionBean bean : beanList) {
            String function=bean.getFunction();
            if(map.containsKey(function)){
                bean.setFunction(map.get(function));
            }
        }
        return beanList;
    }

    /**
     * A null action hides the action line instead of showing empty text.
     */
    private void updateActionTv(String function) {
        if (!isAdded() || isDetached()) return;
        if (function != null) {
            binding.tvDevSettingsDetailsAction.setVisibility(View.VISIBLE);
            binding.tvDevSettingsDetailsAction.setText(function);
        } else {
            binding.tvDevSettingsDetailsAction.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null list returns before any adapter work, so a list shown earlier stays in
     * place; the recycler's visibility is only switched for key settings (type 2).
     */
    private void updateFuncList(List<FunctionBean> functionList) {
        if (!isAdded() || isDetached()) return;
        List<FunctionBean> tempList = functionList != null ? functionList : new ArrayList<>();
        if (tempList.size() == 0) {
            if (attrType == 2) {
                binding.rvDevSettingsFuncList.setVisibility(View.GONE);
            }
            return;
        } else {
            if (attrType == 2) {
                binding.rvDevSettingsFuncList.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is built once and reused, so the click listener is attached only once; later
        // calls just swap in the new data.
        if (mAdapter == null) {
            mAdapter = new FuncSettingsAdapter();
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        mAdapter.setNewInstance(tempList);
        binding.rvDevSettingsFuncList.setAdapter(mAdapter);
    }

    /**
     * Shows the enabled text when the key's function id is 0xff, and empty text otherwise; nothing
     * changes when the device does not support ANC.
     */
    private void updateANCUI(KeyBean byteBean) {
        if (viewModel.isSupportAnc()) {
            boolean isANC = byteBean != null && (byteBean.getFuncId() == 0xff);
            binding.tvDevSettingsDetailsAncMode.setText(isANC ? getString(R.string.enable) : "");
            viewModel.getSelectVoiceModes();
        }
    }

    /**
     * New selections are pushed only into a dialog that is showing; otherwise the update is
     * dropped.
     */
    private void updateSelectedVoiceModes(@NonNull byte[] voiceMode) {
        if (isDetached() || !isAdded()) return;
        if (mModeListDialog != null && mModeListDialog.isShow()) {
            mModeListDialog.setSelectModes(voiceMode);
        }
    }

    /**
     * The first call creates the dialog with the given lists, even null ones; later calls only
     * overwrite with non-null lists. Choosing a mode dismisses the dialog, then hands the
     * selection to the view model.
     */
    private void showVoiceModeListDialog(@Nullable List<VoiceMode> modeList, @Nullable byte[] selectModes) {
        if (isDetached() || !isAdded()) return;
        if (mModeListDialog == null) {
            mModeListDialog = new VoiceModeListDialog();
            mModeListDialog.setModes(modeList);
            mModeListDialog.setSelectModes(selectModes);
            mModeListDialog.setOnVoiceModeListListener(selectMode -> {
                dismissVoiceModeListDialog();
                viewModel.setSelectVoiceModeList(selectMode);
            });
        } else {
            if (null != modeList) {
                mModeListDialog.setModes(modeList);
            }
            if (null != selectModes) {
                mModeListDialog.setSelectModes(selectModes);
            }
        }
        // The isShow check keeps a repeated call from showing the same dialog twice.
        if (!mModeListDialog.isShow()) {
            mModeListDialog.show(getChildFragmentManager(), "VoiceModeListDialog");
        }
    }

    /**
     * Clearing the reference makes the next showVoiceModeListDialog build a new dialog with fresh
     * lists.
     */
    private void dismissVoiceModeListDialog() {
        if (isDetached() || !isAdded()) return;
        if (mModeListDialog != null) {
            if (mModeListDialog.isShow()) {
                mModeListDialog.dismiss();
            }
            mModeListDialog = null;
        }
    }

    /**
     * Work-mode reports only matter for type 5 with the headset connected. The first item whose
     * function id equals the reported mode gets the highlight; if none matches, the old highlight
     * is cleared and no item is selected.
     */
    private final CustomCmdParsesCallback customCmdParsesCallback = new CustomCmdParsesCallback.CustomCmdParsesCallbackImpl() {
        @Override
        public void onWorkMode(WorkModeBean workMode) {
            super.onWorkMode(workMode);
            if (attrType != 5) return;
            if (!D12Manager.getInstance().getD12Device().isHeadsetConnected()) return;
            if (mAdapter == null) return;
            int position = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getFuncId() == workMode.getMode()) {
                    position = i;
                    break;
                }
            }
            if (mAdapter == null || isDetached() || !isAdded()) return;
            if (mAdapter.getSelectPos() != -1) {
                FunctionBean selected = mAdapter.getItem(mAdapter.getSelectPos());
                if (null != selected) {
                    selected.setSelected(false);
                }
            }
            if (position != -1) {
                FunctionBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    bean.setSelected(true);

                }
            }
            mAdapter.notifyDataSetChanged();
        }
    };
}
