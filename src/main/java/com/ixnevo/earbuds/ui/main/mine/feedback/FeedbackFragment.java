/*
 * Collects a problem type and a device name from two picker screens (returned through
 * onActivityResult), the feedback text, a contact and pictures. Each picked picture is added to
 * the adapter with status 0 and uploaded at once. When the upload answers, setImageStatus swaps in
 * the new status, and the server URL is kept in mImageUrls. Every change to the inputs or statuses
 * ends in updateSubmitState, and submit sends only the URLs of pictures whose status is 1.
 */
package com.ixnevo.earbuds.ui.main.mine.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevo.earbuds.BR;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentFeedbackBinding;
import com.ixnevo.earbuds.network.bean.DeviceTypeBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.main.mine.adapter.FeedbackGridImageAdapter;
import com.ixnevo.earbuds.ui.main.mine.entity.UploadServerMedia;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.pictureselector.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Sends feedback: a problem type and a device type picked from their lists, the text, a contact
 * and pictures, each uploaded as soon as it is picked (a failed one is tapped to upload it again).
 * Submit is enabled once type, device and text are given and no picture is still uploading.
 */
public class FeedbackFragment extends MyBaseFragment<FragmentFeedbackBinding, HelpAndFeedbackViewModel> {
    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    private static final int REQUEST_PROBLEM_TYPE = 1;
    private static final int REQUEST_DEVICE_TYPE = 2;
    /**
     * Enforced by the input filter and shown in the counter as length/500.
     */
    private static final int MAX_CONTENT_LENGTH = 500;

    private FeedbackGridImageAdapter mImageAdapter;
    /**
     * Server URL of each uploaded picture; a later failure does not remove an entry, so submit
     * also checks the status.
     */
    private final Map<LocalMedia, String> mImageUrls = new HashMap<>();
    /**
     * -1 means no type has been chosen, which keeps submit disabled.
     */
    private int mTypeId = -1;
    private String mDeviceName;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.helpAndFeedbackViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.mine_help);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.rlProblemType.setOnClickListener(v -> ContentActivity.startContentActivityForResult(this,
                ProblemTypeListFragment.class.getCanonicalName(), REQUEST_PROBLEM_TYPE));
        binding.rlDeviceType.setOnClickListener(v -> ContentActivity.startContentActivityForResult(this,
                DeviceTypeListFragment.class.getCanonicalName(), REQUEST_DEVICE_TYPE));
        // Text past 500 characters, typed or pasted, is cut off.
        binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        binding.etContent.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters including spaces, while the emptiness check in
                // updateSubmitState trims.
                binding.tvTextNum.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
                updateSubmitState();
            }
        });
        // The watcher runs only on change, so the counter's first value is set here.
        binding.tvTextNum.setText("0/" + MAX_CONTENT_LENGTH);

        mImageAdapter = new FeedbackGridImageAdapter(requireContext(), new ArrayList<>());
        mImageAdapter.setOnItemClickListener(new FeedbackGridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                pickPictures();
            }

            @Override
            public void onItemClick(View v, int position) {
                // Only a failed picture (status 2) is uploaded again; tapping one that is
                // uploading or already uploaded does nothing.
                if (position >= 0 && mImageAdapter.getData().get(position).getStatus() == 2) {
                    upload(mImageAdapter.getData().get(position).getLocalMedia());
                }
            }
        });
        binding.rvPhoto.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvPhoto.setAdapter(mImageAdapter);

        binding.btnSubmit.setOnClickListener(v -> {
            // URLs are taken in adapter order, and only for pictures marked uploaded that have a
            // stored URL.
            List<String> urls = new ArrayList<>();
            for (UploadServerMedia media : mImageAdapter.getData()) {
                String url = mImageUrls.get(media.getLocalMedia());
                if (media.getStatus() == 1 && url != null) urls.add(url);
            }
            viewModel.saveAppFeedback(mTypeId, mDeviceName, binding.etContent.getText().toString().trim(),
                    binding.etContactWay.getText().toString().trim(), urls);
        });
        // Submit starts disabled because no type or device has been chosen yet.
        updateSubmitState();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.submitResultMLD.observe(getViewLifecycleOwner(), succeed -> {
            if (succeed) {
                binding.llSubmitFeedback.setVisibility(View.GONE);
                binding.llSubmitFeedbackSuccess.setVisibility(View.VISIBLE);
                // A new TextView is added to the success area each time a success arrives.
                TextView textView = new TextView(requireContext());
                textView.setText(R.string.submit_success);
                binding.llSubmitFeedbackSuccess.addView(textView);
            } else {
                ToastUtils.showShort(getString(R.string.request_failed));
            }
        });
    }

    private void pickPictures() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(mImageAdapter.getSelectMax() - mImageAdapter.getData().size())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Added as uploading before its upload starts, so submit stays
                            // disabled until every answer comes back.
                            mImageAdapter.getData().add(new UploadServerMedia(media, 0));
                            upload(media);
                        }
                        // One full refresh after the loop covers all inserted items.
                        mImageAdapter.notifyDataSetChanged();
                        updateSubmitState();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void upload(LocalMedia media) {
        // Resets to uploading first, so retrying a failed picture blocks submit again.
        setImageStatus(media, 0);
        // Falls back to the available path when the real path is empty.
        String path = TextUtils.isEmpty(media.getRealPath()) ? media.getAvailablePath() : media.getRealPath();
        viewModel.uploadFeedbackImg(new File(path), url -> {
            if (url != null) mImageUrls.put(media, url);
            // A null URL marks the picture failed, which makes it tappable for a retry.
            setImageStatus(media, url != null ? 1 : 2);
        });
    }

    private void setImageStatus(LocalMedia media, int status) {
        // When isFragmentValid is false the status is left unchanged, even though upload has
        // already stored any URL it received.
        if (!isFragmentValid()) return;
        List<UploadServerMedia> data = mImageAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Matches by identity, so only the exact object from the picker is updated; the loop
            // goes on past a match.
            if (data.get(i).getLocalMedia() == media) {
                data.set(i, new UploadServerMedia(media, status));
                mImageAdapter.notifyItemChanged(i);
            }
        }
        updateSubmitState();
    }

    private void updateSubmitState() {
        boolean uploading = false;
        for (UploadServerMedia media : mImageAdapter.getData()) {
            // Any picture still at status 0 blocks submit.
            uploading |= media.getStatus() == 0;
        }
        binding.btnSubmit.setEnabled(mTypeId >= 0 && !TextUtils.isEmpty(mDeviceName) && !uploading
                && !TextUtils.isEmpty(binding.etContent.getText().toString().trim()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer keeps the earlier choice.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_PROBLEM_TYPE) {
            // A missing extra gives -1, which disables submit again.
            mTypeId = data.getIntExtra(ProblemTypeListFragment.KEY_TYPE_ID, -1);
            binding.tvProblemType.setText(data.getStringExtra(ProblemTypeListFragment.KEY_TYPE_NAME));
        } else if (requestCode == REQUEST_DEVICE_TYPE) {
            // The device type comes back under the key "problem_type"; a null one keeps the
            // previous name.
            DeviceTypeBean deviceType = (DeviceTypeBean) data.getSerializableExtra("problem_type");
            if (deviceType != null) {
                mDeviceName = deviceType.getName();
                binding.tvDeviceType.setText(mDeviceName);
            }
        }
        updateSubmitState();
    }
}
