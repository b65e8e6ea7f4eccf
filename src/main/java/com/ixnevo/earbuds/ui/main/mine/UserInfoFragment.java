/*
 * Shows and edits the user's profile: a list of nickname, sex, birthday and phone rows plus an
 * avatar image. The view model's user info live data feeds updateUserInfoView, which fills the row
 * texts and loads the avatar; each edit dialog writes into the cached UserInfo and hands the whole
 * object back to the view model for saving. Avatar changes go from a storage permission check,
 * through a choice dialog, to either the gallery picker or the camera, then through
 * CropPhotoActivity, and only the cropped file is uploaded. Camera permission runs through the
 * generated PermissionsDispatcher helper, so permission results must be forwarded to it.
 */
package com.ixnevo.earbuds.ui.main.mine;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentUserInfoBinding;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.ui.CropPhotoActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.ChooseAvatarDialog;
import com.ixnevo.earbuds.ui.dialog.ChooseDateDialog;
import com.ixnevo.earbuds.ui.dialog.ChooseSexDialog;
import com.ixnevo.earbuds.ui.dialog.EditContentDialog;
import com.ixnevo.earbuds.ui.dialog.EditNickNumberDialog;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.dialog.PermissionDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.login.bean.SmsCounter;
import com.ixnevo.earbuds.ui.main.mine.adapter.UserInfoAdapter;
import com.ixnevo.earbuds.ui.main.mine.entity.UserInfoItem;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.StatusBarUtil;
import com.ixnevo.earbuds.utils.UriTool;
import com.ixnevo.earbuds.utils.permission.PermissionUtil;
import com.ixnevo.earbuds.utils.pictureselector.GlideEngine;
import com.ixnevo.earbuds.utils.recyclerview.CustomRecycleViewDivider;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_rcsp.util.JL_Log;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation makes PermissionsDispatcher generate UserInfoFragmentPermissionsDispatcher, which
 * wraps choosePhotoByCamera with a CAMERA check and calls the annotated rationale, denied and
 * never-ask-again methods below.
 */
@RuntimePermissions
public class UserInfoFragment extends MyBaseFragment<FragmentUserInfoBinding, UserInfoViewModel> {
    /**
     * Rows shown by the adapter; filled with empty tails in initRv and then updated in place by
     * updateUserInfoView, so both must use the same title strings.
     */
    private List<UserInfoItem> itemList;
    private UserInfoAdapter userInfoAdapter;
    /**
     * Set after the camera rationale dialog is shown, so that the never-ask-again callback that
     * may follow skips showing a second permission dialog.
     */
    private boolean isUserNeverAskAgain = false;
    /**
     * Target file for both the camera capture and the crop output; set in initData and again after
     * storage permission is granted, so it is non-null before either flow starts.
     */
    private File mPhotoSavePath;                //照片保存路径
    private Uri mCameraUri;                     //相机拍照时照片保存的Uri

    private static final int REQUEST_CODE_TAKE_PHOTO = 5208; // 相机拍照
    private static final int REQUEST_CODE_ALBUM = 5209; // 相册中选择照片
    private static final int REQUEST_CODE_CROP_PHOTO = 5216; // 裁剪照片

    /**
     * Last profile received from the view model; edit dialogs mutate this same object before
     * sending it back, and they do nothing while it is still null.
     */
    private UserInfo userInfo;
    /**
     * Created lazily on the first loading status and reused, so repeated requests do not stack
     * several waiting dialogs.
     */
    private WaitingDialog waitingDialog;
    /**
     * Holds the most recently opened account dialog so SMS countdown updates from the view model
     * can reach it; it stays null until that dialog is opened.
     */
    EditNickNumberDialog editNicknameDialog;

