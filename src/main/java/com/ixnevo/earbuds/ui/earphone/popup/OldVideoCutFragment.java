/*
 * Hosts a video trimming view. It reads the source video path, an ffmpeg path and an output file
 * name from its arguments and hands them to the trimmer view. It then finishes the hosting
 * activity with the trimmed file path under RESULT_OK, or with RESULT_CANCELED. A non-cancelable
 * waiting dialog is shown while trimming runs and is dismissed on finish, on failure or when the
 * fragment is destroyed.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentVideoCutBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.custormview.video.VideoTrimListener;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class OldVideoCutFragment extends MyBaseFragment<FragmentVideoCutBinding, MyBaseViewModel> {

    /**
     * 视频路径
     */
    public static final String KEY_VIDEO_PATH = "key_video_path";

    /**
     * ffmpeg存储路径
     */
    public static final String KEY_FFMPEG_PATH = "key_ffmpeg_path";
    /**
     * 剪切文件名
     */
    public static final String KEY_FILE_NAME = "key_file_name";

    /**
     * 视频裁剪请求码
     */
    public static final int VIDEO_TRIM_REQUEST_CODE = 0x08;

    /**
     * Created on the first show and set to null on dismiss, so each trim gets a fresh dialog.
     */
    private WaitingDialog mWaitingDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_video_cut;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments there is nothing to trim, so the activity closes at once.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        String videoPath = getArguments().getString(KEY_VIDEO_PATH);
        String ffmpegPath = getArguments().getString(KEY_FFMPEG_PATH);
        String fileName = getArguments().getString(KEY_FILE_NAME);
        // An empty video path ends the activity before the trimmer is set up.
        if (StringUtils.isEmpty(videoPath) || StringUtils.isEmpty(videoPath)) {
            requireActivity().finish();
            return;
        }
        // ffmpegPath and fileName are not checked and are passed on even when null.
        binding.trimmerView.initVideoByURI(Uri.parse(videoPath), ffmpegPath, fileName);
        binding.trimmerView.setOnTrimVideoListener(new VideoTrimListener() {
            @Override
            public void onStartTrim() {
                KLog.e("zzxxcc--", "开始裁剪");
                showWaitingDialog();
            }

            @Override
            public void onFinishTrim(String url) {
                dismissWaitingDialog();
                Intent intent = new Intent();
                intent.putExtra(KEY_VIDEO_PATH, url);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }

            @Override
            public void onCancel() {
                requireActivity().setResult(Activity.RESULT_CANCELED);
                requireActivity().finish();
            }

            @Override
            public void onProgress(Integer value) {
                KLog.e("zzxxcc--", "进度:" + value);
            }

            // On failure only a toast is shown and the screen stays open.
            @Override
            public void onFail(String message) {
                dismissWaitingDialog();
                ToastUtils.showShort(getString(R.string.cropping_failed));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the fragment leaves the foreground, and the view is flagged to
        // restore its state when it returns.
        binding.trimmerView.onVideoPause();
        binding.trimmerView.setRestoreState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the trimmer view is destroyed.
        dismissWaitingDialog();
        binding.trimmerView.onDestroy();
    }

    //显示处理中的界面
    private void showWaitingDialog() {
        // The child fragment manager is only usable while the fragment is attached, so nothing is
        // shown otherwise.
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        // Prevents a second copy of the dialog if onStartTrim fires again while it is shown.
        if (mWaitingDialog.isShow()) return;
        mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
    }

    //关闭处理中界面
    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // The reference is dropped even when the dialog was not showing.
            mWaitingDialog = null;
        }
    }
}
