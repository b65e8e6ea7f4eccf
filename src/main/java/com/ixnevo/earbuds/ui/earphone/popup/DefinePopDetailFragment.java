/*
 * Shows the detail screen for one custom popup window passed in the fragment arguments, and lets
 * the user download it, set it as the one in use, preview it, or, for drafts, delete or publish
 * it. The server record is taken from the view model's cache or fetched through detailCallback,
 * then rendered by updateWatchInfoUI, which sets the title, tags, author, date, image and an
 * action button styled by the record's status. Button clicks start work in the view model, whose
 * operation and list LiveData drive the progress display, the waiting dialog, status updates and
 * finishing the activity. Publishing is a chain: the publish click shows the waiting dialog and
 * re-fetches the detail, detailCallback then opens the tag dialog, and the tag submit calls
 * publishDefineWindows, whose success shows a dialog that finishes on confirm. The fields
 * popupWindowInfo, status and the dialog fields are shared by all these handlers.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentWallpaperDetailBinding;
import com.ixnevo.earbuds.network.bean.DefineItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.PopupWindowTagDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.bean.WallpaperOpData;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ToastUtil;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DefinePopDetailFragment extends MyBaseFragment<FragmentWallpaperDetailBinding, PopupWindowViewModel> {
    /**
     * Argument keys read in initData: the status key holds an int id mapped to a DefinePopStatus,
     * and the detail key holds a parcelable DefineItemsBean.ItemsBean.
     */
    public static final String EXTRA_WALLPAPER_DEFINE_DETAIL = "wallpaper_define_detail";
    public static final String EXTRA_WALLPAPER_DEFINE_STATUS = "wallpaper_define_status";

    /**
     * List entry from the arguments; its id is the key for the cache lookup, the detail fetch and
     * the delete request.
     */
    private DefineItemsBean.ItemsBean item;
    /**
     * Server record on display; null until a cache hit or a successful fetch, and its status is
     * changed in place by the callback and the observers.
     */
    private PopupWindowBean popupWindowInfo;
    /**
     * Draft or not; decides whether delete and publish are shown and whether a detail result opens
     * the tag dialog.
     */
    private QueryDefineWindowsRequest.DefinePopStatus status;
    private ConnectedEarbudsDialog connectedEarbudsDialog;
    private PopupWindowTagDialog mPopupWindowTagDialog;

    /**
     * Shared by the initial fetch in initData and by the publish button, which both call
     * getPopupWindowDetail with this callback.
     */
    private final ProductPicHelper.HttpCallback<PopupWindowBean> detailCallback = new ProductPicHelper.HttpCallback<PopupWindowBean>() {
        @Override
        public void onSuccess(PopupWindowBean popupWindowBean) {
            popupWindowInfo = popupWindowBean;
            // A record the server marks as not downloaded but which already exists locally is
            // shown as downloaded, so the button offers use instead of a second download.
            if (viewModel.itExistsAppLocal(popupWindowInfo.getId()) && popupWindowInfo.getStatus() == PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD) {
                popupWindowInfo.setStatus(PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED);
            }

            updateWatchInfoUI();
            // Only the publish click shows the waiting dialog before fetching, so a visible
            // waiting dialog on a draft separates a publish request from the plain load done in
            // initData.
            if(status == QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_DRAFT && isShowLoading()) {
                showPopupWindowTagDialog(popupWindowInfo.getId());
            }
        }

        @Override
        public void onFailed(int code, String response) {
            // The code and body are joined with no separator, so code 500 with body "err" shows as
            // "500err"; showError also closes the waiting dialog.
            showError(code + response);
        }
    };
    private final ProductPicHelper.HttpCallback<Integer> publishCallback = new ProductPicHelper.HttpCallback<Integer>() {

        @Override
        public void onSuccess(Integer data) {
            // postValue notifies other observers of the status change and may be called off the
            // main thread.
            viewModel.definePopStatusChangeMLD.postValue(true);
            showSubmitFinishDialog();
        }

        @Override
        public void onFailed(int code, String response) {
            showError(code + response);
        }
    };

    /**
     * On success the activity is finished after a 2000 ms delay; the isAdded check stops the
     * delayed task from touching a fragment that has gone in the meantime.
     */
    private final ProductPicHelper.HttpCallback<Integer> deleteCallback = new ProductPicHelper.HttpCallback<Integer>(){
        @Override
        public void onSuccess(Integer data) {
            viewModel.definePopStatusChangeMLD.postValue(true);
            HandlerHelper.postDelayed(() -> {
                if (!isAdded()) {
                    return;
                }
                // Closes the submit success dialog if one exists before finishing.
                dismissCannotUpgradeDialog();
                requireActivity().finish();
            }, 2000);
        }

        @Override
        public void onFailed(int code, String response) {
            showError(code + response);
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_wallpaper_detail;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments there is nothing to show, so the activity is finished and the method
        // returns before any argument is read.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.wallpaper_detail);

        // getInt yields 0 when the key is absent, and that 0 is passed to getStatusById as is.
        int statusId = Integer.valueOf(getArguments().getInt(EXTRA_WALLPAPER_DEFINE_STATUS));
        status = QueryDefineWindowsRequest.DefinePopStatus.getStatusById(statusId);
        item = getArguments().getParcelable(EXTRA_WALLPAPER_DEFINE_DETAIL);
        if(item == null) {
            requireActivity().finish();
            return;
        }

        // The listeners are installed before any data arrives, so handlers reading popupWindowInfo
        // must cope with it being null.
        initUI();

        // A cache hit renders at once; on a miss the screen stays unfilled until detailCallback
        // renders the fetched record.
        popupWindowInfo = viewModel.getCacheServerWallpaperMap().get(item.getId());
        if (popupWindowInfo == null) {
            viewModel.getPopupWindowDetail(item.getId(), detailCallback);
        } else {
            updateWatchInfoUI();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any connection status other than 1 closes the page, and the work is moved to the UI
        // thread.
        viewModel.mConnectionDataMLD.observe(getViewLifecycleOwner(), deviceConnectionData -> requireActivity().runOnUiThread(() -> {
            if (deviceConnectionData.getStatus() != 1) {
                // 无设备连接，关闭页面
                requireActivity().finish();
            }
        }));

        // Operation 1 reports a download with state 1 start, 2 progress and 3 result; operations 3
        // and 2 use only states 1 and 3, showing the waiting dialog while they run.
        viewModel.mWallpaperOpDataMLD.observe(getViewLifecycleOwner(), wallpaperOpData -> requireActivity().runOnUiThread(() -> {
            if (wallpaperOpData.getOp() == 1) {
                int state = wallpaperOpData.getState();
                switch (state) {
                    case 1:
                        binding.btnWallpaperDetailState.setEnabled(false);
                        showProgress(true);
                        String format = getString(R.string.text_download);
                        updateProgress(String.format(Locale.getDefault(), "%s %d%%", format, 0), 0);
                        break;
                    case 2:
                        // Progress is rounded to a whole percent, for example 42.6 becomes 43 and
                        // the button reads the download label followed by "43%".
                        int percent = Math.round(wallpaperOpData.getProgress());
                        String format2 = getString(R.string.text_download);
                        updateProgress(String.format(Locale.getDefault(), "%s %d%%", format2, percent), percent);
                        break;
                    case 3:
                        showProgress(false);
                        // A successful download marks the record as in use; a failure shows the
                        // message and redraws the button from the unchanged status, which puts
                        // back its label and enabled state.
                        if (wallpaperOpData.getResult() == 1) {
                            // 下载成功，设为当前使用
                            viewModel.refreshUsingPopupWindowsId(popupWindowInfo.getId());
                        } else {
                            ToastUtil.showToastLong(wallpaperOpData.getMessage());
                            updateWatchInfoUI();
                        }
                        break;
                }
            }else if(wallpaperOpData.getOp() == 3){
                int state = wallpaperOpData.getState();
                switch (state) {
                    case 1:
                        showWaitingDialog();
                        break;
                    case 3:
                        dismissWaitingDialog();
                        if (wallpaperOpData.getResult() == 1) {
                            viewModel.refreshUsingPopupWindowsId(popupWindowInfo.getId());
                        } else {
                            ToastUtil.showToastShort(wallpaperOpData.getMessage());
                        }
                        break;
                }
            }else if(wallpaperOpData.getOp() == 2){
                int state = wallpaperOpData.getState();
                switch (state) {
                    case 1:
                        showWaitingDialog();
                        break;
                    case 3:
                        dismissWaitingDialog();
                        if (wallpaperOpData.getResult() == 1) {
                            // A successful operation 2 closes the page instead of refreshing the
                            // status.
                            requireActivity().finish();
                        } else {
                            ToastUtil.showToastShort(wallpaperOpData.getMessage());
                        }
                        break;
                }
            }
        }));

        // 刷新列表状态
        viewModel.getExistWallpaperListMLD().observe(getViewLifecycleOwner(), wallpaperBeans -> {
            // Nothing can be matched until the record has loaded, and an empty list gives no
            // status to copy.
            if (wallpaperBeans == null || wallpaperBeans.isEmpty() || popupWindowInfo == null) {
                return;
            }
            boolean isChanged = false;
            if(popupWindowInfo.getSource() == PopupWindowBean.SOURCE_CUSTOM){
                // Custom-source records take their status from the helper's usingWallpaperId, so
                // with usingWallpaperId 12 the record with id 12 shows as in use and any other id
                // as downloaded, never as not downloaded.
                popupWindowInfo.setStatus(ProductPicHelper.getInstance().usingWallpaperId == popupWindowInfo.getId() ? PopupWindowBean.WALLPAPER_STATUS_USING : PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED);
                isChanged = true;
            }else {
                for (PopupWindowBean it : wallpaperBeans) {
                    if (it.getId() == popupWindowInfo.getId()) {
                        if (it.getStatus() != popupWindowInfo.getStatus()) {
                            popupWindowInfo.setStatus(it.getStatus());
                        }
                        // isChanged is set whenever a matching entry is found, even if the status
                        // is equal, so the redraw also resets the button after a download progress
                        // display.
                        isChanged = true;
                        break;
                    }
                }
            }
            if (isChanged) {
                updateWatchInfoUI();
            }
        });
    }

    private void initUI() {
        binding.clWallpaperInfo.setVisibility(View.GONE);

        // Only drafts get the delete and publish buttons.
        if(status == QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_DRAFT) {
            binding.btnDeleteWallpaper.setVisibility(View.VISIBLE);
            binding.btnDeleteWallpaper.setTextColor(getResources().getColor(R.color.white));
            binding.btnDeleteWallpaper.setBackgroundResource(R.drawable.shape_btn_base);

            binding.btnPublishWallpaper.setVisibility(View.VISIBLE);
        }

        ((ContentActivity) requireActivity()).setOnBackPressIntercept(this::isSkipBack);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> {
            if (isSkipBack()) {
                return;
            }
            requireActivity().finish();
        });
        // Status decides the action: not downloaded starts a download, downloaded sets it as in
        // use, and any other status does nothing.
        binding.btnWallpaperDetailState.setOnClickListener(view -> {
            if (popupWindowInfo == null) {
                return;
            }
            switch (popupWindowInfo.getStatus()) {
                case PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD:
                    // The file is written under the view model's fileDir with the record's local
                    // file name.
                    viewModel.downloadWallpaper(popupWindowInfo.getId(),
                            popupWindowInfo.getName(),
                            popupWindowInfo.getFileUrl(),
                            viewModel.fileDir, popupWindowInfo.getLocalFileName());
                    break;
                case PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED:
                    viewModel.refreshUsingPopupWindowsId(popupWindowInfo.getId());
                    break;
                default:
                    break;
            }
        });

        binding.btnDeleteWallpaper.setOnClickListener(view -> {
            showWaitingDialog();
            // Uses the argument item's id, so delete works even before the detail record has
            // loaded.
            viewModel.deletePopupWindowInformServer(item.getId(), deleteCallback);
        });

        binding.llWallpaperPreview.setOnClickListener(view -> previewWallpaper());
        binding.btnPublishWallpaper.setOnClickListener(view -> {
            showWaitingDialog();
            // The tag dialog is opened by detailCallback once this fetch returns, since the
            // waiting dialog shown above is now visible.
            viewModel.getPopupWindowDetail(item.getId(), detailCallback);
        });
    }

    /**
     * 显示预览放大动画
     */
    private void showAnimation() {
        // The preview is disabled while the animation plays so repeated taps cannot stack
        // animations; clearAnimation re-enables it.
        binding.llWallpaperPreview.setEnabled(false);
        // Scales from 1.0 to 1.1 about the view's center (type 1 is relative to self, 0.5 is the
        // midpoint) over 200 ms.
        ScaleAnimation enlargeAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                1, 0.5f, 1, 0.5f);
        enlargeAnimation.setDuration(200);
        enlargeAnimation.setFillAfter(true);

        ScaleAnimation shrinkAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
                1, 0.5f, 1, 0.5f);
        shrinkAnimation.setDuration(200);
        shrinkAnimation.setFillAfter(true);
        // The shrink starts after 200 ms, when the enlarge ends, so the whole pulse lasts 400 ms.
        shrinkAnimation.setStartOffset(200);

        // 组合动画
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(enlargeAnimation);
        set.addAnimation(shrinkAnimation);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends the pulse by restoring the normal scale and re-enabling the preview.
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.ivPreview.startAnimation(set);
    }

    /**
     * Also run from onDestroyView so a pulse cut short does not leave the preview disabled or
     * scaled.
     */
    private void clearAnimation() {
        binding.ivPreview.clearAnimation();
        binding.ivPreview.setScaleX(1f);
        binding.ivPreview.setScaleY(1f);
        binding.llWallpaperPreview.setEnabled(true);
    }

    private void updateWatchInfoUI() {
        if (popupWindowInfo == null) {
            return;
        }

        refreshDetail(popupWindowInfo);
        glideLoad(popupWindowInfo.getLoadUrl(), popupWindowInfo.getFileUrl());

        // The button is re-enabled first and disabled again below only for the in-use status.
        binding.btnWallpaperDetailState.setEnabled(true);

        // The not-downloaded status gets the base style with white text; every other status gets
        // the light style with the app color text.
        boolean isDownload = popupWindowInfo.getStatus() == PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD;

        binding.btnWallpaperDetailState.setBackgroundResource(isDownload ?
                R.drawable.shape_btn_base : R.drawable.shape_btn_baby_blue);
        binding.btnWallpaperDetailState.setTextColor(ContextCompat.getColor(requireActivity(), isDownload ?
                R.color.white : R.color.app_base_color));

        String btnString = null;
        switch (popupWindowInfo.getStatus()) {
            case PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD:
                btnString = getString(R.string.text_download);
                break;
            case PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED:
                btnString = getString(R.string.text_use);
                // The progress bar is hidden once a file is present; for the not-downloaded status
                // it is left as it was.
                binding.pbDialDetail.setVisibility(View.GONE);
                break;
            case PopupWindowBean.WALLPAPER_STATUS_USING:
                btnString = getString(R.string.text_using);
                binding.pbDialDetail.setVisibility(View.GONE);
                binding.btnWallpaperDetailState.setEnabled(false);
                break;
            default:
                break;
        }
        // An unknown status keeps the button's previous label.
        if (!TextUtils.isEmpty(btnString)) {
            binding.btnWallpaperDetailState.setText(btnString);
        }

    }

    /**
     * Tags are joined with commas, using the theme name for known ids and the raw id otherwise;
     * ids "3" and "7" with only theme 3 known as Sport give "Sport,7".
     */
    private void refreshDetail(PopupWindowBean item) {
        if (item == null) {
            return;
        }
        List<String> ids = item.getThemeIds();
        Map<String, PopupWindowThemeBean> themeMap = viewModel.getCachePopupWindowThemes();
        StringBuilder builder = new StringBuilder();
        // On the test server the record id is put in front, giving for example "15 Sport,7".
        if(CacheUtil.isTestServer()){
            builder.append(item.getId()).append(" ");
        }
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                PopupWindowThemeBean bean = themeMap.get(ids.get(i));
                if (bean == null) {
                    builder.append(ids.get(i));
                } else {
                    builder.append(bean.getNameByAppLanguage());
                }
                if (i < ids.size() - 1) {
                    builder.append(",");
                }

            }
        }

        // The title color is applied only for values starting with "#"; a value that fails to
        // parse is ignored and the previous color stays.
        if(!StringUtils.isEmpty(popupWindowInfo.getTitleColor()) && popupWindowInfo.getTitleColor().startsWith("#")){
            try {
                binding.tvTitle.setTextColor(Color.parseColor(popupWindowInfo.getTitleColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }

        // An empty localized name falls back to the example popup title string.
        if(TextUtils.isEmpty(item.getNameByAppLanguage())){
            binding.tvTitle.setText(binding.tvTitle.getContext().getString(R.string.text_example_pop));
        }else {
            binding.tvTitle.setText(item.getNameByAppLanguage());
        }
        binding.tvWallpaperAuthor.setText(String.format(Locale.getDefault(), "%s:   %s",
                getString(R.string.author), item.getNickName()));
        binding.tvWallpaperTag.setText(String.format(Locale.getDefault(), "%s:   %s", getString(R.string.tag), builder));
        binding.tvWallpaperDate.setText(String.format(Locale.getDefault(), "%s:   %s",
                getString(R.string.date), item.getUpdatedDay()));
        binding.tvWallpaperShare.setText(String.format(Locale.getDefault(), "%s:   ", getString(R.string.share)));
    }

    private void showProgress(boolean isShow) {
        // While the progress bar is visible the button background turns transparent; hiding it
        // puts back the base shape.
        binding.btnWallpaperDetailState.setBackgroundResource(isShow ? R.color.text_transparent : R.drawable.shape_btn_base);
        binding.pbDialDetail.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void updateProgress(String txt, int percent) {
        // Caps the shown value at 99, so 100 reported before the result arrives still shows 99 and
        // full completion is left to the state 3 handling.
        percent = percent >= 100 ? 99 : percent;
        binding.btnWallpaperDetailState.setText(txt);
        binding.pbDialDetail.setProgress(percent);
    }

    private void previewWallpaper() {
        showAnimation();
        showConnectedDialog();
    }


    /**
     * 展示已连接设备预览壁纸Dialog
     */
    public void showConnectedDialog() {
        // Skips when the dialog is already showing or when the app is not in the foreground.
        if (connectedEarbudsDialog != null && connectedEarbudsDialog.isShow()) {
            return;
        }
        if (!CommonUtils.isAppOnForeground(getActivity())) {
            return;
        }
        // The picture URL stays empty unless a device is in use and the view model holds picture
        // info for it.
        String picUrl = "";
        if (RCSPController.getInstance().getUsingDevice() != null) {
            if (viewModel.getConnectedDevicePicInfo() != null && viewModel.getConnectedDevicePicInfo().getValue() != null) {
                picUrl = viewModel.getConnectedDevicePicInfo().getValue().getInduction();
            }
        }
        // The current record is handed to the dialog and may still be null if the detail has not
        // loaded.
        connectedEarbudsDialog = new ConnectedEarbudsDialog(picUrl, true, popupWindowInfo, true);
        if (!connectedEarbudsDialog.isShow()) {
            connectedEarbudsDialog.show(getChildFragmentManager(), "ConnectedEarbudsDialog");
        }
    }

    public void dismissConnectedDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (connectedEarbudsDialog != null) {
            if (connectedEarbudsDialog.isShow()) {
                connectedEarbudsDialog.dismiss();
            }
            // Dropping the reference makes the next show build a fresh dialog.
            connectedEarbudsDialog = null;
        }
    }

    private OneClickDialog mSubmitFinishDialog;
    private WaitingDialog mWaitingDialog;

    /**
     * Read by detailCallback to tell a publish click from the initial load.
     */
    private boolean isShowLoading() {
        return mWaitingDialog != null && mWaitingDialog.isShow();
    }

    private void showWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            // Not cancelable, so the user cannot dismiss it while a request is in flight; it is
            // closed by showError, by operation results or by onDestroyView.
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Dropping the reference means the next show creates a new instance.
            mWaitingDialog = null;
        }
    }


    /**
     * 处理返回键
     *
     * @return true 拦截退出
     */
    private boolean isSkipBack() {
        // Uses the last value of the operation LiveData, so a finished operation, left at state 3,
        // no longer blocks leaving.
        WallpaperOpData wallpaperOpData = viewModel.mWallpaperOpDataMLD.getValue();
        if (wallpaperOpData != null && (wallpaperOpData.getState() == 1 || wallpaperOpData.getState() == 2)) {
            // 正在处理壁纸op
            ToastUtil.showToastLong(getString(R.string.handle_wallpaper_tips));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the binding views are still reachable when the animation and
        // dialogs are cleared.
        clearAnimation();
        dismissConnectedDialog();
        dismissWaitingDialog();
        super.onDestroyView();
    }


    private void glideLoad(@Nullable String loadUrl, String fileUrl) {
        // An empty load URL leaves the image unchanged.
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        KLog.w("Glide加载", "wallpaper uri : " + loadUrl);
        // The file extension decides between GIF and bitmap decoding.
        if (loadUrl.endsWith(".gif")) {
            Glide.with(binding.ivWallpaperImg.getContext())
                    .asGif()
                    .load(loadUrl)
                    .priority(Priority.IMMEDIATE)
                    .error(R.mipmap.ic_wallpaper_default)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // On failure one retry is posted to the handler; returning false lets
                            // Glide still show the error image, and the retry has no listener, so
                            // it cannot loop.
                            HandlerHelper.post(() -> tryAgainLoadingAsGif(loadUrl));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.ivWallpaperImg);


            // The file URL is preloaded with the application context so the request does not
            // depend on this fragment's lifecycle; DATA keeps the source bytes in the disk cache.
            Glide.with(AppApplication.getInstance()).asGif().load(fileUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.IMMEDIATE)
                    .preload();

        } else {
            Glide.with(binding.ivWallpaperImg.getContext())
                    .asBitmap()
                    .load(loadUrl)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_wallpaper_default)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            HandlerHelper.post(() -> tryAgainLoadingAsBitmap(loadUrl));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.ivWallpaperImg);

            Glide.with(AppApplication.getInstance()).asBitmap().load(fileUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.IMMEDIATE)
                    .preload();
        }
    }

    /**
     * Same request as the first GIF load but with no listener, so a second failure just shows the
     * error image.
     */
    private void tryAgainLoadingAsGif(@Nullable String loadUrl) {
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        KLog.e("Glide加载", "重新加载 asGif : " + loadUrl);
        Glide.with(binding.ivWallpaperImg.getContext())
                .asGif()
                .load(loadUrl)
                .priority(Priority.IMMEDIATE)
                .error(R.mipmap.ic_wallpaper_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.ivWallpaperImg);
    }


    /**
     * Same request as the first bitmap load but with no listener, so a second failure just shows
     * the error image.
     */
    private void tryAgainLoadingAsBitmap(@Nullable String loadUrl) {
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        KLog.e("Glide加载", "重新加载 asBitmap : " + loadUrl);
        Glide.with(binding.ivWallpaperImg.getContext())
                .asBitmap()
                .load(loadUrl)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.mipmap.ic_wallpaper_default)
                .into(binding.ivWallpaperImg);
    }


    /**
     * Every failure path closes the waiting dialog so the screen is usable again after the short
     * toast.
     */
    private void showError(String error) {
        dismissWaitingDialog();
        ToastUtils.showShort(error);
    }

    private void showPopupWindowTagDialog(int popupWindowsId) {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mPopupWindowTagDialog == null) {
            // The dialog is built once and reused until dismissPopupWindowTagDialog drops it;
            // themes are added only when the view model has them.
            mPopupWindowTagDialog = new PopupWindowTagDialog(popupWindowsId, this);
            if(viewModel.getWindowsThemes() != null) mPopupWindowTagDialog.addThemes(viewModel.getWindowsThemes());
            mPopupWindowTagDialog.setCancelable(false);
            mPopupWindowTagDialog.setListener(new PopupWindowTagDialog.PopupWindowTagListener() {
                @Override
                public void onSubmit(int windowsId, PopupWindowThemeBean theme) {
                    // The chosen theme's id is sent with the window id; the waiting dialog stays
                    // up while the publish request runs, and its result goes to publishCallback.
                    viewModel.publishDefineWindows(windowsId, theme.getId(), publishCallback);
                    dismissPopupWindowTagDialog();
                }

                @Override
                public void onDismiss(boolean submit) {
                    // Closing without submitting ends the publish flow, so the waiting dialog
                    // opened by the publish click is closed here.
                    if(!submit){
                        dismissWaitingDialog();
                    }
                }
            });
        }
        if (!mPopupWindowTagDialog.isShow()) {
            mPopupWindowTagDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissPopupWindowTagDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mPopupWindowTagDialog != null) {
            if (mPopupWindowTagDialog.isShow()) {
                mPopupWindowTagDialog.dismiss();
            }
            mPopupWindowTagDialog = null;
        }
    }

    private void showSubmitFinishDialog() {
        if(!isFragmentValid()){
            return;
        }
        if (mSubmitFinishDialog == null) {
            // Built once and kept; it cannot be cancelled, so the confirm button is the only way
            // out, and it closes the page.
            mSubmitFinishDialog = new OneClickDialog.Builder()
                    .isCancelable(false)
                    .setTitle(getString(R.string.submit_success))
                    .setTips(getString(R.string.custom_pop_submit_success_hint))
                    .isTwoButton(false)
                    .setItemClickListener(new OneClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            dismissCannotUpgradeDialog();
                            requireActivity().finish();
                        }
                    })
                    .builder();
        }
        if (!mSubmitFinishDialog.isShow()) {
            mSubmitFinishDialog.show(getChildFragmentManager(), "OneClickDialog");
        }
    }

    /**
     * Only dismisses, keeping the reference, so a later showSubmitFinishDialog reuses the same
     * dialog.
     */
    private void dismissCannotUpgradeDialog() {
        if (mSubmitFinishDialog == null) {
            return;
        }
        mSubmitFinishDialog.dismiss();
    }
}
