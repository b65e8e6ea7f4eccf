/*
 * Fragment for the earphone "mine" screen. It builds a menu from paired name and icon arrays,
 * hiding some entries, and routes taps by comparing the tapped name with localized strings. It
 * shows user info and version-check results from LiveData observers. It also drives a popup switch
 * whose state is stored in CacheUtil and which starts or stops DevicePopService. initData must
 * build the menu before setListener, and it also syncs the switch, loads user info and starts a
 * background version check.
 */
package com.ixnevo.earbuds.ui.earphone.mine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.BuildConfig;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentEarphoneMineBinding;
import com.ixnevo.earbuds.network.bean.CheckAppVersionBean;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.service.DevicePopService;
import com.ixnevo.earbuds.ui.WebFragment;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.PopSwitchDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.UpgradeProgressDialog;
import com.ixnevo.earbuds.ui.earphone.language.LanguageSetFragment;
import com.ixnevo.earbuds.ui.earphone.record.EarphoneRecordFragment;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceFragment;
import com.ixnevo.earbuds.ui.main.mine.AboutFragment;
import com.ixnevo.earbuds.ui.main.mine.SettingFragment;
import com.ixnevo.earbuds.ui.main.mine.UserInfoFragment;
import com.ixnevo.earbuds.ui.main.mine.adapter.MineMenuAdapter;
import com.ixnevo.earbuds.ui.main.mine.entity.MineMenu;
import com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackFragment;
import com.ixnevo.earbuds.utils.CheckAppVersionHelper;
import com.ixnevo.earbuds.utils.DateUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.ResponseBody;

public class LanguageMainActivity extends MyBaseFragment<FragmentEarphoneMineBinding, EarphoneMineViewModel> {
    /**
     * Created in initMenuRv; setListener attaches the item click listener to it, so initMenuRv
     * must run first.
     */
    private MineMenuAdapter mineMenuAdapter;
    /**
     * Highest whole percent shown during the current APK download; reset to 0 at each download
     * start so redraws happen only on increases.
     */
    private int tempProgress;
    /**
     * Created lazily by showUpgradeProgressDialog and set back to null on dismiss, so each
     * download builds a fresh dialog.
     */
    private UpgradeProgressDialog mUpgradeProgressDialog;


    public static LanguageMainActivity newInstance() {
        return new LanguageMainActivity();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_earphone_mine;
    }

    @Override
    public int initVariableId() {
        return 18;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that is still open when the fragment goes away mid-download.
        dismissUpgradeProgressDialog();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached popup state on every resume so the switch and tip text match it.
        checkPopSwitch();
    }

    @Override
    public void initData() {
        super.initData();
        initMenuRv();
        setListener();
        checkPopSwitch();
        viewModel.getUserInfo();
        // false marks this as a background check: no toast when there is no update, and a dialog
        // only for a forced upgrade.
        viewModel.checkAppVersion(false, requireActivity());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both observers use the view lifecycle owner, so they are removed when the view is
        // destroyed rather than when the fragment is.
        viewModel.userInfoMLD.observe(getViewLifecycleOwner(), this::updateUserInfo);
        CheckAppVersionHelper.getInstance().getCheckAppVersionMLD().observe(getViewLifecycleOwner(), this::checkAppVersion);
    }

    private void initMenuRv() {
        mineMenuAdapter = new MineMenuAdapter();
        binding.rvMenu.setAdapter(mineMenuAdapter);
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Names and icons are paired by index, and a name with no icon at the same index is
        // dropped. For example, 10 names and 9 icons drop the tenth name.
        String[] itemNames = getResources().getStringArray(R.array.headset_mine_item_names);
        TypedArray itemIcons = getResources().obtainTypedArray(R.array.headset_mine_item_icons);
        List<MineMenu> menuDataList = new ArrayList<>();
        for (int i = 0; i < itemNames.length; i++) {
            if (i < itemIcons.length()) {
                // The widget entry is hidden when Build.BRAND is exactly "google".
                if (itemNames[i].equals(getString(R.string.mine_widget)) && Build.BRAND.equals("google")) {
                    continue;
                }
                //语言隐藏
                if (itemNames[i].equals(getString(R.string.mine_language))) {
                    continue;
                }
                //搜索图隐藏
                if (itemNames[i].equals(getString(R.string.mine_search))) {
                    continue;
                }
                //录音图隐藏
                if (itemNames[i].equals(getString(R.string.real_time_audio_to_text_conversion))) {
                    continue;
                }
                // Every entry gets an empty third argument and true as its last argument.
                menuDataList.add(new MineMenu(itemIcons.getResourceId(i, 0), itemNames[i], "", true));
            }
        }
        // The TypedArray is recycled only after all resource ids have been read from it.
        itemIcons.recycle();
        mineMenuAdapter.setList(menuDataList);
    }

