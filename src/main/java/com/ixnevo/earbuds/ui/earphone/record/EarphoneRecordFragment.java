/*
 * Shows the user's recordings as a paged list, lets them filter it by group, move or delete
 * entries, and start a new recording once the connected earbuds pass a device check. Paging state
 * lives in currnt, size and postion, which setList, onResume, the load-more listener and
 * onActivityResult all use to call the view model's getList. The mutableLiveData observer then
 * fills the adapter, advances the page and caches the rows in TranslateHelp. Group lists arrive
 * separately through listMutableLiveData and must be loaded before any group other than index 0 is
 * chosen. A sticky bus observer, removed in onDestroy, warns when the earbuds captured in initData
 * disconnect.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentEarphoneRecordBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.ChooseListDialog;
import com.ixnevo.earbuds.ui.dialog.ChooseRecordHomeDialog;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.SingleDialogManager;
import com.ixnevo.earbuds.ui.dialog.adpter.OnOptionChooseAdpter;
import com.ixnevo.earbuds.ui.earphone.adapter.RecordListAdapter;
import com.ixnevo.earbuds.ui.earphone.record.activity.RecordProcessActivity;
import com.ixnevo.earbuds.ui.earphone.record.activity.RecordSimultaneousProcessActivity;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;
import com.ixnevo.earbuds.ui.earphone.record.utils.ActivityUtil;
import com.ixnevo.earbuds.ui.earphone.record.utils.FloatWindowUtil;
import com.ixnevo.earbuds.ui.earphone.record.utils.TranslateHelp;
import com.ixnevo.earbuds.ui.main.device.add.AddDeviceFragment;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.synctask.DevSysInfoTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.ui.CommonDecoration;
import com.jieli.component.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class EarphoneRecordFragment extends MyBaseFragment<FragmentEarphoneRecordBinding, EarphoneRecordViewModel> {

    private RecordListAdapter recordListAdapter;
    /**
     * Next page number to request: each request path sets it back to 1 before loading page 1, and
     * the list observer increments it after each page arrives, so after a full first page it is 2.
     */
    public int currnt = 1;
    /**
     * Page size; a returned page with fewer items than this tells the load-more module that no
     * further pages exist.
     */
    public int size = 10;
    List<TranslateGroupListBean> mtranslateGroupListBeans;
    /**
     * Index into mtranslateGroupListBeans chosen in the filter dialog; 0 loads every record
     * without a group id, any other value reads the group list, so that list must already be
     * loaded.
     */
    int postion;
    /**
     * Captured once in initData; the disconnect observer compares incoming events against this
     * device only.
     */
    BluetoothDevice bluetoothDevice;
    public static EarphoneRecordFragment newInstance() {
        return new EarphoneRecordFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_earphone_record;
    }

    @Override
    public int initVariableId() {
        return 19;
    }

    @Override
    public void initData() {
        super.initData();
        bluetoothDevice= RCSPController.getInstance().getUsingDevice();
        binding.layoutTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.filter_recording_groups);
        // setCompoundDrawables draws with the bounds already on the drawable, so the icon is given
        // a 60 by 60 pixel box first.
        drawable.setBounds(0,0,60,60);
        binding.layoutTopbar.tvTopbarRight.setCompoundDrawables(drawable,null,null,null);
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.all_record));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        binding.layoutTopbar.tvTopbarRight.setOnClickListener(v -> showAvatarDialog());
        initRecordList();
        // The record-type dialog and its callback are built once and reused on later initData
        // calls.
        if (chooseRecordHomeDialog==null){
            chooseRecordHomeDialog=new ChooseRecordHomeDialog().setOnclick(string -> {
                // Every option goes through the same device and recording checks as the start
                // button before any screen opens.
                if (isUsing()){
                    return;
                }
                Bundle bundle=new Bundle();
                // The option string is parsed as an int, so a non-numeric value throws here;
                // numbers other than 1 to 4 fall through the switch and do nothing.
                switch (Integer.parseInt(string)) {
                    case 1:

                        // Option 1 also needs device info with a phone status other than 0; a null
                        // device info or status 0 only shows the same toast and opens nothing.
                        DeviceInfo deviceInfo = RCSPController.getInstance().getDeviceInfo(RCSPController.getInstance().getUsingDevice());
                        if(deviceInfo!=null){
                            if (deviceInfo.getPhoneStatus() == 0) {
                                ToastUtils.showShort(getString(R.string.one_call_no));
                                return;
                            }else {
                                bundle.putInt("KEY_RECORD_TYPE", Integer.parseInt(string));
                                ActivityUtil.startContentActivityForResult(getActivity(), RecordProcessActivity.class, bundle, 1000002);
                            }
                        }else {
                            ToastUtils.showShort(getString(R.string.one_call_no));
                        }


                        break;
                    case 2:
                    case 3:
                        // Options 2 and 3 open the same record screen and differ only by the type
                        // passed in the bundle.
                        bundle.putInt("KEY_RECORD_TYPE", Integer.parseInt(string));
                        ActivityUtil.startContentActivityForResult(getActivity(), RecordProcessActivity.class, bundle, 1000002);
                        break;
                    case 4:
                        bundle.putInt("KEY_RECORD_TYPE", Integer.parseInt(string));
                        // Option 4 opens a separate simultaneous-record screen, still under
                        // request code 1000002.
                        ActivityUtil.startContentActivityForResult(getActivity(), RecordSimultaneousProcessActivity.class, bundle, 1000002);
                        break;

                }
            });
        }
        binding.ivStartRecord.setOnClickListener(v-> {
            if (isUsing()){
                return;
            }
            // A second tap while the dialog is open does not show it again, but still queues
            // another device info task below.
            if (!chooseRecordHomeDialog.isShow()){

                chooseRecordHomeDialog.show(getChildFragmentManager(),"ChooseRecordHomeDialog");
            }
            SyncTaskManager.getInstance().addTask(new DevSysInfoTask(RCSPController.getInstance().getUsingDevice(),
                    -1, 32832, SyncTaskManager.getInstance()));

        });
        // Loads the group list early so filtering and moving records have groups to offer.
        viewModel.getListGroup();
        recordListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this set to false, auto load-more does not trigger while the first page does not
        // fill the screen.
        recordListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        recordListAdapter.setEmptyView(R.layout.emptyview);
    }

    /**
     * Returns true when starting a recording must be blocked: no device in use, a stored device
     * whose type code is not 2, or a recording already running. A device with no database row
     * passes the type check. Each blocking case shows its own dialog or toast.
     */
    private boolean isUsing(){
        if (RCSPController.getInstance().getUsingDevice()==null){
            showdilog();
            return true;
        }
        BluetoothDevice usingDevice = RCSPController.getInstance().getUsingDevice();
        if (usingDevice != null) {
            CommonDevice deviceByAddress = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(usingDevice.getAddress());
            if (deviceByAddress!=null&&CacheUtil.getDevicesType(deviceByAddress.getPid(), deviceByAddress.getVid()) != 2) {
                showdilog();
                return true;
            }

        }
        if (TranslateHelp.getInstance().isRecording()){
            ToastUtils.showShort(getString(R.string.Recording_in_progress));
            return true;
        }
        return false;
    }
    private void showdilog(){
        // The confirm button goes through the permission dispatcher, so the add-device screen
        // opens only once location permission is held.
        SingleDialogManager.getInstance().showDialog(R.string.one_call_no_transle, R.string.add_device, new OneClickDialog.OnClickListenerImpl() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // getThis is needed because inside this anonymous listener "this" is the listener,
                // not the fragment.
                EarphoneRecordFragmentPermissionsDispatcher.toAddDeviceFragmentWithPermissionCheck(getThis());
                FloatWindowUtil.getInstance().showTran(false);
                SingleDialogManager.getInstance().dismissDialog();
            }
        });
    }
    ChooseRecordHomeDialog chooseRecordHomeDialog;


    @Override
    public void onResume() {
        super.onResume();
        viewModel.getListGroup();
        // Returning to the screen always reloads groups and restarts the records at page 1 for the
        // current filter.
        currnt = 1;
        if (postion == 0) {
            viewModel.getList(currnt, size);
        } else {
            viewModel.getList(mtranslateGroupListBeans.get(postion).getId().intValue(), currnt, size);
        }

    }

    public void toAddDeviceFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("dev_type", 2);
        // REQUEST_CODE_ADD_DEVICE is not the group list code, so its result reloads the record list.
        ContentActivity.startContentActivityForResult(this, AddDeviceFragment.class.getCanonicalName(),bundle, AddDeviceFragment.REQUEST_CODE_ADD_DEVICE);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).observeStickyForever(deviceConnectionData);

        // Page 1 replaces the adapter contents and stops the swipe spinner; later pages append.
        // Example: with size 10, a page of 10 calls loadMoreComplete and the next load requests
        // page currnt; a page of 4 calls loadMoreEnd.
        viewModel.mutableLiveData.observe(getViewLifecycleOwner(), pagedBean -> {
            if (!isFragmentValid())return;
            if (recordListAdapter == null) return;
            // Re-enables load-more, which the swipe refresh turns off while page 1 reloads.
            recordListAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (pagedBean.getCurrentPage() == 1) {
                binding.swipe.setRefreshing(false);
                recordListAdapter.setNewInstance(pagedBean.getItems());
            } else {
                recordListAdapter.addData(pagedBean.getItems());
            }
            // The whole adapter list is stored in TranslateHelp, and initRecordList shows it on
            // the next open before any page arrives.
            TranslateHelp.getInstance().setList(recordListAdapter.getData());
            if (pagedBean.getItems().size() < size) {
                recordListAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                recordListAdapter.getLoadMoreModule().loadMoreComplete();
            }

            currnt++;

        });
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateGroupListBean>>() {
            @Override
            public void onChanged(List<TranslateGroupListBean> translateGroupListBeans) {

                // Only stores the groups; the records shown are not reloaded here.
                mtranslateGroupListBeans = translateGroupListBeans;

            }
        });
        viewModel.stringMutableLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String string) {

                // Both this signal and typeMLD below restart the list at page 1 for the current
                // filter.
                setList();
            }
        });
        viewModel.typeMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String string) {

                setList();
            }
        });

    }

    private void initRecordList() {
        recordListAdapter = new RecordListAdapter();
        recordListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            RecordBean item = recordListAdapter.getItem(position);
            bundle.putLong("key_record_time", item.getCreatedAtTime());
            bundle.putInt("key_record_id", item.getId());
            bundle.putInt("key_record_type_title", item.getType());
            // RecordResultFragment.CODE makes onActivityResult reload the list when the result screen
            // returns.
            ContentActivity.startContentActivityForResult(this, RecordResultFragment.class.getCanonicalName(), bundle, RecordResultFragment.CODE);

        });



        recordListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            RecordBean item = recordListAdapter.getItem(position);
            // The first action moves the record to another group; the second deletes it through
            // the view model and then removes the local sound record with the same creation time.
            DialogHelp.getInstance().showDialogDelte(getChildFragmentManager(), getContext(), getString(R.string.move), getString(R.string.text_delete), location, -20,()->{showChooseListDialog(item); }, ()->{
                if(item!=null) {
                    viewModel.deleteRecorde(item.getId());
                    // The view model delete is requested before this, so it still goes out when
                    // the local delete throws IllegalArgumentException, which is caught and
                    // ignored.
                    try {
                        DbHelper.getInstance().getSoundRecordDao().deleteRecordByTime(item.getCreatedAtTime());
                    }catch (IllegalArgumentException e){

                    }
                }

            });

            return true;
        });

        recordListAdapter.setOnItemChildClickListener((adapter, view, position) -> {


        });

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // Transparent 20 dp dividers space out the rows without drawing a line.
        binding.rvRecord.addItemDecoration(new CommonDecoration(getContext(), LinearLayout.VERTICAL,
                getResources().getColor(R.color.transparent),
                ValueUtil.dp2px(requireActivity(), 20)));
        binding.rvRecord.setAdapter(recordListAdapter);
        binding.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off while page 1 reloads; the list observer turns it back on
                // when the page arrives.
                recordListAdapter.getLoadMoreModule().setEnableLoadMore(false);
                setList();
            }
        });



        recordListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops any swipe spinner and requests page currnt with the same group rule as
                // setList, but without resetting the page.
                binding.swipe.setRefreshing(false);
                recordListAdapter.getLoadMoreModule().setEnableLoadMore(true);

                if (postion == 0) {
                    viewModel.getList(currnt, size);
                } else {
                    viewModel.getList(mtranslateGroupListBeans.get(postion).getId().intValue(), currnt, size);
                }
            }
        });
        // Shows the rows cached by the list observer right away, before the first request returns.
        recordListAdapter.setNewInstance(TranslateHelp.getInstance().getList());
    }
    public void showChooseListDialog(RecordBean record) {
        // Copies the groups into a new list, so the dialog gets an empty list when groups have not
        // loaded; the selected position indexes this copy.
        List list = new ArrayList<>();
        if (mtranslateGroupListBeans != null) {
            list.addAll(mtranslateGroupListBeans);
        }
        ChooseListDialog chooseListDialog = new ChooseListDialog().setmList(list);
        chooseListDialog.show(getChildFragmentManager(), "ChooseListDialog");
        // Preselects the record's current group, and the confirm button is relabelled as cancel,
        // which only dismisses.
        chooseListDialog.setmGroupId(record.getGroupId());
        chooseListDialog.setTvConfirm(getResources().getString(R.string.cancel));
        chooseListDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int position) {
                TranslateGroupListBean bean= (TranslateGroupListBean) list.get(position);
                // Only the group id changes on the record before the whole record goes to
                // updateRecordeDetails.
                record.setGroupId(bean.getId());
                viewModel.updateRecordeDetails(record);
                chooseListDialog.dismiss();
            }

            @Override
            public void onClick() {
                chooseListDialog.dismiss();
            }
        });
    }
    public void setList() {
        // Shared reload: restarts at page 1 and picks the all-records or per-group request from
        // postion.
        currnt = 1;
        if (postion == 0) {
            viewModel.getList(currnt, size);
        } else {
            viewModel.getList(mtranslateGroupListBeans.get(postion).getId().intValue(), currnt, size);
        }

    }

    private void showAvatarDialog() {
        // Gets the loaded group list itself, and the selected index is stored straight into
        // postion, so group index 0 maps to all records.
        ChooseListDialog chooseAvatarDialog = new ChooseListDialog().setmList(mtranslateGroupListBeans);
        chooseAvatarDialog.show(getChildFragmentManager(), "ChooseListDialog");
        chooseAvatarDialog.setmSelect(postion);
        chooseAvatarDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int position) {
                // Changing the filter reloads from page 1, replacing the current rows.
                postion = position;
                setList();
                chooseAvatarDialog.dismiss();
            }

            @Override
            public void onClick() {
                chooseAvatarDialog.dismiss();
                // Group management returns with its CODE, which reloads only the group list.
                ContentActivity.startContentActivityForResult(EarphoneRecordFragment.this, RecordGroupListFragment.class.getCanonicalName(), RecordGroupListFragment.CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code reloads the records from page 1; the group list code refreshes only the
        // groups.
        if (requestCode != RecordGroupListFragment.CODE) {
            currnt = 1;
            if (postion == 0) {
                viewModel.getList(currnt, size);
            } else {
                viewModel.getList(mtranslateGroupListBeans.get(postion).getId().intValue(), currnt, size);
            }

        } else {
            viewModel.getListGroup();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which opens the add-device screen only when the
        // grant came back for its own request code.
        EarphoneRecordFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer was registered with observeStickyForever, which is not tied to a lifecycle,
        // so it must be removed here by hand.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).removeObserver(deviceConnectionData);

    }

    /**
     * Being sticky, it also receives the last event posted before registration. A dialog appears
     * only when the event's device matches the one captured in initData.
     */
    Observer<DeviceConnectionData> deviceConnectionData=new Observer<DeviceConnectionData>() {
        @Override
        public void onChanged(DeviceConnectionData deviceConnectionData) {
            // status 0: the device has disconnected
            if (deviceConnectionData.getStatus()==0){
                if (bluetoothDevice!=null&&BluetoothUtil.deviceEquals(bluetoothDevice,deviceConnectionData.getDevice())){
                    SingleDialogManager.getInstance().showDialog(R.string.device_disconnected, new OneClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            FloatWindowUtil.getInstance().showTran(false);
                            SingleDialogManager.getInstance().dismissDialog();
                        }
                    });
                }
            }

        }
    };
    /**
     * Gives anonymous listeners such as the one in showdilog a reference to the fragment itself.
     */
    private EarphoneRecordFragment getThis(){
        return this;
    }
}
