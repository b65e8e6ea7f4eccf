/*
 * Hosts the earphone app's main screen: a ViewPager2 of four fixed fragments, switched only by the
 * bottom navigation bar or by a page request from the view model. initData checks Bluetooth
 * permissions, builds the pages and wires the bar. The bar's listener maps each tab to a page and
 * calls setActionBar, which sets the toolbar's title and visibility for that page. The view
 * model's LiveData drives the home title and the jump to the popup page. Each onResume may start
 * DevicePopService and checks the clipboard through ProductPicHelper.
 */
package com.ixnevo.earbuds.ui.earphone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityEarphoneMainBinding;
import com.ixnevo.earbuds.network.bean.Advertising;
import com.ixnevo.earbuds.service.DevicePopService;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.advertising.AdvertisingActivity;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.mine.LanguageMainActivity;
import com.ixnevo.earbuds.ui.earphone.popup.PopupWindowFragment;
import com.ixnevo.earbuds.ui.earphone.tools.ToolsFragment;
import com.ixnevo.earbuds.ui.main.device.add.AddDeviceFragment;
import com.ixnevo.earbuds.ui.widget.EarphonePopWindow;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.google.gson.Gson;
import com.jieli.bluetooth_connect.util.ConnectUtil;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.Utils;

public class EarphoneMainActivity extends MyBaseActivity<ActivityEarphoneMainBinding, EarphoneMainViewModel> {
    /**
     * Built once in initData and returned by the pager adapter, so each page keeps the same
     * fragment instance; index 1 is the popup page, which the tab listener never selects.
     */
    private Fragment[] mFragments;
    private static final int CHANGE_LANGUAGE_REQUEST_CODE = 1;
    /**
     * Last page passed to setActionBar; it starts at -1 so the first call always applies.
     */
    private int currentPos = -1;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_earphone_main;
    }

    @Override
    public int initVariableId() {
        return 17;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getDeviceCenterTitleMLD().observe(this, title -> {
            // Title updates are ignored while another page is shown, because setActionBar rereads
            // the LiveData value when page 0 is selected again; an empty title falls back to the
            // default name.
            if (binding.vpEarphoneHome.getCurrentItem() == 0) {
                binding.toolbarHome.tvToolbarCenterTitle.setText(StringUtils.isEmpty(title) ? getString(R.string.title_name) : title);
            }
        });
        viewModel.getIntentPageMLD().observe(this, page -> {
            if (!TextUtils.isEmpty(page)) {
                if ("INTENT_POPUP_WINDOW_FRAGMENT".equals(page)) {
                    if (binding.vpEarphoneHome.getAdapter() != null) {
                        binding.vpEarphoneHome.setCurrentItem(1);
                        // Clearing the request means a later observer, such as one added after the
                        // activity is recreated, does not receive the old value and jump back to
                        // page 1.
                        viewModel.getIntentPageMLD().postValue("");
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // 开始广告
    private void starAdvertising() {
        String advertising = CacheUtil.getAdvertising();
        // With no cached advertising there is nothing to show; otherwise the cached JSON is parsed
        // and AdvertisingActivity is started.
        if (advertising.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        Advertising advertisingInfo = gson.fromJson(advertising, Advertising.class);
        startActivity(AdvertisingActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the service start and the clipboard check repeat each time the
        // screen returns to the foreground.
        if (CommonUtils.isCanShowPopup()) {
            setOpenPop();
        }
        ProductPicHelper.getInstance().detectionClipboard(this);
    }

    @Override
    public void initData() {
        super.initData();
        Utils.setInit(this);

        // Prompts only on Android 12 and later, when BLUETOOTH_CONNECT is not granted and
        // ConnectUtil reports the scan or connect permission missing. The dialog's right button
        // requests both permissions with request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && (!ConnectUtil.isHasScanPermission(this)
                || !ConnectUtil.isHasConnectPermission(this))
        ) {
            DialogHelp.getInstance().showDialogindeNull(getSupportFragmentManager(), this, getString(R.string.request_blue_permissions), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick() {
                    ActivityCompat.requestPermissions(EarphoneMainActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 1);
                }
            });

        }

        mFragments = new Fragment[]{EarphoneHomeFragment.newInstance(),
                PopupWindowFragment.newInstance(),
                ToolsFragment.newInstance(),
                LanguageMainActivity.newInstance()
        };
        ProductPicHelper.getInstance().getAllProductPic();

        // A limit of 4 keeps all four pages attached, so switching tabs does not recreate them.
        binding.vpEarphoneHome.setOffscreenPageLimit(4);
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragments[position];
            }

            @Override
            public int getItemCount() {
                return mFragments.length;
            }
        };
        binding.vpEarphoneHome.setAdapter(adapter);
        // When a page change settles, the bar is synced by using the page index as the menu item
        // index. setSelectedItemId fires the navigation listener below, which runs setActionBar
        // and setCurrentItem for that tab again.
        binding.vpEarphoneHome.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.bnvHomeBottomBar.setSelectedItemId(binding.bnvHomeBottomBar.getMenu().getItem(binding.vpEarphoneHome.getCurrentItem()).getItemId());
                }
            }
        });
        // Swiping is off, so pages change only through setCurrentItem calls in this class.
        binding.vpEarphoneHome.setUserInputEnabled(false);


        // Returning false lets the bar's own long-press handling run.
        binding.bnvHomeBottomBar.setOnLongClickListener(view -> false);
        binding.bnvHomeBottomBar.setOnNavigationItemSelectedListener(item -> {
            // Item ids not matched below fall back to page 0. For example, tab_tools gives
            // position 2, so the toolbar is set for page 2 and the pager jumps there without
            // animation.
            int position = 0;
            switch (item.getItemId()) {
                case R.id.tab_home:
                    position = 0;
                    break;
                case R.id.tab_tools:
                    position = 2;
                    break;
                case R.id.tab_mine:
                    position = 3;
                    break;
            }
            setActionBar(position);

            binding.vpEarphoneHome.setCurrentItem(position, false);
            return true;
        });
        binding.bnvHomeBottomBar.setItemTextAppearanceActive(R.style.textMedium);
        binding.bnvHomeBottomBar.setItemTextAppearanceInactive(R.style.textMedium);
        binding.bnvHomeBottomBar.setItemIconTintList(null);


        // Selecting tab_home may already run the listener for page 0; in that case the later
        // setActionBar(0) returns at its guard.
        binding.bnvHomeBottomBar.setSelectedItemId(R.id.tab_home);
        // Returning true consumes long presses on each tab view, stopping any default long-press
        // handling there.
        View.OnLongClickListener longListener = view -> {
            return true;
        };
        binding.bnvHomeBottomBar.findViewById(R.id.tab_home).setOnLongClickListener(longListener);
        binding.bnvHomeBottomBar.findViewById(R.id.tab_tools).setOnLongClickListener(longListener);
        binding.bnvHomeBottomBar.findViewById(R.id.tab_mine).setOnLongClickListener(longListener);
        setActionBar(0);
    }

    private void setOpenPop() {
        // The pop switch is turned on and its time reset to 0 before the service starts.
        CacheUtil.setPopSwitch(true);
        CacheUtil.setPopSwitchTime(0L);
        Intent intent = new Intent(this, DevicePopService.class);
        // From Android 8 onward, background service starts are restricted, so
        // startForegroundService is used; the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KLog.e("TAG", "setOpenPop: .");
            startForegroundService(intent);
            KLog.e("TAG", "startForegroundService: .");
        } else {
            startService(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setActionBar(int position) {
        // Repeated calls for the current page return here, so tab reselection and the pager sync
        // do not redo the toolbar work.
        if (currentPos == position) return;
        currentPos = position;
        // Page 1 shows the all-records title. Every other page shows the view model's device
        // title, or the default name when that is empty. The background color is the same in both
        // branches.
        if (position == 1) {
            binding.clRootView.setBackgroundColor(getResources().getColor(R.color.color_070707));
            binding.toolbarHome.tvToolbarCenterTitle.setText(getString(R.string.all_record));
        } else {
            binding.clRootView.setBackgroundColor(getResources().getColor(R.color.color_070707));
            binding.toolbarHome.tvToolbarCenterTitle.setText(StringUtils.isEmpty(viewModel.getDeviceCenterTitleMLD().getValue()) ? getString(R.string.title_name) : viewModel.getDeviceCenterTitleMLD().getValue());
        }
        // The toolbar is set as the action bar again on each page change; its add, title and
        // avatar views are then shown only on page 0.
        setSupportActionBar(binding.toolbarHome.viewToolbar);
        binding.toolbarHome.tvToolbarAddDevice.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.toolbarHome.tvToolbarCenterTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.toolbarHome.ivToolbarAvatar.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.toolbarHome.tvToolbarAddDevice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_more_black, 0);


        // After that setup, the whole toolbar and its side title are hidden, whatever the page.
        binding.toolbarHome.getRoot().setVisibility(View.GONE);
        binding.toolbarHome.tvToolbarTitle.setVisibility(View.GONE);

        // Each call replaces the previous click listener, so one click opens one popup window.
        binding.toolbarHome.tvToolbarAddDevice.setOnClickListener(this::showPopWindow);
    }

    private void showPopWindow(View view) {
        // A window cannot be shown from a finishing or destroyed activity, so the click is ignored
        // then.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        EarphonePopWindow popWindow = new EarphonePopWindow(this);
        popWindow.setOnPopWindowListener(new EarphonePopWindow.OnAddDevicePopWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClick(int type) {
                // Only type 1 is handled: it opens AddDeviceFragment in ContentActivity with
                // dev_type 2 in the bundle.
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("dev_type", 2);
                    ContentActivity.startContentActivity(getThis(), AddDeviceFragment.class.getCanonicalName(), bundle);
                }
            }
        });
        if (!popWindow.isShowing()) {
            popWindow.showPopupWindow(view);
        }
    }

    public void setToolbarAvatar(String path) {
        // Glide caches the fetched source data on disk and shows the default avatar if loading
        // fails.
        Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.DATA).error(R.mipmap.ic_default_avatar).into(binding.toolbarHome.ivToolbarAvatar);
    }

    public void setHomeLogo(int id) {
        binding.toolbarHome.ivToolbarAvatar.setImageResource(id);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the activity for use inside anonymous listeners, where this refers to the listener.
     */
    public Context getThis() {
        return this;
    }
}