    /**
     * 切换应用语言并重新打开页面
     */
    @SuppressWarnings("deprecation")
    public void changeAppLanguage(Locale locale) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Changes the shared Resources configuration in place, then relaunches the host activity
        // class in a new, cleared task so every screen is recreated with the new locale.
        resources.updateConfiguration(config, metrics);
        onConfigurationChanged(config);
        Intent intent = new Intent(getContext(), requireActivity().getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void setListener() {
        mineMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are dispatched by display name, so each branch works only while the adapter's
            // name equals the current localized string. The account check is a separate if, not
            // part of the else-if chain that follows.
            String itemName = ((MineMenu) adapter.getItem(position)).getName();
            if (itemName.equals(getString(R.string.account))) { // 账户设置
                startContainerActivity(SettingFragment.class.getCanonicalName());
            }
            //实时语音转文字
            if (itemName.equals(getString(R.string.real_time_audio_to_text_conversion))) {
                ContentActivity.startContentActivity(requireActivity(), EarphoneRecordFragment.class.getCanonicalName());
            } else if (itemName.equals(getString(R.string.mine_help))) {//帮助与反馈
                ContentActivity.startContentActivity(requireContext(), HelpAndFeedbackFragment.class.getCanonicalName());
            } else if (itemName.equals(getString(R.string.mine_widget))) {//桌面小部件
                // The widget guide URL gets "?language=TH" for "th" and "?language=US" for any
                // other non-empty code except "zh". For example, "de" gives ?language=US, while
                // "zh" or an empty code adds no parameter.
                StringBuilder url = new StringBuilder();
                url.append(getString(R.string.widget_guide));

                String language = CacheUtil.getCurrentLanguage();
                if (!TextUtils.isEmpty(language) && "th".equals(language)) {
                    url.append("?language=TH");
                } else if (!TextUtils.isEmpty(language) && !"zh".equals(language)) {
                    url.append("?language=US");
                }

                WebFragment.start(requireContext(), getString(R.string.mine_widget), url.toString());
            } else if (itemName.equals(getString(R.string.mine_check_update))) { // 检查更新
                CheckAppVersionHelper.getInstance().goToGooglePlay(requireActivity(), "google");
            } else if (itemName.equals(getString(R.string.mine_about))) { // 关于
                startContainerActivity(AboutFragment.class.getCanonicalName());
            } else if (itemName.equals(getString(R.string.mine_language))) { // 语言设定
                ContentActivity.startContentActivity(requireContext(), LanguageSetFragment.class.getCanonicalName());
            } else if (itemName.equals(getString(R.string.mine_search))) { // 查找耳机
                Bundle bundle = new Bundle();
                // Opening device search needs a cached device address together with the main and
                // search image URLs; with no address, only a hint toast is shown.
                if (!CacheUtil.getDeviceAddress().isEmpty()) {
                    bundle.putString("key_search_device_addr", CacheUtil.getDeviceAddress());
                    bundle.putString("key_main_device_url", CacheUtil.getSearchMainImgUrl());
                    bundle.putString("key_search_device_url", CacheUtil.getSearchImgUrl());
                    ContentActivity.startContentActivity(requireActivity(), SearchDeviceFragment.class.getCanonicalName(), bundle);
                } else {
                    ToastUtils.showShort(getString(R.string.first_search_hint));
                }

            }
        });

        binding.clUserInfo.setOnClickListener(v -> {
            startContainerActivity(UserInfoFragment.class.getCanonicalName());
        });

