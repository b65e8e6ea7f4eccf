/*
 * Shows the key settings of a connected earbud as a grouped list, with a product picture looked up
 * by device address, pid and vid. initData reads a HistoryDevice argument, starts the picture
 * request, builds the RecyclerView, then fills it from ADV info taken from the parent
 * D12HomeFragment or from the view model's LiveData. Later ADV updates arrive through the
 * deviceADVInfoMLD observer, and onResume asks the view model to refresh. Each update runs
 * updateDeviceSettings, then getKeyListFromADVInfo, then updateKeySettingsList, and tapping a
 * non-header row opens the details screen for that key. A true reboot result closes the activity.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsKeySettingBinding;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.adapter.HeadsetKeyAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.bean.KeyBean;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeFragment;
import com.ixnevo.earbuds.ui.earphone.tool.MyProductUtil;
import com.ixnevo.earbuds.ui.earphone.tool.ProductUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ValueUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * <p>Description: 设备按键设置列表</p>
 *
 */
public class KeySettingFragment extends MyBaseFragment<FragmentJlearbudsKeySettingBinding, DeviceSettingViewModel> {

    /**
     * Shared controller instance, used here only to find the history record of the connected
     * device so its ADV version can choose the grouping mode.
     */
    private final RCSPController mRCSPController = RCSPController.getInstance();

    /**
     * Created in initKeySettingList; updateKeySettingsList and the click listener both use it, so
     * the list must be set up before any ADV info is applied.
     */
    private HeadsetKeyAdapter mKeyAdapter;

    private DevicePicBean devicePicBean;

    /**
     * Argument key under which the caller puts a serialized HistoryDevice; its device address, pid
     * and vid drive the product picture request.
     */
    public static final String KEY_EARPHONE_HISTORY_RECORD = "key_earphone_history_record";

