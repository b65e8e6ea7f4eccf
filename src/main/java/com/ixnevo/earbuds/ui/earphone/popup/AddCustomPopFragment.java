/*
 * Lets the user pick an image, GIF or MP4 video as a custom pop-up background, preview it, upload
 * it and then tag it with a theme. Tapping the background row shows a permission-explanation
 * dialog, then a chooser, then a PictureSelector gallery; the pick fills the shared selection
 * fields and the preview. Save needs those fields and chains callbacks: upload, then detail fetch
 * and tag dialog, then publish, then a finish dialog that closes the activity. Videos over five
 * seconds go to a trim screen whose path returns through onActivityResult. A successful upload or
 * submit makes onDestroyView post true to the status LiveData.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentAddCustomPopBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.PopupWindowTagDialog;
import com.ixnevo.earbuds.ui.dialog.SelectPopBackgroundDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.pictureselector.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * The selection fields below are the only state carried from picking a file to saving it, and
 * every later step reads them.
 */
public class AddCustomPopFragment extends MyBaseFragment<FragmentAddCustomPopBinding, AddCustomPopViewModel> {

    /**
     * These file type codes are what uploadCustomPopImg receives; they differ from the chooser
     * item codes 1, 2 and 3 that openPictureSelector takes.
     */
    public static final int FILE_TYPE_IMAGE = 0; // 图片
    public static final int FILE_TYPE_GIF = 1;   // gif
    public static final int FILE_TYPE_VIDEO = 2; // 视频
    /**
     * A value of -1 means nothing is chosen; the delete-background item resets it to -1.
     */
    private int fileType = -1;
    private String fileName;
    private String filePath;
    /**
     * This field is assigned only in the image and GIF branches, from the path the compress engine
     * reported.
     */
    private String compressPath;
    /**
     * This holds the first item of the last gallery result; a non-null value is one of the three
     * conditions Save checks.
     */
    private LocalMedia localMedia;
    private SelectPopBackgroundDialog selectPopBackgroundDialog;
    //弹窗等待加载框
    private WaitingDialog mWaitingDialog;
    //编号标签弹框
    private PopupWindowTagDialog mPopupWindowTagDialog;
    //是否请求刷新状态(请求刷新状态后，关闭页面，返回结果)
    private boolean isRefreshStatus;
    //设置成功弹框
    private OneClickDialog mSubmitFinishDialog;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_add_custom_pop;
    }

    /**
     * 绑定ViewModel的数据绑定变量id
     */
    @Override
    public int initVariableId() {
        // The returned id is the binding variable id the base fragment uses to hand viewModel to
        // the layout, so it has to stay in step with the layout's variables.
        return 5;
    }

    @Override
    public AddCustomPopViewModel initViewModel() {
        return super.initViewModel();
    }

    @Override
    public void initData() {
        super.initData();
        // This runs before the listeners are wired, so the view model is prepared before any click
        // can reach the upload or publish calls.
        viewModel.initPopViewModel(requireActivity());
        //设置标题
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.make_pop);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> {
            requireActivity().finish();
        });
        binding.layoutTopbar.tvTopbarRight.setVisibility(View.GONE);

        setListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Either outcome closes the waiting dialog. True closes the screen, and false keeps it
        // open with the selection intact so Save can be tapped again.
        viewModel.uploadResultMLD.observe(getViewLifecycleOwner(), aBoolean -> {
            dismissWaitingDialog();
            if (aBoolean) {
                ToastUtils.showShort(getString(R.string.save_success));
                requireActivity().finish();
            } else {
                ToastUtils.showShort(getString(R.string.file_upload_failed));
            }
        });
    }

    private void setListener() {
        //页面黑色标题
        binding.ivTitleColorStyleBlack.setOnClickListener(v -> {
            // Posts the chosen title color and reassigns the binding variable so the layout's
            // expressions on the view model are evaluated again.
            viewModel.titleColorMLD.postValue(AddCustomPopViewModel.TitleColorType.TITLE_COLOR_BLACK);
            binding.setAddCustomPopViewModel(viewModel);
        });
        //页面白色标题
        binding.ivTitleColorStyleWhite.setOnClickListener(v -> {
            viewModel.titleColorMLD.postValue(AddCustomPopViewModel.TitleColorType.TITLE_COLOR_WHITE);
            binding.setAddCustomPopViewModel(viewModel);
        });
        //保存
        binding.tvSave.setOnClickListener(v -> {
            // All three values must be present. After the delete-background item clears them, or
            // before any pick, this shows no_file_selected instead of uploading.
            if (localMedia != null && !StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(filePath)) {
                showWaitingDialog();
                // The waiting dialog stays up through the callback chain. It closes on an error,
                // on a null id, or when the tag dialog is dismissed without submitting.
                viewModel.uploadCustomPopImg(fileName, filePath, compressPath, fileType, uploadToServerCallback);
            } else {
                ToastUtils.showShort(getString(R.string.no_file_selected));
            }
        });
        //背景文件选择
        binding.llSetPop.setOnClickListener(v -> {
            // Only the right button of this explanation dialog leads on to the chooser; any other
            // way out leaves the selection unchanged.
            DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getContext(), getString(R.string.request_upload_permissions_bg), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick() {
                    showChooseDialog();
                }
            });
        });
    }

    private void showChooseDialog() {
        // Repeated taps while the chooser is showing return early, so a second chooser is never
        // stacked on the first.
        if (selectPopBackgroundDialog != null && selectPopBackgroundDialog.isShow()) {
            return;
        }
        selectPopBackgroundDialog = new SelectPopBackgroundDialog();
        selectPopBackgroundDialog.show(getChildFragmentManager(), "SelectPopBackgroundDialog");
        // Item codes 1 to 3 go straight to openPictureSelector as its type; code 4 clears the
        // selection and the preview.
        selectPopBackgroundDialog.setOnItemClickListener(type -> {
            switch (type) {
                case 1://选择照片
                    openPictureSelector(1);
                    break;
                case 2://选择gif
                    openPictureSelector(2);
                    break;
                case 3://选择视频
                    openPictureSelector(3);
                    break;
                case 4://删除背景

                    // Clearing these fields makes the Save check fail until a new file is picked.
                    localMedia = null;
                    fileName = "";
                    filePath = "";
                    fileType = -1;

                    //定制页面图片
                    binding.tvTips.setVisibility(View.VISIBLE);
                    // Removing the icon and padding restores the unselected look of the type
                    // label.
                    binding.tvSetPopType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    binding.tvSetPopType.setCompoundDrawablePadding(ConvertUtils.dp2px(0));
                    binding.tvSetPopType.setText(getString(R.string.click_set));
                    // A transparent resource blanks the preview while keeping the image view in
                    // place.
                    binding.ivWallpaperImg.setImageResource(android.R.color.transparent);

                    dismissChooseDialog();
                    break;
            }
        });


    }

    public void dismissChooseDialog() {
        // Work is skipped once the fragment has left its host, because dismissing a child dialog
        // needs a live fragment.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (selectPopBackgroundDialog != null) {
            if (selectPopBackgroundDialog.isShow()) {
                selectPopBackgroundDialog.dismiss();
            }
            // Nulling the reference makes showChooseDialog build a fresh chooser next time.
            selectPopBackgroundDialog = null;
        }
    }


    // type: 1 图片, 2 gif, 3 视频
    private void openPictureSelector(int type) {
        // One listener serves all three types. The captured type decides how the first result is
        // stored and which label and icon are shown.
        OnResultCallbackListener<LocalMedia> listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // This loop only logs every path and size the library reports for each result;
                // nothing here changes state.
                for (LocalMedia media : result) {
                    KLog.d(tag, "文件名: " + media.getFileName());
                    KLog.d(tag, "是否压缩:" + media.isCompressed());
                    KLog.d(tag, "压缩:" + media.getCompressPath());
                    KLog.d(tag, "初始路径:" + media.getPath());
                    KLog.d(tag, "绝对路径:" + media.getRealPath());
                    KLog.d(tag, "是否裁剪:" + media.isCut());
                    KLog.d(tag, "裁剪路径:" + media.getCutPath());
                    KLog.d(tag, "是否开启原图:" + media.isOriginal());
                    KLog.d(tag, "原图路径:" + media.getOriginalPath());
                    KLog.d(tag, "沙盒路径:" + media.getSandboxPath());
                    KLog.d(tag, "水印路径:" + media.getWatermarkPath());
                    KLog.d(tag, "视频缩略图:" + media.getVideoThumbnailPath());
                    KLog.d(tag, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                    KLog.d(tag, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                    KLog.d(tag, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                    KLog.d(tag, "文件时长: " + media.getDuration());
                    KLog.d(tag, "路径-----------: " + media.getAvailablePath());
                }
                dismissChooseDialog();
                // Single selection mode is set below, so the first element is the user's pick.
                localMedia = result.get(0);
                switch (type) {
                    case 1:
                        //选择照片
                        fileType = FILE_TYPE_IMAGE;
                        fileName = localMedia.getFileName();
                        compressPath = localMedia.getCompressPath();
                        // The real path is used both for the preview and as the file handed to the
                        // upload.
                        filePath = localMedia.getRealPath();

                        binding.tvSetPopType.setText(getString(R.string.type_tag_image));
                        binding.tvSetPopType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_file_image, 0, 0, 0);
                        binding.tvSetPopType.setCompoundDrawablePadding(ConvertUtils.dp2px(8));

                        // The preview loads the original file, not the compressed one.
                        showPopImg(filePath);
                        break;

                    case 2:
                        //选择gif
                        fileType = FILE_TYPE_GIF;
                        fileName = localMedia.getFileName();
                        compressPath = localMedia.getCompressPath();
                        filePath = localMedia.getRealPath();

                        binding.tvSetPopType.setText(getString(R.string.type_tag_gif));
                        binding.tvSetPopType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_file_gif, 0, 0, 0);
                        binding.tvSetPopType.setCompoundDrawablePadding(ConvertUtils.dp2px(8));

                        showPopImg(filePath);

                        break;
                    case 3:

                        // This is a case-insensitive suffix check on the real path, so paths
                        // ending in "mp4" in any letter case pass.
                        if (!localMedia.getRealPath().toLowerCase(Locale.ROOT).endsWith("mp4")) {
                            ToastUtils.showShort(getString(R.string.only_support_mp4));
                            return;
                        }

                        // Duration is in milliseconds and integer division truncates it. For
                        // example, 5999 ms gives 5 and is accepted directly, while 6000 ms gives 6
                        // and opens the trim prompt.
                        long videoSeconds = localMedia.getDuration() / 1000;
                        if (videoSeconds > 5) {
                            //视频超过5秒，提示是否裁剪
                            TitleContentTwoButtonDialog editHintTipsDialog = new TitleContentTwoButtonDialog()
                                    .setTitleText(getString(R.string.tips))
                                    .setContentText(getString(R.string.video_too_long_tips))
                                    .setLeftText(getString(R.string.cancel))
                                    .setRightText(getString(R.string.confirm))
                                    .setOnLeftButtonClickListener(() -> {
                                    }).setOnRightButtonClickListener(() -> {
                                        //跳转裁剪视频界面
                                        Bundle bundle = new Bundle();
                                        // The trim screen receives these three keys, and only
                                        // key_video_path is read back from its result.
                                        bundle.putString("key_video_path", localMedia.getRealPath());
                                        bundle.putString("key_ffmpeg_path", StringUtils.isEmpty(localMedia.getPath()) ? "" : localMedia.getPath());
                                        bundle.putString("key_file_name", localMedia.getFileName());
                                        // The trimmed file comes back through onActivityResult
                                        // under this request code.
                                        ContentActivity.startContentActivityForResult(AddCustomPopFragment.this, OldVideoCutFragment.class.getCanonicalName(), bundle, OldVideoCutFragment.VIDEO_TRIM_REQUEST_CODE);
                                    });
                            // The dialog cannot be cancelled, so the user must pick a button. The
                            // left button does nothing, leaving filePath and fileName as they were
                            // before this pick.
                            editHintTipsDialog.setCancelable(false);
                            editHintTipsDialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
                        } else {
                            //选择视频
                            filePath = localMedia.getRealPath();
                            setVideoUI(localMedia.getAvailablePath());
                        }
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        };

        // Type 3 opens a video gallery and the other types open an image gallery; isGif is true
        // only for type 2, so GIFs are offered only for GIF picks.
        PictureSelector.create(this)
                .openGallery(type == 3 ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban skips files smaller than 100 KB given to ignoreBy, so small images
                        // keep their original file.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    // Each source is mapped to its compressed file's absolute
                                    // path.
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // On failure the callback still answers for that source, with
                                    // no compressed path.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isGif(type == 2)
                .forResult(listener);
    }


    private void setVideoUI(String path) {
        // Both the direct and the trimmed video path arrive here; callers set filePath themselves
        // before calling.
        fileType = FILE_TYPE_VIDEO;
        fileName = localMedia.getFileName();

        binding.tvTips.setVisibility(View.INVISIBLE);
        binding.tvSetPopType.setText(getString(R.string.type_tag_video));
        binding.tvSetPopType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_file_video, 0, 0, 0);
        binding.tvSetPopType.setCompoundDrawablePadding(ConvertUtils.dp2px(8));

        // The preview is center-cropped, with a gray placeholder while loading; DATA disk caching
        // stores the decoded source rather than resized results.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.gray_ECECEC)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(requireActivity())
                .load(path)
                .apply(options)
                .into(binding.ivWallpaperImg);
    }

    private void showPopImg(String path) {

        // The hint text is hidden once a preview exists; the delete-background item shows it
        // again.
        binding.tvTips.setVisibility(View.INVISIBLE);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.gray_ECECEC)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(requireActivity())
                .load(path)
                .apply(options)
                .into(binding.ivWallpaperImg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled trim falls through, so the earlier filePath and preview remain.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The trimmed file replaces filePath and is also what the preview loads.
            filePath = data.getStringExtra("key_video_path");
            setVideoUI(filePath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model's current define-window status is reset when the fragment is destroyed,
        // whether or not anything was saved.
        viewModel.resetCurrentDefineWindowsStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // True is posted only if an upload or tag submit succeeded here, so observers of this
        // LiveData refresh only when something changed.
        if (isRefreshStatus && viewModel.getDefinePopStatusChangeMLD() != null) {
            viewModel.getDefinePopStatusChangeMLD().postValue(true);
        }
    }

    //背景图请求上传后获取 上传后的资源文件 的回调处理
    private final ProductPicHelper.HttpCallback<PopupWindowBean> detailCallback = new ProductPicHelper.HttpCallback<PopupWindowBean>() {
        @Override
        public void onSuccess(PopupWindowBean result) {
            // The detail is stored on the ProductPicHelper singleton, so it outlives this fragment
            // and is shared with whatever reads customPop.
            ProductPicHelper.getInstance().customPop = result;
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            showError(getString(R.string.file_upload_failed) + code + errorMsg);
        }
    };
    //上传图片 的回调
    private final ProductPicHelper.HttpCallback<Integer> uploadToServerCallback = new ProductPicHelper.HttpCallback<Integer>() {
        @Override
        public void onSuccess(Integer result) {
            // The flag is set before the null check, so even an upload that returns no id triggers
            // the refresh notice.
            isRefreshStatus = true;
            if (result != null) {
                // The returned id is cached as the last custom dialog id before the detail fetch
                // starts.
                CacheUtil.putLastCustomDialogId(result);
            }
            // Without an id there is nothing to fetch or tag, so the wait ends here.
            if (result == null) {
                dismissWaitingDialog();
                return;
            }
            // The detail fetch and the tag dialog start together. The detail result is only stored
            // on the helper and does not gate the dialog.
            viewModel.getPopupWindowDetail(result, detailCallback);
            //配置标签的弹框
            showPopupWindowTagDialog(result);
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            showError(getString(R.string.file_upload_failed) + code + errorMsg);
        }
    };
    //标签配置提交 的回调
    private final ProductPicHelper.HttpCallback<Integer> publishCallback = new ProductPicHelper.HttpCallback<Integer>() {
        @Override
        public void onSuccess(Integer result) {
            // A successful publish shows the finish dialog, whose confirm button closes the
            // activity.
            showSubmitFinishDialog();
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            showError(getString(R.string.file_upload_failed) + code + errorMsg);
        }
    };

    private void showError(String errorMsg) {
        // Every error path closes the waiting dialog first, then shows the code and message in a
        // toast.
        dismissWaitingDialog();
        ToastUtils.showShort(errorMsg);
    }

    private void showWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        // The dialog is built lazily and cannot be cancelled, so Back cannot close it while a
        // request is running.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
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
            // Nulling the reference makes the next show build a new dialog.
            mWaitingDialog = null;
        }
    }

    //显示标签配置的弹框
    private void showPopupWindowTagDialog(int windowsId) {
        if (isDetached() || !isAdded()) {
            return;
        }
        // The dialog is built once per instance; theme options from the view model are added only
        // when the view model has them.
        if (mPopupWindowTagDialog == null) {
            mPopupWindowTagDialog = new PopupWindowTagDialog(windowsId, this);
            if (viewModel.getWindowsThemes() != null) {
                mPopupWindowTagDialog.addThemes(viewModel.getWindowsThemes());
            }
            mPopupWindowTagDialog.setCancelable(false);
            mPopupWindowTagDialog.setListener(new PopupWindowTagDialog.PopupWindowTagListener() {
                @Override
                public void onSubmit(int id, PopupWindowThemeBean theme) {
                    // This flag makes onDestroyView post the refresh notice even if publishing
                    // later fails.
                    isRefreshStatus = true;
                    //提交 组 配置的id
                    viewModel.publishDefineWindows(id, theme.getId(), publishCallback);
                    dismissPopupWindowTagDialog();
                }

                @Override
                public void onDismiss(boolean isSubmit) {
                    // Closing without submitting ends the wait; after a submit the waiting dialog
                    // is left for the publish callback.
                    if (!isSubmit) {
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

    /**
     * 设置完成Dialog
     */
    private void showSubmitFinishDialog() {
        if (!isFragmentValid()) return;

        if (mSubmitFinishDialog == null) {
            // The one-button dialog cannot be cancelled, so its confirm button is the only way
            // out, and that button finishes the activity.
            mSubmitFinishDialog = new OneClickDialog.Builder()
                    .isCancelable(false)
                    .setTitle(getString(R.string.submit_success))
                    .setTips(getString(R.string.custom_pop_submit_success_hint))
                    .isTwoButton(false)
                    .setItemClickListener(new OneClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            // This closes the finish dialog before the activity is finished.
                            dismissCannotUpgradeDialog();
                            requireActivity().finish();
                        }
                    }).builder();
        }

        if (!mSubmitFinishDialog.isShow()) {
            mSubmitFinishDialog.show(getChildFragmentManager(), "OneClickDialog");
        }
    }

    private void dismissCannotUpgradeDialog() {
        // Unlike the other dismiss helpers, this one keeps the reference and does not check
        // whether the fragment is still added.
        if (mSubmitFinishDialog == null) {
            return;
        }
        mSubmitFinishDialog.dismiss();
    }
}