    /**
     * Result of the storage permission request started from the avatar click. A permission that
     * was not in the request is missing from the map and yields null, which fails the Boolean.TRUE
     * check and counts as denied.
     */
    private final ActivityResultLauncher<String[]> mPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (readAndWritePermission) -> {
                // SDK 33 and above uses the three separate media permissions, and all three must
                // be granted; older versions only check READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT > 32) {
                    Boolean readImagePermission = readAndWritePermission.get(READ_MEDIA_IMAGES);
                    Boolean readVideoPermission = readAndWritePermission.get(READ_MEDIA_VIDEO);
                    Boolean readAudioPermission = readAndWritePermission.get(READ_MEDIA_AUDIO);
                    if (readImagePermission == Boolean.TRUE && readVideoPermission == Boolean.TRUE && readAudioPermission == Boolean.TRUE) {
                        // On grant, the save path is rebuilt before the avatar choice dialog
                        // opens, so the camera and crop steps write to the current user directory.
                        mPhotoSavePath = new File(HealthUtil.createFilePath(requireContext(), "user") + File.separator + "avatar.jpg");
                        showAvatarDialog();
                    } else {
                        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
                    }
                } else {
                    if (readAndWritePermission.get(READ_EXTERNAL_STORAGE) == Boolean.TRUE) {
                        mPhotoSavePath = new File(HealthUtil.createFilePath(requireContext(), "user") + File.separator + "avatar.jpg");
                        showAvatarDialog();
                    } else {
                        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
                    }
                }
            }
    );

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.darkMode(requireActivity());
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.user_info));
        // Set here so mPhotoSavePath is ready when permission is already held and the avatar click
        // skips the permission launcher.
        mPhotoSavePath = new File(HealthUtil.createFilePath(requireContext(), "user") + File.separator + "avatar.jpg");
        // initRv must run before setListener, because setListener attaches the item click listener
        // to the adapter that initRv creates.
        initRv();
        setListener();
        // Marks the SMS code requests of this screen as account updates; the view model reads this
        // field when sending codes.
        viewModel.codeType = "UPDATE";

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_info;
    }

    @Override
    public int initVariableId() {
        return 53;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new profile emission rewrites the row texts and the avatar image.
        viewModel.userInfoMLD.observe(getViewLifecycleOwner(), this::updateUserInfoView);
        viewModel.httpStateLiveData.observe(getViewLifecycleOwner(), loadStatus -> {
            // 0 and 3 mean a request is in progress
            if (loadStatus == 0 || loadStatus == 3) {
                // Any other status dismisses the dialog, but only once it has been created.
                if (waitingDialog == null) waitingDialog = new WaitingDialog();
                waitingDialog.show(getChildFragmentManager(), waitingDialog.getClass().getCanonicalName());
            } else if (null != waitingDialog) {
                waitingDialog.dismiss();
            }
        });
        // Drives the SMS button of the account dialog: op 0 calls the no-argument senCodeText, op
        // 1 passes the remaining time; other op values are ignored.
        viewModel.smsCounterMutableLiveData.observe(getViewLifecycleOwner(), new Observer<SmsCounter>() {
            @Override
            public void onChanged(SmsCounter smsCounter) {
                switch (smsCounter.getOp()) {
                    case 0:
                        if (editNicknameDialog != null)
                            editNicknameDialog.senCodeText();
                        break;
                    case 1:
                        if (editNicknameDialog != null)
                            editNicknameDialog.senCodeText(smsCounter.getTime());
                        break;
                }

            }
        });
    }

    /**
     * Builds the four rows with empty tail text; the tails are filled once the first profile
     * arrives through updateUserInfoView.
     */
    private void initRv() {
        itemList = new ArrayList<>();
        itemList.add(new UserInfoItem(getString(R.string.item_nickname), "", true));
        itemList.add(new UserInfoItem(getString(R.string.item_sex), "", true));
        itemList.add(new UserInfoItem(getString(R.string.item_birthday), "", true));
        itemList.add(new UserInfoItem(getString(R.string.phone_number), "", true));

        userInfoAdapter = new UserInfoAdapter();
        // Adds a one-pixel grey divider line between rows.
        binding.rvPersonalInfo.addItemDecoration(new CustomRecycleViewDivider(requireContext(), LinearLayoutManager.HORIZONTAL,
                (int) 1f, getResources().getColor(R.color.color_grey_line), true));
        binding.rvPersonalInfo.setAdapter(userInfoAdapter);
        userInfoAdapter.setList(itemList);
    }

    private void setListener() {
        // Back arrow in the top bar delegates to the activity's back handling.
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().onBackPressed());
        binding.ivAvatar.setOnClickListener(v -> {
            // With storage permission already held, the choice dialog opens directly; otherwise an
            // explanation dialog is shown and its right button starts the permission launcher.
            if (PermissionUtil.isHasPermission(getContext(), PermissionUtil.getReadAndWritePermission())) {
                showAvatarDialog();
            } else {
                DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getContext(), getString(R.string.request_upload_permissions), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                    @Override
                    public void onRightButtonClick() {
                        mPermissionLauncher.launch(PermissionUtil.getReadAndWritePermission());
                    }
                });
            }
        });

        // Rows are told apart by comparing their title with localized strings, so a title changed
        // in initRv must be changed here as well or the click does nothing.
        userInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfoItem item = userInfoAdapter.getItem(position);
            if (item.getTitle().equals(getString(R.string.item_nickname))) {
                showNicknameDialog();
            } else if (item.getTitle().equals(getString(R.string.item_sex))) {
                showSexDialog();
            } else if (item.getTitle().equals(getString(R.string.item_birthday))) {
                showBirthdayDialog();
            } else if (item.getTitle().equals(getString(R.string.account_number))) {
                showEditNickNumberDialog();
            } else if (item.getTitle().equals(getString(R.string.phone_number))) {
                showPhoneContentDialog();
            }
        });
    }

    /**
     * Caches the profile for the edit dialogs, then maps each field onto its row, using a "please
     * input" or "please choose" placeholder when the value is empty.
     */
    private void updateUserInfoView(UserInfo userInfo) {
        this.userInfo = userInfo;
        for (UserInfoItem item : itemList) {
            if (item.getTitle().equals(getString(R.string.item_nickname))) {
                item.setTailString(StringUtils.isEmpty(userInfo.getDisplayName()) ? getString(R.string.please_input) : userInfo.getDisplayName());
            } else if (item.getTitle().equals(getString(R.string.item_sex))) {
                // Gender codes 1 to 4 map to man, woman, other and prefer not to say; any other
                // value, such as 0, shows the "please choose" placeholder.
                switch (userInfo.getGender()) {
                    case 1:
                        item.setTailString(getString(R.string.man));
                        break;
                    case 2:
                        item.setTailString(getString(R.string.woman));
                        break;
                    case 3:
                        item.setTailString(getString(R.string.other));
                        break;
                    case 4:
                        item.setTailString(getString(R.string.prefer_not_to_say));
                        break;
                    default:
                        item.setTailString(getString(R.string.please_choose));
                        break;
                }
            } else if (item.getTitle().equals(getString(R.string.item_birthday))) {
                item.setTailString(StringUtils.isEmpty(userInfo.getBirthday()) ? getString(R.string.please_choose) : userInfo.getBirthday());
            } else if (item.getTitle().equals(getString(R.string.phone_number))) {
                item.setTailString(StringUtils.isEmpty(userInfo.getPhone()) ? getString(R.string.please_input) : userInfo.getPhone());
            } else if (item.getTitle().equals(getString(R.string.account_number))) {
                item.setTailString(StringUtils.isEmpty(userInfo.getAccount()) ? "" : userInfo.getAccount());
            }
        }

        // The avatar loads at high priority and falls back to the grey default image when the URL
        // fails to load.
        Glide.with(requireContext())
                .load(userInfo.getAvatarUrl())
                .priority(Priority.IMMEDIATE)
                .error(R.mipmap.ic_default_avatar_grey)
                .into(binding.ivAvatar);
        // Resubmits the same list so the adapter redraws the updated tail texts.
        userInfoAdapter.setList(itemList);
    }

    /**
     * Option 0 opens the image gallery picker; any other option goes to the camera through the
     * generated permission check. The dialog closes after either choice.
     */
    private void showAvatarDialog() {
        KLog.d("测试测试测试", "SDK_INT - " + Build.VERSION.SDK_INT);
        ChooseAvatarDialog dialog = new ChooseAvatarDialog();
        dialog.show(getChildFragmentManager(), "ChooseAvatarDialog");
        dialog.setOnOptionChooseListener(option -> {
            if (option == 0) {
                openPictureSelector(1);
            } else {
                // Calls choosePhotoByCamera directly if CAMERA is granted; otherwise it requests
                // the permission and routes the outcome to the annotated callbacks.
                UserInfoFragmentPermissionsDispatcher.choosePhotoByCameraWithPermissionCheck(this);
            }
            dialog.dismiss();
        });
    }

    /**
     * The nickname dialog starts from the live data value, and on confirm the new name is written
     * into the cached userInfo and the whole object is sent for update.
     */
    private void showNicknameDialog() {
        if (userInfo == null) return;
        EditNicknameDialog dialog = new EditNicknameDialog(viewModel.userInfoMLD.getValue() == null ? "" : viewModel.userInfoMLD.getValue().getDisplayName(), "", 10);
        dialog.show(getChildFragmentManager(), "EditNicknameDialog");
        dialog.setOnConfirmListener(nickname -> {
            userInfo.setDisplayName(nickname);
            viewModel.updateUserInfo(userInfo);
            dialog.dismiss();
        });
    }

    /**
     * Same pattern as the nickname dialog but for the phone field; the confirm callback's argument
     * is the new phone text and replaces the phone on the cached userInfo.
     */
    private void showPhoneContentDialog() {
        if (userInfo == null) return;
        EditContentDialog dialog;
        dialog = new EditContentDialog(viewModel.userInfoMLD.getValue() == null ? "" : viewModel.userInfoMLD.getValue().getPhone(), getString(R.string.edit_phone_number), 13, getString(R.string.edit_phone_number_india_hint), 2, "");
        dialog.show(getChildFragmentManager(), "EditNicknameDialog");
        dialog.setOnConfirmListener(nickname -> {
            userInfo.setPhone(nickname);
            viewModel.updateUserInfo(userInfo);
            dialog.dismiss();
        });
    }

    /**
     * Opens an account dialog and keeps it in editNicknameDialog so SMS countdown updates reach
     * it.
     */
    private void showNickPhoneDialog() {
        editNicknameDialog = new EditNickNumberDialog("", "修改账号");
        editNicknameDialog.show(getChildFragmentManager(), "EditNickNumberDialog");
        editNicknameDialog.setOnConfirmListener(new EditNickNumberDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String phone, String smsCode) {
                // Both inputs are trimmed; a blank phone or blank code shows a toast and nothing
                // is sent.
                if (phone.trim().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.phone_tips_empty));
                    return;
                }

                if (smsCode.trim().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.sms_code_tips_empty));
                    return;
                }

                // Account change needs both the phone and the SMS code sent earlier through
                // sendCode.
                viewModel.updateAccountNumber(phone.trim(), smsCode.trim());

            }

            @Override
            public void sendCode(String phone) {
                // A blank phone shows a toast and no code is requested; otherwise the trimmed
                // number goes to the view model, whose countdown then arrives through
                // smsCounterMutableLiveData.
                if (phone.trim().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.phone_tips_empty));
                    return;
                }

                viewModel.sendSmsCode(phone.trim());
            }

        });
    }

    /**
     * Gender codes start at 1 and dialog options at 0, so the code is shifted by one each way:
     * gender 2 preselects option 1, and choosing option 0 stores gender 1.
     */
    private void showSexDialog() {
        if (userInfo == null) return;
        ChooseSexDialog dialog = new ChooseSexDialog();
        dialog.show(getChildFragmentManager(), "ChooseSexDialog");
        dialog.setCurrentOption(userInfo.getGender() - 1);
        dialog.setOnOptionChooseListener(option -> {
            userInfo.setGender(option + 1);
            viewModel.updateUserInfo(userInfo);
            dialog.dismiss();
        });
    }

    /**
     * Opens the account dialog for the account row and keeps it in editNicknameDialog so the SMS
     * observer can update its send-code button.
     */
    private void showEditNickNumberDialog() {
        editNicknameDialog = new EditNickNumberDialog("", "修改账号");
        editNicknameDialog.show(getChildFragmentManager(), "EditNickNumberDialog");
        editNicknameDialog.setOnConfirmListener(new EditNickNumberDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String phone, String smsCode) {
                // Both inputs are trimmed; a blank phone or blank code shows a toast and the
                // request is not made.
                if (phone.trim().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.phone_tips_empty));
                    return;
                }

                if (smsCode.trim().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.sms_code_tips_empty));
                    return;
                }

                viewModel.updateAccountNumber(phone.trim(), smsCode.trim());

            }

            @Override
            public void sendCode(String phone) {
                // A blank phone shows a toast and no code is requested.
                if (phone.trim().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.phone_tips_empty));
                    return;
                }

                viewModel.sendSmsCode(phone.trim());
            }

        });

    }

    /**
     * The dialog starts from the stored birthday, or from an empty string when none is set.
     */
    private void showBirthdayDialog() {
        if (userInfo == null) return;
        ChooseDateDialog dialog = new ChooseDateDialog(userInfo.getBirthday() == null ? "" : userInfo.getBirthday(), (year, month, day) -> {
            // The picked parts are joined as given with hyphens, so year 1990, month 5 and day 3
            // become "1990-5-3" and are saved at once.
            userInfo.setBirthday(year + "-" + month + "-" + day);
            viewModel.updateUserInfo(userInfo);
        });
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only RESULT_OK is handled; photoPath is used for logging only, and super is always called so
     * other result handlers still run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String photoPath = "";
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    // The camera was given EXTRA_OUTPUT, so the photo is already in mPhotoSavePath
                    // and the returned intent is not read.
                    photoPath = mPhotoSavePath.getPath();
                    goToCropPhoto(Uri.fromFile(mPhotoSavePath));

                    break;
                case REQUEST_CODE_ALBUM:
                    // A missing intent or Uri ends the flow without cropping.
                    if (data == null) return;
                    Uri uri = data.getData();
                    if (uri == null) return;
                    photoPath = UriTool.getPath(requireContext(), uri);
                    goToCropPhoto(uri);
                    break;
                case REQUEST_CODE_CROP_PHOTO:
                    if (data == null) return;
                    // Only the cropped output is uploaded, read back from the result intent
                    // through UCrop.
                    Uri imageUri = UCrop.getOutput(data);
                    if (imageUri == null) return;
                    photoPath = imageUri.getPath();
                    viewModel.uploadAvatar(new File(photoPath));
                    break;
            }
            KLog.e(tag, "-onActivityResult- photoPath = " + photoPath + ", requestCode = " + requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the crop screen with the source Uri and mPhotoSavePath as output path, so the cropped
     * image replaces the file at that path; its result comes back as REQUEST_CODE_CROP_PHOTO.
     */
    private void goToCropPhoto(Uri uri) {
        Intent intent = new Intent(requireContext(), CropPhotoActivity.class);
        intent.putExtra("crop_type", 1);
        intent.putExtra("resource_uri", uri);
        intent.putExtra("output_path", mPhotoSavePath.getPath());
        startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required, or the generated helper never learns the CAMERA result and
        // choosePhotoByCamera is never called.
        UserInfoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called only through the generated permission wrapper, once CAMERA is granted.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void choosePhotoByCamera() {
        JL_Log.w(tag, ">>choosePhotoByCamera >>>");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is shared through a FileProvider content Uri, and the read grant flag lets the
        // camera app use that Uri.
        mCameraUri = FileProvider.getUriForFile(requireActivity(), "com.HeylinkAudio.boult.fileprovider", mPhotoSavePath);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * The dialog receives the PermissionRequest so the user can proceed with or cancel the request
     * from it.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRelationForCamera(PermissionRequest request) {
        showCameraDialog(request);
        isUserNeverAskAgain = true;
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void onCameraDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    /**
     * If the rationale was just shown, the flag is cleared and no second dialog appears; otherwise
     * a permission dialog without a request is shown.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void onCameraNeverAskAgain() {
        if (isUserNeverAskAgain) {
            isUserNeverAskAgain = false;
        } else {
            showCameraDialog(null);
        }
    }


    /*** 打开选择框*/
    private void openPictureSelector(int so) {
        // Argument 3 opens videos, anything else opens images, and 2 also allows GIFs; the call
        // with 1 gives single-choice images without GIFs.
        PictureSelector.create(this)
                .openGallery(so == 3 ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isGif(so == 2)// 是否选择gif资源
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Every returned item is logged, but only the first one is cropped.
                        if (result == null) return;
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
                        String realPath = result.get(0).getPath();
                        // A path that already carries a scheme-like prefix is parsed as is; "file"
                        // and "http" also cover the longer prefixes tested next to them.
                        Uri imageUri = Uri.parse(realPath);
                        // Plain file paths without a scheme are turned into file Uris
                        if (realPath.startsWith(ContentResolver.SCHEME_FILE) || realPath.startsWith("file") ||
                                realPath.startsWith("http") || realPath.startsWith("https") || realPath.startsWith(ContentResolver.SCHEME_CONTENT)) {
                            imageUri = imageUri;
                        } else {
                            imageUri = Uri.fromFile(new File(result.get(0).getPath()));
                        }

                        // The picked image goes through the same crop and upload steps as a camera
                        // photo.
                        goToCropPhoto(imageUri);
                    }

                    @Override
                    public void onCancel() {


                    }
                });
    }


    /**
     * System picker limited to JPEG and PNG images; its result is handled by the
     * REQUEST_CODE_ALBUM branch, which crops the picked Uri.
     */
    public void choosePhotoFromAlbum() {
        JL_Log.w(tag, ">>choosePhotoFromAlbum >>>");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * The request may be null when called from the never-ask-again path, where there is no pending
     * request for the dialog to continue.
     */
    private void showCameraDialog(PermissionRequest request) {
        PermissionDialog dialog = new PermissionDialog(CAMERA, request);
        dialog.setCancelable(true);
        dialog.show(getChildFragmentManager(), PermissionDialog.class.getCanonicalName());
    }
}