    @Override
    public void initData() {
        super.initData();
        // Without arguments there is no device record to show, so the hosting activity is closed
        // and nothing else is set up.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }

        HistoryDevice historyRecord = (HistoryDevice) getArguments().getSerializable(KEY_EARPHONE_HISTORY_RECORD);
        // The callbacks may arrive after the view is gone, so both check isAdded, the view and
        // binding before touching ivBigLogo; an empty info string is turned into null so the
        // bundled default picture is shown.
        ProductPicHelper.getInstance().getProductPic(historyRecord.getDevice().getAddress(), historyRecord.getDevice().getPid(), historyRecord.getDevice().getVid(), new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean response) {
                if (!isAdded() || getView() == null || binding == null) return;
                updateImageView(getContext(), binding.ivBigLogo, StringUtils.isEmpty(response.getInfo()) ? null :
                        response.getInfo());
            }

            @Override
            public void onFailed(int code, String message) {
                if (!isAdded() || getView() == null || binding == null) return;
                updateImageView(getContext(), binding.ivBigLogo, null);
            }
        });

        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.text_control));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());

        // Must run before updateDeviceSettings below, which writes into mKeyAdapter.
        initKeySettingList();

        // The parent's cached ADV info is preferred; only when it is missing is the current
        // LiveData value used, and a null value leaves the list untouched here.
        D12HomeFragment parentFragment = (D12HomeFragment) getParentFragment();
        if (parentFragment != null && parentFragment.advInfoResponseHead != null) {
            updateDeviceSettings(parentFragment.advInfoResponseHead);
        } else if (viewModel.deviceADVInfoMLD != null) {
            ADVInfoResponse infoResponse = viewModel.deviceADVInfoMLD.getValue();
            if (infoResponse != null) {
                updateDeviceSettings(infoResponse);
            }
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //ADV广播信息
        viewModel.deviceADVInfoMLD.observe(getViewLifecycleOwner(), this::updateDeviceSettings);
        //设备重启成功
        viewModel.deviceRebootMLD.observe(getViewLifecycleOwner(), result -> {
            // Only a true result closes the activity; false is ignored.
            if (result) {
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the view model to refresh the ADV info each time the screen comes back to the
        // foreground; any value it posts reaches updateDeviceSettings through the observer
        // registered in initViewObservable.
        viewModel.updateDeviceADVInfo();
    }

    private void initKeySettingList() {
        mKeyAdapter = new HeadsetKeyAdapter();
        mKeyAdapter.setOnItemClickListener(mOnItemClickListener);

        binding.rvDeviceSettingsKeyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 3 dp gap below every row, headers included.
        binding.rvDeviceSettingsKeyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = ValueUtil.dp2px(getContext(), 3);
            }
        });
        binding.rvDeviceSettingsKeyList.setAdapter(mKeyAdapter);
    }

    private final OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            KeyBean keyBean = mKeyAdapter.getItem(position);
            // Header rows only label a group and carry no key to edit, so taps on them are
            // ignored.
            if (keyBean == null || keyBean.isHeader()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_bean", keyBean);
            // The tapped KeyBean travels as a Parcelable under "key_bean" to
            // DevSettingsDetailsFragment, opened inside ContentActivity for a result.
            ContentActivity.startContentActivityForResult(KeySettingFragment.this, DevSettingsDetailsFragment.class.getCanonicalName(), bundle,
                    6537);
        }
    };

    private void updateDeviceSettings(ADVInfoResponse advInfoResponse) {

        if (advInfoResponse != null) {
            // The ADV version comes from the history record of the connected device; when none is
            // found, -1 is passed, which takes the non-version-3 grouping.
            HistoryBluetoothDevice device = mRCSPController.getAddrManager().findHistoryBluetoothDevice(viewModel.getConnectedDevice());
            updateKeySettingsList(getKeyListFromADVInfo(advInfoResponse, (device == null ? -1 : device.getAdvVersion())));
        } else {
            // A null response clears the display: updateKeySettingsList turns it into an empty
            // list and hides the RecyclerView.
            updateKeySettingsList(null);
        }
    }

    private void updateKeySettingsList(List<KeyBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // An empty list only hides the RecyclerView and leaves the adapter's items as they were; a
        // non-empty one replaces them all through setList and makes the list visible.
        if (list.size() == 0) {
            binding.rvDeviceSettingsKeyList.setVisibility(View.GONE);
        } else {
            binding.rvDeviceSettingsKeyList.setVisibility(View.VISIBLE);
            mKeyAdapter.setList(list);
        }
    }

    /**
     * Builds the grouped key list; name types passed to getKeySettingsName: 1 = key, 2 = action, 3 = function.
     */
    private List<KeyBean> getKeyListFromADVInfo(ADVInfoResponse info, int advVersion) {
        // Name lookups need getContext, so a fragment that is not added or is detached yields
        // null, which the caller shows as an empty list.
        if (info == null || !isAdded() || isDetached()) {
            return null;
        }
        List<ADVInfoResponse.KeySettings> settingsList = info.getKeySettingsList();
        if (settingsList == null) {
            return null;
        }

        List<KeyBean> resultList = new ArrayList<>();
        // Groups rows by an integer: the key number when advVersion is 3, otherwise the action id.
        // Example: with version 2, settings (key 1, action 1) and (key 2, action 1) share group 1,
        // while with version 3 they fall into groups 1 and 2.
        Map<Integer, ArrayList<KeyBean>> keyMap = new HashMap<>();
        DeviceConfigBean.KeyCustomDTO customDTO = null;

        // Picks the custom naming block from whichever config format the connected device has. The
        // new format accepts any non-null block, while the other two also require a non-empty
        // key_num list; when none qualifies customDTO stays null and ProductUtil's default names
        // are used.
        AllDeviceConfigBean allDeviceConfigBean = viewModel.getConnectedDeviceConfig();
        if (allDeviceConfigBean != null) {
            if (allDeviceConfigBean.isNewConfigBean()) {
                if (allDeviceConfigBean.getDeviceConfigBeanNew() != null && allDeviceConfigBean.getDeviceConfigBeanNew().getKeyCustom() != null) {
                    customDTO = allDeviceConfigBean.getDeviceConfigBeanNew().getKeyCustom();
                }
            } else if (allDeviceConfigBean.isConfigBean3()) {
                if (allDeviceConfigBean.getDeviceConfigBean3() != null && allDeviceConfigBean.getDeviceConfigBean3().getKeyCustom() != null && allDeviceConfigBean.getDeviceConfigBean3().getKeyCustom().getKey_num().size() > 0)
                    customDTO = allDeviceConfigBean.getDeviceConfigBean3().getKeyCustom();
            } else {
                if (allDeviceConfigBean.getDeviceConfigBean() != null && allDeviceConfigBean.getDeviceConfigBean().getKeyCustom() != null && allDeviceConfigBean.getDeviceConfigBean().getKeyCustom().getKey_num().size() > 0) {
                    customDTO = allDeviceConfigBean.getDeviceConfigBean().getKeyCustom();
                }
            }
        }

        if (customDTO == null) {
            for (ADVInfoResponse.KeySettings item : settingsList) {
                // Entries with key number 0 are dropped in both paths.
                if (item.getKeyNum() != 0) {
                    int keyType = 0;
                    String key;
                    int icon;
                    ArrayList<KeyBean> itemList;

                    // In version 3 the row's key label is the action name and the left icon goes
                    // to action 1; otherwise the label is the key name and the left icon goes to
                    // key number 1, with the right icon for any other value.
                    if (advVersion == 3) {
                        keyType = item.getKeyNum();
                        itemList = keyMap.get(keyType);
                        key = ProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 2, item.getAction());
                        icon = (item.getAction() == 1) ? R.mipmap.ic_earbuds_click_left :
                                R.mipmap.ic_earbuds_click_right;
                    } else {
                        keyType = item.getAction();
                        itemList = keyMap.get(keyType);
                        key = ProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 1, item.getKeyNum());
                        icon = (item.getKeyNum() == 1) ? R.mipmap.ic_earbuds_click_left :
                                R.mipmap.ic_earbuds_click_right;
                    }
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                    }

                    KeyBean keyBean = new KeyBean();
                    String actionName =
                            ProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 2, item.getAction());
                    keyBean.setResId(icon);
                    // An entry with a null action name is skipped and the scan goes on.
                    if (actionName == null) continue;
                    keyBean.setAction(actionName)
                            .setActionId(item.getAction())
                            .setKey(key)
                            .setKeyName(ProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 1, item.getKeyNum()))
                            .setKeyId(item.getKeyNum())
                            .setFuncId(item.getFunction())
                            .setFunction(ProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 3,
                                    item.getFunction()))
                            .setShowIcon(true);
                    itemList.add(keyBean);
                    // put runs on every add; after the first time it stores the same list object
                    // again.
                    keyMap.put(keyType, itemList);
                }
            }
        } else {
            for (int i = 0; i < settingsList.size(); i++) {
                // Caps the scan at the number of custom key and action combinations. Example: 2
                // key numbers and 3 actions allow indexes 0 to 5, so a seventh entry ends the
                // loop; if either list is empty the product is 0 and no row is built.
                if (customDTO.getKey_action().size() * customDTO.getKey_num().size() <= i) {
                    break;
                }
                if (settingsList.get(i).getKeyNum() != 0) {
                    // Same grouping rule as the default path: key number in version 3, action id
                    // otherwise.
                    int keyType = (advVersion == 3) ? settingsList.get(i).getKeyNum() : settingsList.get(i).getAction();
                    ArrayList<KeyBean> itemList;
                    itemList = keyMap.get(keyType);
                    String key;
                    String action = "";
                    String function = "";
                    int icon;

                    //按键
                    key = MyProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 1, settingsList.get(i).getKeyNum(), customDTO);
                    // In the custom path, an entry with an empty key name or action name is
                    // skipped and the scan goes on. This matches the null check in the
                    // default path.
                    if (StringUtils.isEmpty(key)) {
                        continue;
                    }


                    //icon
                    if (settingsList.get(i).getKeyNum() == 1) {
                        icon = R.mipmap.ic_earbuds_click_left;
                    } else {
                        icon = R.mipmap.ic_earbuds_click_right;
                    }
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                    }

                    KeyBean keyBean = new KeyBean();
                    //名字
                    String actionName = MyProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 2,
                            settingsList.get(i).getAction(), customDTO);


                    if (StringUtils.isEmpty(actionName)) {
                        continue;
                    }
                    keyBean.setResId(icon);


                    //按键设置名字
                    action = actionName;
                    //功能
                    function = MyProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 3,
                            settingsList.get(i).getFunction(), customDTO);

                    // In version 3 the key label is the action name, otherwise the key name, as in
                    // the default path; every name here comes from MyProductUtil with the custom
                    // block.
                    keyBean.setAction(action)
                            .setActionId(settingsList.get(i).getAction())
                            .setKey(advVersion == 3 ? action : key)
                            .setKeyName(MyProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 1,
                                    settingsList.get(i).getKeyNum(), customDTO))
                            .setKeyId(settingsList.get(i).getKeyNum())
                            .setFuncId(settingsList.get(i).getFunction())
                            .setFunction(function)
                            .setShowIcon(true);
                    itemList.add(keyBean);

                    keyMap.put(keyType, itemList);
                }

            }
        }

        // Group order follows the HashMap's iteration order, not the order of settingsList. Each
        // non-empty group becomes one header row followed by its items.
        Object[] actionList = keyMap.values().toArray();
        for (Object o : actionList) {
            ArrayList<KeyBean> itemList = (ArrayList<KeyBean>) o;
            KeyBean headerBean = new KeyBean();
            headerBean.setHeader(true);
            if (!itemList.isEmpty()) {
                KeyBean item = itemList.get(0);
                // The header is named from the group's first item: by key number (type 1) in
                // version 3, by action id (type 2) otherwise; ProductUtil names it when no custom
                // block was found, MyProductUtil otherwise.
                if (advVersion == 3) {
                    String actionName;

                    if (customDTO == null || customDTO.getKey_num().size() <= 0) {
                        actionName =
                                ProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 1, item.getKeyId());
                    } else {
                        actionName =
                                MyProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 1, item.getKeyId(), customDTO);
                    }
                    headerBean.setAction(actionName);
                } else {
                    String actionName;

                    if (customDTO == null || customDTO.getKey_action().size() <= 0) {
                        actionName =
                                ProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 2, item.getActionId());
                    } else {
                        actionName =
                                MyProductUtil.getKeySettingsName(getContext(), info.getVid(), info.getUid(), info.getPid(), 2, item.getActionId(), customDTO);
                    }
                    headerBean.setAction(actionName);
                }
                resultList.add(headerBean);
                resultList.addAll(itemList);
            }
        }
        // Empty when every entry was skipped; updateKeySettingsList then hides the list.
        return resultList;
    }

    private void updateImageView(Context context, ImageView imgView, String imgUrl) {
        if (imgView == null) return;

        // A null or empty URL shows the bundled big earbud picture.
        if (StringUtils.isEmpty(imgUrl)) {
            imgView.setImageResource(R.mipmap.ic_earbuds_big);
        } else {
            // A .gif suffix loads the image as an animated GIF, anything else as a bitmap; both
            // cache the fetched source data on disk and fall back to the bundled picture on error.
            if (imgUrl.endsWith(".gif")) {
                Glide.with(context)
                        .asGif()
                        .load(imgUrl)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earbuds_big)
                        .into(imgView);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(imgUrl)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earbuds_big)
                        .into(imgView);
            }
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout resource id handed to MyBaseFragment through this override.
        return R.layout.fragment_jlearbuds_key_setting;
    }

    @Override
    public int initVariableId() {
        return 12;
    }
}
