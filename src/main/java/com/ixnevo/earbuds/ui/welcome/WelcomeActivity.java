/*
 * Welcome screen that, on first launch, replaces the logo and greeting with a three-page guide; on
 * later launches it shows the logo and greeting. Both paths then check the user-agreement flag. If
 * already agreed, onAgree runs at once; if not, a non-cancelable policy dialog lets the user read
 * the terms, exit or agree. The token result from WelcomeViewModel, observed here, sends a first
 * launch to the permission guide and later launches to the main earphone screen or the login
 * screen. On first launch the token check starts only from the guide's own buttons.
 */
package com.ixnevo.earbuds.ui.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityWelcomeBinding;
import com.ixnevo.earbuds.ui.WebFragment;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.ui.dialog.UserServiceDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.mine.PermissionGuideFragment;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;
import com.ixnevo.earbuds.utils.CheckAppVersionHelper;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;

/**
 * 欢迎页
 */
public class WelcomeActivity extends MyBaseActivity<ActivityWelcomeBinding, WelcomeViewModel> implements UserServiceDialog.OnUserServiceListener {

    public static final String HOME_ACTIVITY_RELOAD = "com.jieli.healthaide.HOME_ACTIVITY_RELOAD";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // setTheme only affects views inflated after it, so it is called before the layout id is
        // handed back.
        setTheme(R.style.AppTheme);
        return R.layout.activity_welcome;
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvWelcome.setText(getString(R.string.welcome_to_app, getString(R.string.app_name)).toUpperCase());
        if (CacheUtil.isFirst()) {
            binding.ivBigLogo.setVisibility(View.GONE);
            binding.tvWelcome.setVisibility(View.GONE);


            // Three pages, so the last index checked below is 2.
            List<GuideBean> guideList = new ArrayList();
            guideList.add(new GuideBean(R.drawable.iv_guide1, getString(R.string.guide_page1_tv1), getString(R.string.guide_page1_tv2)));
            guideList.add(new GuideBean(R.drawable.iv_guide2, getString(R.string.guide_page2_tv1), getString(R.string.guide_page2_tv2)));
            guideList.add(new GuideBean(R.drawable.iv_guide3, getString(R.string.guide_page3_tv1), getString(R.string.guide_page3_tv2)));
            BannerViewPager mViewPager = findViewById(R.id.banner_view);
            GuideAdapter adapter = new GuideAdapter();
            // The skip view, shown on pages 0 and 1, starts the token check straight away.
            adapter.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.refreshToken();
                }
            });
            // No looping or autoplay, so the last page is a real end; sizes go through dp2px and
            // scale with screen density.
            mViewPager.setCanLoop(false)
                    .setAutoPlay(false)
                    .setIndicatorStyle(4)
                    .setIndicatorSliderGap(ConvertUtils.dp2px(10f))
                    .setIndicatorSlideMode(4)
                    .setIndicatorHeight(ConvertUtils.dp2px(8f))
                    .setIndicatorMargin(0, 0, 0, 200)
                    .setIndicatorSliderWidth(ConvertUtils.dp2px(8), ConvertUtils.dp2px(20))
                    .setIndicatorSliderColor(getResources().getColor(R.color.blue_scan_side), getResources().getColor(R.color.app_base_color))
                    .setLifecycleRegistry(getLifecycle())
                    .setAdapter(adapter).create(guideList);

            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // On the last page the indicator is hidden by zeroing its height and slider
                    // widths; any other page restores the 8 dp height and 8/20 dp widths set
                    // above, and invalidate redraws it.
                    if (position == guideList.size() - 1) {
                        mViewPager.setIndicatorHeight(0);
                        mViewPager.setIndicatorSliderWidth(0,0);
                    } else {
                        mViewPager.setIndicatorSliderWidth(ConvertUtils.dp2px(8), ConvertUtils.dp2px(20));
                        mViewPager.setIndicatorHeight(ConvertUtils.dp2px(8f));
                    }
                    mViewPager.invalidate();
                    // The experience-now button shows only on the last page, e.g. position 2 of 3.
                    binding.tvExperienceNow.setVisibility(position != (guideList.size() - 1) ? View.GONE : View.VISIBLE);
                }
            });

            binding.tvExperienceNow.setOnClickListener(view ->{
                viewModel.refreshToken();
            });
        } else {
            binding.ivBigLogo.setVisibility(View.VISIBLE);
            binding.tvWelcome.setVisibility(View.VISIBLE);
        }

        checkAppStatus();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.tokenStateLiveData.observe(this, hasToken ->{
            // Still true on a first launch, because only the other branch clears it; so the delay
            // below works out to 0 ms and the token result is not used on this path.
            if (CacheUtil.isFirst()){
                //如果是第一次进来，跳转权限引导页
                new Handler(getMainLooper()).postDelayed(() -> {
                    // The version check starts before the permission guide opens and this screen
                    // finishes.
                    CheckAppVersionHelper.getInstance().checkAppVersionAutoExecute(this);
                    ContentActivity.startContentActivity(this, PermissionGuideFragment.class.getCanonicalName());
                    finish();
                }, !CacheUtil.isFirst() ? 2000 : 0);
            }else {
                new Handler(getMainLooper()).postDelayed(() -> {
                    // Clears the first-launch flag; true then opens EarphoneMainActivity and false
                    // opens LoginFromBoultActivity, after a delay that works out to 1000 ms.
                    CacheUtil.setFirst(false);
                    startActivity(hasToken ? EarphoneMainActivity.class : LoginFromBoultActivity.class);
                    finish();
                }, !CacheUtil.isFirst() ? 1000 : 0);
            }
        });
    }

    @Override
    public int initVariableId() {
        return 54;
    }

    /**
     * 检查App状态：用户协议政策
     */
    private void checkAppStatus() {
        // True means the terms were accepted before, so the dialog is skipped and onAgree gets
        // null because no dialog exists.
        boolean isShow = CacheUtil.isAgreeUserService();
        if (isShow) {
            onAgree(null);
        } else {
            showPolicyDialog();
        }
    }

    /**
     * 显示用户协议政策对话框
     */
    private void showPolicyDialog() {
        UserServiceDialog dialog = new UserServiceDialog();
        // Back presses and outside taps cannot dismiss it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
        dialog.setOnUserServiceListener(this);
    }

    @Override
    public void onUserService() {
        String language = CacheUtil.getCurrentLanguage();//当前模式语言
        String urlEn = getString(R.string.user_agreement_url_en);
        // Only "zh" picks the Chinese link; an empty, missing or other code such as "en" gets the
        // English one.
        String url = !TextUtils.isEmpty(language) && language.equals("zh") ? getString(R.string.user_agreement_url) : urlEn;
        WebFragment.start(this, getString(R.string.user_agreement), url);
    }

    @Override
    public void onPrivacyPolicy() {
        String language = CacheUtil.getCurrentLanguage();//当前模式语言
        String urlEn = getString(R.string.app_privacy_policy_en);
        // Same choice as for the agreement: "zh" gets the Chinese policy link, anything else the
        // English one.
        String url = !TextUtils.isEmpty(language) && language.equals("zh") ? getString(R.string.app_privacy_policy) : urlEn;
        WebFragment.start(this, getString(R.string.privacy_policy), url);
    }

    @Override
    public void onExit(DialogFragment dialog) {
        // Leaving the dialog closes the welcome screen.
        finish();
    }

    @Override
    public void onAgree(DialogFragment dialog) {
        refreshToken();
    }

    private void refreshToken() {
        // Stored first, so the next launch skips the dialog in checkAppStatus.
        CacheUtil.setAgreeUserService(true);
        // On a first launch the token check waits for the guide's skip view or experience-now
        // button.
        if (!CacheUtil.isFirst()) {
            viewModel.refreshToken();
        }
        CacheUtil.isAgreeUserService();
    }

}