        // Turning the switch on enables popups at once. Turning it off stores nothing yet: it
        // opens a dialog whose choice is applied by setPopCloseTime.
        binding.sbPop.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                setOpenPop();
            } else {
                showPopCloseTimeDialog();
            }
        });

        //重置产品PoP图
        binding.clResetPop.setOnClickListener((v) -> {
            TitleContentTwoButtonDialog tc = new TitleContentTwoButtonDialog()
                    .setTitleText(getString(R.string.pop_reset))
                    .setContentText(getString(R.string.text_reset_pop_tips))
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm))
                    .setOnLeftButtonClickListener(() -> {

                    })
                    .setOnRightButtonClickListener(() -> {
                        // On success it toasts and posts true to the repository's reset LiveData,
                        // so other observers of that object can react. Failures are ignored.
                        ProductPicHelper.getInstance().resetPOp(new ProductPicHelper.HttpCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean isClear) {
                                ToastUtils.showShort(getString(R.string.tip_clear_success));
                                viewModel.getResetPopMLD().postValue(true);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });
                    });
            // Not cancelable, so the dialog closes only through one of its two buttons.
            tc.setCancelable(false);
            tc.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
        });

        binding.clPermissionSetting.setOnClickListener(v->{
            ContentActivity.startContentActivity(requireContext(),  PermissionGuideFragment.class.getCanonicalName());
        });
    }

    // 更新用户信息
    private void updateUserInfo(UserInfo data) {
        // An empty display name falls back to the default username, and an empty account shows as
        // blank.
        binding.tvUsername.setText(StringUtils.isEmpty(data.getDisplayName()) ?
                getString(R.string.default_username) : data.getDisplayName());
        binding.tvAccount.setText(StringUtils.isEmpty(data.getAccount()) ?
                "" : splitAccount(data.getAccount()));
        // The avatar falls back to the default image both while loading and on error.
        // DiskCacheStrategy.DATA caches the downloaded source bytes.
        Glide.with(requireContext())
                .load(data.getAvatarUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.mipmap.ic_default_avatar)
                .priority(Priority.IMMEDIATE)
                .error(R.mipmap.ic_default_avatar)
                .into(binding.ivAvatar);
    }

    // 隐藏账号中间内容
    private String splitAccount(String account) {
        int len = account.length();
        // Accounts of 7 or more characters keep their first and last four characters around
        // "****". For example, "13812345678" becomes "1381****5678"; shorter accounts are returned
        // unchanged.
        if (len >= 7) {
            return account.substring(0, 4) + "****" + account.substring(account.length() - 4);
        } else {
            return account;
        }
    }

    //检测APP版本
    private void checkAppVersion(CheckAppVersionBean appVersionInfo) {
        // No new version, a version of VERSION_CODE or lower, or an empty version name counts as no update;
        // the toast appears only for a check the user started.
        if (appVersionInfo == null ||
                appVersionInfo.getVersion() <= BuildConfig.VERSION_CODE ||
                StringUtils.isEmpty(appVersionInfo.getVersionName())) {
            if (viewModel.isActiveCheckAppVersion) {
                ToastUtils.showShort(getString(R.string.not_have_new_version));
            }
            return;
        }
        // A check started by the user always shows the upgrade dialog; a background check shows it
        // only when getForceUpgrade() returns 1.
        if (viewModel.isActiveCheckAppVersion) {
            //主动检查
            showAppUpgradeDialog(appVersionInfo);
        } else {
            //后台静默检查
            if (appVersionInfo.getForceUpgrade() == 1) {
                //强制更新
                showAppUpgradeDialog(appVersionInfo);
            }
        }
    }

    private void downloadApk(String downloadUrl, String fileDir, String fileName) {
        tempProgress = 0;
        DownLoadManager.getInstance().load(downloadUrl, new ProgressCallBack<ResponseBody>(fileDir, fileName) {
            @Override
            public void onStart() {
                showUpgradeProgressDialog(0);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                showUpgradeProgressDialog(100);
                dismissUpgradeProgressDialog();
                // The path is plain concatenation, so fileDir must end with a separator.
                String apkPath = fileDir + fileName;
                CommonUtils.installAPK(AppApplication.getInstance(), apkPath);
            }

            @Override
            public void progress(final long progress, final long total) {
                // The percent is computed in long arithmetic; for example, 512 of 2048 bytes gives
                // 25. Only a higher percent is pushed to the dialog, so repeated callbacks within
                // the same percent cause no redraw.
                int currentProgress = (int) (progress * 100 / total);
                if (currentProgress > tempProgress) {
                    tempProgress = currentProgress;
                    showUpgradeProgressDialog(tempProgress);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissUpgradeProgressDialog();
                ToastUtils.showShort(getString(R.string.download_failed));
            }
        });

    }

    //提示APP更新
    private void showAppUpgradeDialog(CheckAppVersionBean checkAppVersionBean) {
        CheckAppVersionHelper.getInstance().showAppUpgradeDialog(requireActivity(), checkAppVersionBean);
    }

    private void showUpgradeProgressDialog(int progress) {
        // When isFragmentValid is false, this returns without creating or showing anything.
        if (!isFragmentValid()) return;
        if (mUpgradeProgressDialog == null) {
            mUpgradeProgressDialog = new UpgradeProgressDialog.Builder()
                    .setWidth(1.0f)
                    .setProgressText(getString(R.string.downloading))
                    .setProgress(progress)
                    .setTips(getString(R.string.download_tips))
                    .create();
        }
        // The progress is applied to both new and existing dialogs, and show is called only when
        // the dialog is not already showing, so repeated calls never stack dialogs.
        mUpgradeProgressDialog.updateView(mUpgradeProgressDialog.getBuilder().setProgress(progress));
        if (!mUpgradeProgressDialog.isShow())
            mUpgradeProgressDialog.show(getChildFragmentManager(), "UpgradeProgressDialog");

    }


    private void dismissUpgradeProgressDialog() {
        if (!isFragmentValid()) return;
        if (mUpgradeProgressDialog != null) {
            if (mUpgradeProgressDialog.isShow()) {
                mUpgradeProgressDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so the next show call builds a new
            // one.
            mUpgradeProgressDialog = null;
        }
    }


    private void showPopCloseTimeDialog() {
        PopSwitchDialog popSwitchDialog = new PopSwitchDialog();
        popSwitchDialog.show(getChildFragmentManager(), "PopSwitchDialog");
        // The chosen option number is passed to setPopCloseTime.
        popSwitchDialog.setOnItemClickListener(this::setPopCloseTime);
    }

    private void checkPopSwitch() {
        boolean isPopSwitch = CommonUtils.isCanShowPopup();
        // The off branch uses setCheckedNoEvent so that syncing the switch does not open the
        // close-time dialog through the switch's listener.
        if (isPopSwitch) {
            //开启
            binding.sbPop.setChecked(true);
        } else {
            //关闭
            binding.sbPop.setCheckedNoEvent(false);
            long mSwitchTime = CacheUtil.getPopSwitchTime();
            String format;
            // A positive stored time is shown as the moment popups return; 0 means they stay off
            // with the "never" text.
            if (mSwitchTime > 0) {
                String time = DateUtil.longToYMDHM(CacheUtil.getPopSwitchTime());
                format = getString(R.string.fomat_pop_tips, time);
            } else {
                format = getString(R.string.pop_time_never);
            }
            setPopTipsText(format);
        }
    }

    private void setOpenPop() {
        CacheUtil.setPopSwitch(true);
        // Storing time 0 clears any pending close time. On Android O and later,
        // startForegroundService is used because starting a service from the background is
        // restricted there.
        CacheUtil.setPopSwitchTime(0);
        setPopTipsText(getString(R.string.earbuds_pop_close_tips));

        Intent intent = new Intent(requireActivity(), DevicePopService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(intent);
        } else {
            requireActivity().startService(intent);
        }
    }

    private void setPopCloseTime(int time) {
        // 1 and 2 store the next hour or the next day as the close time and leave the switch flag
        // alone. 3 turns popups off with no end time and stops the service. 4 sets the switch back
        // on without raising its event and leaves the cache as it is.
        switch (time) {
            case 1:
                CacheUtil.setPopSwitchTime(DateUtil.getNextHourTime());
                setPopTipsText(getString(R.string.fomat_pop_tips, DateUtil.longToYMDHM(DateUtil.getNextHourTime())));
                break;
            case 2:
                CacheUtil.setPopSwitchTime(DateUtil.getNextDayTime());
                setPopTipsText(getString(R.string.fomat_pop_tips, DateUtil.longToYMDHM(DateUtil.getNextDayTime())));
                break;
            case 3:
                CacheUtil.setPopSwitch(false);
                CacheUtil.setPopSwitchTime(0);
                setPopTipsText(getString(R.string.pop_time_never));

                //关闭服务
                ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                // Scans the running services and stops DevicePopService only if it is found among
                // them.
                List<ActivityManager.RunningServiceInfo> list = activityManager.getRunningServices(Integer.MAX_VALUE);
                for (ActivityManager.RunningServiceInfo info : list) {
                    if (DevicePopService.class.getName().equals(info.service.getClassName())) {
                        // 找到服务，执行关闭逻辑
                        requireActivity().stopService(new Intent(requireActivity(), DevicePopService.class));
                        break;
                    }
                }
                break;
            case 4:
                binding.sbPop.setCheckedNoEvent(true);
                break;
        }
    }

    private void setPopTipsText(String format) {
        binding.tvPopSwitchTimeTips.setText(format);
    }

}
