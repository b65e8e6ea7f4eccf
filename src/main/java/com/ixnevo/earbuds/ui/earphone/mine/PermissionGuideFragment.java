/*
 * Walks the user through setup screens in order (lock, battery optimisation, self-start, overlay
 * permission), driven by the step number in PermissionGuideViewModel.currentStepMLD. The two
 * action buttons either open a system or vendor settings screen or post the next step, and the
 * LiveData observer then redraws the shared views through setUI. One brand string from
 * AutoStartUtil.getMobileType skips the self-start step, going from battery straight to the
 * overlay step. After the overlay step, only the complete button stays usable; it opens login when
 * needed and closes the activity.
 */
package com.ixnevo.earbuds.ui.earphone.mine;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ixnevo.baselibrary.utils.AutoStartUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentPermissionGuideBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;
import com.ixnevo.earbuds.ui.video.VideoActivity;
import com.ixnevo.earbuds.utils.AutoStartAppUtil;
import com.ixnevo.earbuds.utils.DeviceUtil;
import com.jieli.component.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionGuideFragment extends MyBaseFragment<FragmentPermissionGuideBinding, PermissionGuideViewModel> {

    /**
     * The result is ignored: AutoStart advances the step itself right after launching, not on
     * return.
     */
    private final ActivityResultLauncher<Intent> autoStartLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {


    });
    /**
     * On return from overlay settings, a granted permission clicks the complete button directly,
     * so the user leaves without seeing it; if still denied, nothing changes and the step's
     * buttons remain.
     */
    private final ActivityResultLauncher<Intent> canDrawOverlaysLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (SystemUtil.isCanDrawOverlays(requireActivity())) {
            binding.tvComplete.performClick();
        }
    });

    @Override
    public void initData() {
        super.initData();
        setListener();
        CacheUtil.setFirst(false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each posted step redraws titles, tips, images and button labels; the view lifecycle
        // owner stops updates once the view is destroyed.
        viewModel.currentStepMLD.observe(getViewLifecycleOwner(), this::setUI);
    }


    private void setListener() {
        // Primary button: the lock step only advances, while later steps open a settings screen
        // first.
        binding.tvAction1.setOnClickListener(view -> {
            switch (viewModel.currentStepMLD.getValue()) {
                case PermissionGuideViewModel.STEP_LOCK: {
                    viewModel.currentStepMLD.postValue(PermissionGuideViewModel.STEP_BATTERY);
                }
                break;
                case PermissionGuideViewModel.STEP_BATTERY: {
                    ignoreBatteryOptimization();
                }
                break;
                case PermissionGuideViewModel.STEP_SELF_START: {
                    AutoStart();
                }
                break;
                case PermissionGuideViewModel.STEP_POP: {
                    if (SystemUtil.isCanDrawOverlays(requireActivity())) {
                        checkFinishUI();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName()));
                        canDrawOverlaysLauncher.launch(intent);
                    }
                }
                break;
            }

        });

        // Secondary button: on the lock step it plays the guide video, otherwise it skips the
        // current step without changing any setting.
        binding.tvAction2.setOnClickListener(view -> {
            switch (viewModel.currentStepMLD.getValue()) {
                case PermissionGuideViewModel.STEP_LOCK: {
                    startActivity(new Intent(getContext(), VideoActivity.class));
                }
                break;
                case PermissionGuideViewModel.STEP_BATTERY: {
                    // Same brand check as in ignoreBatteryOptimization and setUI: that device type
                    // has no self-start step, so battery leads directly to the overlay step.
                    if (AutoStartUtil.getMobileType().equals("OnePlus")){
                        viewModel.currentStepMLD.postValue(PermissionGuideViewModel.STEP_POP);
                    }else{
                        viewModel.currentStepMLD.postValue(PermissionGuideViewModel.STEP_SELF_START);
                    }

                }
                break;
                case PermissionGuideViewModel.STEP_SELF_START: {
                    viewModel.currentStepMLD.postValue(PermissionGuideViewModel.STEP_POP);
                }
                break;
                case PermissionGuideViewModel.STEP_POP: {
                    checkFinishUI();
                }
                break;
            }
        });

        // Opens login on first run or when no token is stored, then finishes the host activity in
        // every case, so a signed-in user simply leaves the guide.
        binding.tvComplete.setOnClickListener(view -> {
            if (CacheUtil.isFirst()) {
                startActivity(LoginFromBoultActivity.class);
            } else {
                //未登录时也进入登录页
                if (TextUtils.isEmpty(CacheUtil.getToken())) {
                    startActivity(LoginFromBoultActivity.class);
                }
            }
            requireActivity().finish();
        });
    }

    private void AutoStart2(){
        AutoStartUtil.jumpStartInterface(getContext());
    }

    /**
     * Picks a vendor auto-start or permission screen by exact, case-sensitive brand string, and
     * any other string opens this app's system details page. An exception from building or
     * starting the intent falls back to the details page through autoStartLauncher.
     */
    private void startSetting(String type) {
        Intent intent = new Intent();
        ComponentName componentName = null;
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e("PermissionGuide", "******************当前手机型号为：" + type);
            if (type.equals("Xiaomi")) {
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } else if (type.equals("Letv")) {
                // Action-only branch: componentName stays null, so the intent resolves by its
                // action.
                intent.setAction("com.letv.android.permissionautoboot");
            } else if (type.equals("samsung")) {
                componentName = new ComponentName("com.samsung.android.sm_cn",
                        "com.samsung.android.sm.ui.ram.AutoRunActivity");
            } else if (type.equals("HUAWEI")) {
                // Starts its own intent and returns; if that throws, the settings dashboard
                // component is set and the shared start below is used instead.
                try {
                    intent.setComponent(new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    getContext().startActivity(intent);
                    return;
                } catch (Exception e) {
                    componentName = new ComponentName("com.android.settings",
                            "com.android.settings.Settings$AppAndNotificationDashboardActivity");
                }
            } else if (type.equals("vivo")) {
                componentName = ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity");
            } else if (type.equals("Meizu")) {
                componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity");
            } else if (type.equals("OPPO")) {
                componentName = ComponentName.unflattenFromString("com.android.settings/.SubSettings");
            } else if (type.equals("ulong")) {
                componentName = new ComponentName("com.yulong.android.coolsafe",
                        ".ui.activity.autorun.AutoRunListActivity");
            } else {
                // The component is cleared so the action and the package URI alone pick the target
                // page.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                String packageName = getContext().getPackageName();
                Uri uri = Uri.fromParts("package", packageName, null);
                intent.setData(uri);
                componentName = null;
            }
            intent.setComponent(componentName);
            getContext().startActivity(intent);
        } catch (Exception e) {//抛出异常就直接打开设置页面
            Intent intentSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireActivity().getPackageName()));
            autoStartLauncher.launch(intentSetting);
        }
    }


    /**
     * STEP_LOCK has no case, so it leaves the views unchanged. On the overlay step the brand that
     * skipped self-start shows step image 3 instead of 4, keeping the numbering continuous.
     */
    private void setUI(int currentStep) {
        switch (currentStep) {
            case PermissionGuideViewModel.STEP_BATTERY: {
                binding.ivStep.setImageResource(R.mipmap.ic_step2);
                binding.tvTitle.setText(getString(R.string.permission_title_battery));
                binding.tvTips.setText(getString(R.string.permission_tips_battery));
                binding.ivCenter.setImageResource(R.mipmap.permission_guide_center_battery);
                binding.tvAction1.setText(getString(R.string.permission_title_battery));
                binding.tvAction2.setText(getString(R.string.text_skip));
            }
            break;
            case PermissionGuideViewModel.STEP_SELF_START: {
                binding.ivStep.setImageResource(R.mipmap.ic_step3);
                binding.tvTitle.setText(getString(R.string.permission_title_self_start));
                binding.tvTips.setText(getString(R.string.permission_tips_self_start));
                binding.ivCenter.setImageResource(R.mipmap.permission_guide_center_start);
                binding.tvAction1.setText(getString(R.string.go_to_setting));
                binding.tvAction2.setText(getString(R.string.text_skip));
            }
            break;

            case PermissionGuideViewModel.STEP_POP: {
                if (AutoStartUtil.getMobileType().equals("OnePlus")){
                    binding.ivStep.setImageResource(R.mipmap.ic_step3);
                }else{
                    binding.ivStep.setImageResource(R.mipmap.ic_step4);
                }

                binding.tvTitle.setText(getString(R.string.permission_title_pop));
                binding.tvTips.setText(getString(R.string.permission_tips_pop));
                binding.ivCenter.setImageResource(R.mipmap.permission_guide_center_pop);
                binding.tvAction1.setText(getString(R.string.go_to_setting));
                binding.tvAction2.setText(getString(R.string.text_skip));
            }
            break;
        }
    }

    /**
     * If the app is not yet exempt, opens the system request dialog and stays on this step; a
     * later tap that finds the exemption granted advances to self-start, or to the overlay step
     * for the brand that skips it. A failure to open the dialog is swallowed, leaving the step
     * unchanged.
     */
    private void ignoreBatteryOptimization() {
        PowerManager powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);

        boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(requireActivity().getPackageName());
        //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
        if (!hasIgnored) {
            try {
                @SuppressLint("BatteryLife") Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            if (AutoStartUtil.getMobileType().equals("OnePlus")){
                viewModel.currentStepMLD.postValue(PermissionGuideViewModel.STEP_POP);
            }else{
                viewModel.currentStepMLD.postValue(PermissionGuideViewModel.STEP_SELF_START);
            }
        }

    }

    /**
     * Launches the first brand-specific candidate from AutoStartAppUtil that resolves to an
     * activity, or falls back to startSetting. Either way the step moves to the overlay step at
     * once, without waiting for the user to return.
     */
    private void AutoStart() {

        // Lowercased for the candidate lookup, while startSetting compares getMobileType
        // case-sensitively.
        String brand = DeviceUtil.getDeviceBrand().toLowerCase();

        String[] uris = AutoStartAppUtil.getAutoStartUri(brand);
        List<String> uriList = new ArrayList<>(Arrays.asList(uris));


        Intent intent = null;

        // use the first candidate that resolves to an activity
        for (String item : uriList) {
            Intent _intent = new Intent();
            // A "/" marks a flattened component name: "com.example.app/.AutoRun" becomes package
            // com.example.app, class com.example.app.AutoRun. Any other entry is a package whose
            // launcher activity is used, null when it is not installed.
            if (item.contains("/")) {
                _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _intent.setComponent(ComponentName.unflattenFromString(item));
            } else {
                _intent = requireActivity().getPackageManager().getLaunchIntentForPackage(item);
            }
            if (_intent != null) {
                // Skips candidates whose component has no installed activity matching the intent.
                if (requireActivity().getPackageManager().resolveActivity(_intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    intent = _intent;
                    break;
                }
            }
        }
        if (intent != null) {
            try {
                autoStartLauncher.launch(intent);
            } catch (Exception e) {
                startSetting(AutoStartUtil.getMobileType());
            } finally {
                // Runs whether the launch succeeded or fell back, so the guide always moves on to
                // the overlay step.
                viewModel.currentStepMLD.postValue(PermissionGuideViewModel.STEP_POP);
            }
        } else {
            startSetting(AutoStartUtil.getMobileType());
            viewModel.currentStepMLD.postValue(PermissionGuideViewModel.STEP_POP);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift when the
     * complete button appears.
     */
    private void checkFinishUI() {
        binding.tvAction1.setVisibility(View.INVISIBLE);
        binding.tvAction2.setVisibility(View.INVISIBLE);
        binding.tvComplete.setVisibility(View.VISIBLE);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_permission_guide;
    }

    @Override
    public int initVariableId() {
        return 37;
    }
}
