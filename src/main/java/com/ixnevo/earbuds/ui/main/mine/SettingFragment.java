/*
 * Runs the account settings screen and connects its rows to the view model. Logout and cache
 * clearing ask for confirmation in a dialog first. Account cancellation either removes every
 * stored device before sending the cancel request, or sends the request straight away when there
 * are none. Results come back through observed LiveData: a cache-clear code leads to a device
 * disconnect, a session wipe and an app relaunch; a cancel result leads to logout; and each
 * device-removal event counts deviceSum down until the cancel request can go out. The device list
 * observer must have run before a cancel tap, because the tap reads the list cached in the view
 * model.
 */
package com.ixnevo.earbuds.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentSettingBinding;
import com.ixnevo.earbuds.ui.TestConfigFragment;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.StatusBarUtil;
import com.ixnevo.earbuds.utils.TextUtil;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.synctask.RemoveDeviceTask;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ToastUtil;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 设置
 */
public class SettingFragment extends MyBaseFragment<FragmentSettingBinding, SettingViewModel> {
    /**
     * Result codes that SettingViewModel.clearFile sends through its handler into
     * modifyOpStateLiveData, switched on in initViewObservable.
     */
    public static final int CLEAN_SUC = 1001;
    public static final int CLEAN_FAIL = 1002;
    private WaitingDialog waitingDialog;
    /**
     * Number of stored devices still waiting for removal. It is set from the device list size and
     * decremented per removal event; for example 3 devices count down 2, 1, 0, and the cancel
     * request is sent at 0.
     */
    private int deviceSum;
    /**
     * Set only when a cancel starts device removal, so removal events that arrive at any other
     * time are ignored.
     */
    private boolean removingDevices;

    @Override
    public void initData() {
        super.initData();
        // A non-empty login ID hides the change-password row; the same check picks the
        // cancel-account path further down.
        if (!CacheUtil.getLoginID().equals("")) {
            binding.tvModifyPwd.setVisibility(View.GONE);
        }
        StatusBarUtil.darkMode(requireActivity());
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.account));
        // The config and translate rows are hidden here, although setListener still attaches their
        // click handlers.
        binding.tvConfig.setVisibility(View.GONE);
        binding.tvTranslate.setVisibility(View.GONE);
        // 设置监听
        setListener();
    }

    private void setListener() {
        //返回
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().onBackPressed());
        //修改密码
        binding.tvModifyPwd.setOnClickListener(v -> startContainerActivity(ModifyPasswordFragment.class.getCanonicalName()));
        //退出登录
        binding.tvLogout.setOnClickListener(v -> {
            // The dialog cannot be cancelled, so only its buttons close it; confirm calls logout,
            // which closes every activity and opens the login screen.
            TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                    .setTitleText(getString(R.string.logout))
                    .setContentText(getString(R.string.tip_logout))
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm))
                    .setOnLeftButtonClickListener(() -> {
                    })
                    .setOnRightButtonClickListener(() -> viewModel.logout());
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
        });
        binding.tvClearCache.setOnClickListener(v -> {
            TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                    .setTitleText(getString(R.string.clear_cache))
                    .setContentText(getString(R.string.tip_clear_cache))
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm))
                    .setOnLeftButtonClickListener(() -> {
                    })
                    .setOnRightButtonClickListener(() -> {


                        // clearCache starts its own thread, so this call returns at once and the
                        // dialog closes before clearing finishes.
                        viewModel.clearCache();

                        // The result toast is shown by the modifyOpStateLiveData observer
                        // once clearing ends.


                    });
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
        });

        //注销账号
        binding.tvCancelAccount.setOnClickListener(v -> {
            // With a login ID the cancel is carried out from this screen; without one,
            // DestroyAccountFragment handles it instead.
            if (!CacheUtil.getLoginID().equals("")) {
                TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                        .setTitleText(getString(R.string.cancel_account))
                        .setContentText("")
                        .setLeftText(getString(R.string.cancel))
                        .setRightText(getString(R.string.confirm))
                        .setOnLeftButtonClickListener(() -> {
                        })
                        .setOnRightButtonClickListener(() -> {
                            // The waiting dialog is created on the first confirm and reused on
                            // later ones.
                            if (waitingDialog == null) {
                                waitingDialog = new WaitingDialog(false);
                            }
                            waitingDialog.show(getChildFragmentManager(), waitingDialog.getClass().getCanonicalName());
                            //检查设备列表是否有绑定的设备，先解绑，再注销账号，没有则不用解绑
                            if (viewModel.getCommonDevices() != null && viewModel.getCommonDevices().size() != 0) {
                                removingDevices = true;
                                viewModel.logoutAndClear();
                            } else {
                                viewModel.destroyUuidAccount();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
            } else {
                //没有登陆注销账号
                startContainerActivity(DestroyAccountFragment.class.getCanonicalName());
            }
        });

        //测试环境配置
        binding.tvConfig.setOnClickListener(v -> startContainerActivity(TestConfigFragment.class.getCanonicalName()));
        //翻译
        binding.tvTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextUtil.tranResult();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.modifyOpStateLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                switch (integer) {
                    case CLEAN_SUC:

                        // On success the device in use is disconnected on both links, every
                        // activity is closed, and the token and stored user info are wiped. The
                        // app is then relaunched from its launcher intent.
                        D12Manager.getInstance().disconnect(RCSPController.getInstance().getUsingDevice());
                        D12Manager.getInstance().disconnectEdr(RCSPController.getInstance().getUsingDevice());

                        AppManager.getAppManager().finishAllActivity();

                        CacheUtil.setToken("");
                        CacheUtil.clearCacheUserInfoToSpFromSp();
                        ToastUtils.showShort(SettingFragment.this.getString(R.string.tip_clear_success));
                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;

                    case CLEAN_FAIL:
                        ToastUtils.showShort(SettingFragment.this.getString(R.string.tip_clear_fail));

                        break;
                }
            }
        });

        //注销账号
        viewModel.destroyUuidAccountMLD.observe(getViewLifecycleOwner(), aBoolean -> {
            // The waiting dialog is dismissed for either result, but only success goes on to
            // logout; a false result keeps the user on this screen.
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
            if (aBoolean) {
                ToastUtil.showToastShort(getString(R.string.cancel_account_success));
                //退出登录
                viewModel.logout();
            }
        });
        viewModel.mHistoryRecordListMLD.observe(getViewLifecycleOwner(), commonDevices -> {
            // A null emission leaves deviceSum at its old value, but null is still handed to the
            // view model, which makes a later cancel tap take the direct path.
            if (commonDevices != null) {
                deviceSum = commonDevices.size();
            }
            viewModel.setCommonDevices(commonDevices);
        });


        // observeSticky replays the last removal event when subscribing; at that point
        // removingDevices is false, so the replayed event is dropped.
        LiveDataBus.get("lv_remove_device", RemoveDeviceTask.RemoveDeviceEvent.class).observeSticky(getViewLifecycleOwner(), removeDeviceEvent -> {
            //注销账号
            if (!removingDevices) {
                return;
            }
            deviceSum--;
            KLog.d("注销账号", deviceSum + "-" + removeDeviceEvent.toString());
            // The flag is cleared as soon as the count reaches zero, so later events return early
            // and the cancel request is sent only once per confirm.
            if (deviceSum <= 0) {
                removingDevices = false;
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                viewModel.destroyUuidAccount();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    public int initVariableId() {
        // The base fragment binds the view model into the layout under this variable ID.
        return 46;
    }
}
