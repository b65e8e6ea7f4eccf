/*
 * Lets the user pick an image, GIF or MP4 video as a custom popup background, preview it, choose a
 * title colour style and upload it. Tapping the set area shows a permission explanation dialog,
 * then a type chooser, then the PictureSelector gallery. A pick fills the shared fields
 * localMedia, fileName, filePath and fileType and updates the preview. Videos longer than 5
 * seconds are first sent to a trimming screen, whose result comes back through onActivityResult.
 * Save checks those fields, shows a waiting dialog and calls uploadCustomPopImg, and the
 * uploadResultMLD observer closes the dialog and finishes the activity on success.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentAddCustomPopBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.SelectPopBackgroundDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.ixnevo.earbuds.utils.pictureselector.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.ArrayList;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class OldAddCustomPopFragment extends MyBaseFragment<FragmentAddCustomPopBinding, OldAddCustomPopViewModel> {

    /**
     * These values are what is passed to the upload as fileType; they differ from the 1–3 selector
     * codes used by openPictureSelector.
     */
    public static final int FILE_TYPE_IMAGE = 0;//图片
    public static final int FILE_TYPE_GIF = 1;//gif
    public static final int FILE_TYPE_VIDEO = 2;//视频

    private WaitingDialog mWaitingDialog;
    private String fileName;//文件名
    /**
     * -1 means nothing chosen; the "clear" option sets it back to this.
     */
    private int fileType = -1;
    private String filePath;//文件路径
    private LocalMedia localMedia;
    private SelectPopBackgroundDialog selectPopBackgroundDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_add_custom_pop;
    }

    @Override
    public int initVariableId() {
        return 5;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.make_pop);
        // Back closes the whole host activity rather than just popping this fragment.
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        binding.layoutTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.layoutTopbar.tvTopbarRight.setText(R.string.save);
        binding.layoutTopbar.tvTopbarRight.setTextColor(getResources().getColor(R.color.app_base_color));
        setListener();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The waiting dialog is closed on both outcomes, and only a successful upload closes the
        // screen.
        viewModel.uploadResultMLD.observe(getViewLifecycleOwner(), result -> {
            dismissWaitingDialog();
            if (result) {
                ToastUtils.showShort(getString(R.string.save_success));
                requireActivity().finish();
            } else {
                ToastUtils.showShort(getString(R.string.file_upload_failed));
            }
        });
    }

    private void setListener() {
        // The view model gets 1 for the black style and 2 for the white style.
        binding.ivTitleColorStyleBlack.setOnClickListener(v -> viewModel.titleColorMLD.postValue(1));
        binding.ivTitleColorStyleWhite.setOnClickListener(v -> viewModel.titleColorMLD.postValue(2));

        binding.layoutTopbar.tvTopbarRight.setOnClickListener(v -> {
            // The clear option sets these to null and empty, so after clearing, save shows "no
            // file selected" instead of uploading.
            if (localMedia == null || StringUtils.isEmpty(fileName) || StringUtils.isEmpty(filePath)) {
                ToastUtils.showShort(getString(R.string.no_file_selected));
                return;
            }
            showWaitingDialog();
            viewModel.uploadCustomPopImg(fileName,filePath,fileType);
        });

        // The chooser opens only from the explanation dialog's right button; any other response
        // leaves nothing selected.
        binding.llSetPop.setOnClickListener(view -> {
                    //申请权限
                    DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getContext(),
                            getString(R.string.request_upload_permissions_bg), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                                @Override
                                public void onRightButtonClick() {
                                    //显示选择文件类型弹窗
                                    showChooseDialog();
                                }
                            }
                    );
                }
        );
    }

    private void showChooseDialog() {
        // Prevents stacking a second chooser while one is already showing.
        if (selectPopBackgroundDialog != null && selectPopBackgroundDialog.isShow()) {
            return;
        }
        selectPopBackgroundDialog = new SelectPopBackgroundDialog();
        selectPopBackgroundDialog.show(getChildFragmentManager(), "SelectPopBackgroundDialog");
        // Positions 1–3 open the gallery and leave the chooser open until a pick arrives in
        // onResult, so cancelling the gallery keeps it showing. Position 4 clears the selection.
        selectPopBackgroundDialog.setOnItemClickListener(position -> {
            switch (position) {
                case 1:
                    //选择图片
                    openPictureSelector(1);
                    break;
                case 2:
                    //选择GIF
                    openPictureSelector(2);
                    break;
                case 3:
                    //选择视频
                    openPictureSelector(3);
                    break;
                case 4:
                    //清除文件
                    localMedia = null;
                    fileName = "";
                    filePath = "";
                    fileType = -1;
                    binding.tvTips.setVisibility(View.VISIBLE);
                    binding.tvSetPopType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    binding.tvSetPopType.setCompoundDrawablePadding(ConvertUtils.dp2px(0));
                    binding.tvSetPopType.setText(getString(R.string.click_set));
                    binding.ivWallpaperImg.setImageResource(android.R.color.transparent);
                    dismissChooseDialog();
                    break;
            }
        });
    }

    /**
     * 关闭选框弹窗
     */
    public void dismissChooseDialog() {
        // Skips the work once the fragment is no longer attached, because dismissing needs a live
        // fragment manager. Nulling the field makes the next showChooseDialog build a new chooser.
        if (isDetached() || !isAdded()) return;
        if (selectPopBackgroundDialog != null) {
            if (selectPopBackgroundDialog.isShow()) {
                selectPopBackgroundDialog.dismiss();
            }
            selectPopBackgroundDialog = null;
        }
    }

    /**
     * 打开媒体选择器，type：1 图片，2 GIF，3 视频
     */
    private void openPictureSelector(int type) {
        // Type 3 opens the video gallery and the others open the image gallery. GIFs are offered
        // only when type is 2, and single mode returns at most one item.
        PictureSelector.create(this)
                .openGallery(type == 3 ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isGif(type == 2)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The loop only logs each item's paths and metadata; it changes nothing.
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
                            KLog.d(tag, "裁剪宽高: " +
                                    media.getCropImageWidth() + "x" +
                                    media.getCropImageHeight());
                            KLog.d(tag, "文件大小: " +
                                    PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                            KLog.d(tag, "文件时长: " + media.getDuration());
                            KLog.d(tag, "路径-----------: " + media.getAvailablePath());
                        }
                        dismissChooseDialog();
                        // Single selection mode means the first item is the user's only pick.
                        localMedia = result.get(0);
                        switch (type) {
                            case 1:
                                fileType = FILE_TYPE_IMAGE;
                                fileName = localMedia.getFileName();
                                // The real path is the one uploaded on save and also the one shown
                                // in the preview.
                                filePath = localMedia.getRealPath();
                                binding.tvSetPopType.setText(getString(R.string.type_tag_image));
                                binding.tvSetPopType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_file_image, 0, 0, 0);
                                binding.tvSetPopType.setCompoundDrawablePadding(ConvertUtils.dp2px(8));
                                showPopImg(filePath);
                                break;
                            case 2:
                                fileType = FILE_TYPE_GIF;
                                fileName = localMedia.getFileName();
                                filePath = localMedia.getRealPath();
                                binding.tvSetPopType.setText(getString(R.string.type_tag_gif));
                                binding.tvSetPopType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_file_gif, 0, 0, 0);
                                binding.tvSetPopType.setCompoundDrawablePadding(ConvertUtils.dp2px(8));
                                showPopImg(filePath);
                                break;
                            case 3:
                                // Only paths ending in "mp4", in any letter case, are accepted. Any other video shows a
                                // toast and leaves the file fields and preview unchanged.
                                if (!localMedia.getRealPath().toLowerCase(Locale.ROOT).endsWith("mp4")){
                                    ToastUtils.showShort(getString(R.string.only_support_mp4));
                                    return;
                                }
                                // Duration is in milliseconds and the division rounds down, so
                                // 5900 ms gives 5 and is accepted directly, while 6000 ms gives 6
                                // and needs trimming. On the trimming path, filePath and fileType
                                // are not set until the trimmed result returns.
                                if ((localMedia.getDuration() / 1000) > 5) {
                                    TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                                            .setTitleText(getString(R.string.tips))
                                            .setContentText(getString(R.string.video_too_long_tips))
                                            .setLeftText(getString(R.string.cancel))
                                            .setRightText(getString(R.string.confirm))
                                            .setOnLeftButtonClickListener(() -> {
                                            })
                                            .setOnRightButtonClickListener(() -> {
                                                // These values go to the trimming screen under
                                                // VIDEO_TRIM_REQUEST_CODE. Its result arrives in
                                                // onActivityResult.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("key_video_path", localMedia.getRealPath());
                                                // An empty original path is sent as "" rather than
                                                // as the empty value from localMedia.
                                                bundle.putString("key_ffmpeg_path", StringUtils.isEmpty(localMedia.getPath()) ? "" : localMedia.getPath());
                                                bundle.putString("key_file_name", localMedia.getFileName());
                                                ContentActivity.startContentActivityForResult(OldAddCustomPopFragment.this, OldVideoCutFragment.class.getCanonicalName(), bundle, OldVideoCutFragment.VIDEO_TRIM_REQUEST_CODE);
                                            });
                                    // The dialog cannot be cancelled, so the user must choose
                                    // cancel or confirm; cancel leaves the previous selection
                                    // unchanged.
                                    dialog.setCancelable(false);
                                    dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
                                } else {
                                    // A short video uploads from its real path, while the preview
                                    // loads from the available path.
                                    filePath = localMedia.getRealPath();
                                    setVideoUI(localMedia.getAvailablePath());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Callers must set filePath first; this sets fileType and takes fileName from localMedia, so
     * localMedia must already hold the chosen video.
     */
    private void setVideoUI(String videoPath) {
        fileType = FILE_TYPE_VIDEO;
        fileName = localMedia.getFileName();
        binding.tvTips.setVisibility(View.INVISIBLE);
        binding.tvSetPopType.setText(getString(R.string.type_tag_video));
        binding.tvSetPopType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_file_video, 0, 0, 0);
        binding.tvSetPopType.setCompoundDrawablePadding(ConvertUtils.dp2px(8));
        // Glide decodes a frame from the video path and shows it as a still preview.
        Glide.with(requireActivity())
                .load(videoPath)
                .centerCrop()
                .placeholder(R.color.gray_ECECEC)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.ivWallpaperImg);
    }


    private void showPopImg(String filePath) {
        // Hiding the tips with INVISIBLE keeps their space in the layout, so the preview area does
        // not shift.
        binding.tvTips.setVisibility(View.INVISIBLE);
        Glide.with(requireActivity())
                .load(filePath)
                .centerCrop()
                .placeholder(R.color.gray_ECECEC)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.ivWallpaperImg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. Any RESULT_OK result that carries data is read as the
        // trimmed video, and its key_video_path becomes both the upload path and the preview
        // source.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            filePath = data.getStringExtra("key_video_path");
            setVideoUI(filePath);
        }
    }

    /**
     * The dialog is created when first needed, cannot be cancelled, and is not shown a second time
     * while already showing, so repeated save taps do not stack dialogs.
     */
    private void showWaitingDialog() {
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Dropping the reference makes the next save build a new waiting dialog.
            mWaitingDialog = null;
        }
    }
}
