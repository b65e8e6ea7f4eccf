/*
 * Shows the detail page for one popup-window wallpaper and drives its download, use, delete,
 * preview and share actions. initData reads a list item and/or a full bean from the arguments and
 * paints what it has. When an item is present, it also asks the view model for the full detail,
 * which comes back through detailCallback and repaints via refreshDetail and updateWatchInfoUI.
 * Long operations report through the view model's wallpaper-operation LiveData, which toggles the
 * progress bar, the waiting dialog and the state button. popupWindowInfo is the shared state most
 * handlers read, so those actions stay inert until it is set.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentWallpaperDetailBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.ShareDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.adapter.ShareAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.WallpaperOpData;
import com.ixnevo.earbuds.ui.welcome.WelcomeActivity;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ToastUtil;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class WallpaperDetailFragment extends MyBaseFragment<FragmentWallpaperDetailBinding, PopupWindowViewModel> {
    /**
     * Argument keys: INFO carries a full PopupWindowBean and ITEM a list entry. initData closes
     * the activity only when both are absent.
     */
    public static final String EXTRA_WALLPAPER_INFO = "wallpaper_info";
    public static final String EXTRA_WALLPAPER_ITEM = "wallpaper_item";
    public static final String EXTRA_WALLPAPER_ONLINE = "wallpaper_online";
    public static final String EXTRA_WALLPAPER_FROM_SHARE = "wallpaper_from_share";
    /**
     * url is the image shown on the page and connectUrl the one handed to the preview dialog and
     * preloaded. updateWatchInfoUI fills both from the item first and falls back to the bean only
     * while url is still empty.
     */
    String url = "";
    String connectUrl = "";
    private PopupWindowBean popupWindowInfo;
    private PopupWindowItemsBean.ItemsBean wallpaper;
    /**
     * When true, the delete button stays hidden even for a downloaded system wallpaper.
     */
    private boolean isOnline;
    /**
     * When true, toFinish relaunches into the welcome or main screen instead of only closing this
     * activity.
     */
    private boolean fromShare;
    private WaitingDialog mWaitingDialog;
    private ConnectedEarbudsDialog connectedEarbudsDialog;
    private ShareDialog mShareDialog;
    /**
     * Receives the fetched detail. The guard drops results that arrive after the view is gone,
     * because both refresh methods touch binding. A failure leaves the page showing whatever
     * argument data was painted already.
     */
    private final ProductPicHelper.HttpCallback<PopupWindowBean> detailCallback = new ProductPicHelper.HttpCallback<PopupWindowBean>() {
        @Override
        public void onSuccess(PopupWindowBean result) {
            if (isDetached() || !isAdded() || getView() == null) return;
            refreshDetail(result);
            updateWatchInfoUI();
        }

        @Override
        public void onFailed(int code, String message) {
        }
    };
    /**
     * Closes the waiting dialog opened by the delete button in both outcomes. Success also
     * finishes the activity, while failure keeps the page open.
     */
    private final ProductPicHelper.HttpCallback<Boolean> deleteCallback = new ProductPicHelper.HttpCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            dismissWaitingDialog();
            if (isDetached() || !isAdded()) return;
            requireActivity().finish();
        }

        @Override
        public void onFailed(int code, String message) {
            dismissWaitingDialog();
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_wallpaper_detail;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments there is nothing to show, so the host activity is closed.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.wallpaper_detail);
        // Either argument may be missing; the page closes only when both are null.
        wallpaper = getArguments().getParcelable(EXTRA_WALLPAPER_ITEM);
        popupWindowInfo = getArguments().getParcelable(EXTRA_WALLPAPER_INFO);
        isOnline = getArguments().getBoolean(EXTRA_WALLPAPER_ONLINE);
        fromShare = getArguments().getBoolean(EXTRA_WALLPAPER_FROM_SHARE);
        if (wallpaper == null && popupWindowInfo == null) {
            requireActivity().finish();
            return;
        }
        // When only the item is present, updateWatchInfoUI here loads the item's image and returns
        // before touching the buttons, since popupWindowInfo is still null.
        initUI();
        listener();
        updateWatchInfoUI();
        // Asynchronous fetch by item id; the result replaces any bean passed in the arguments when
        // it arrives.
        if (wallpaper != null) {
            viewModel.getPopupWindowDetail(wallpaper.getId(), detailCallback);
        }
        if (popupWindowInfo != null) {
            // A bean passed directly is painted at once, without waiting for the network.
            refreshDetail(popupWindowInfo);
            updateWatchInfoUI();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any connection status other than 1 leaves the page through toFinish, so the share-entry
        // redirect also applies here.
        viewModel.mConnectionDataMLD.observe(getViewLifecycleOwner(), connectionData ->
                requireActivity().runOnUiThread(() -> {
                    if (connectionData.getStatus() != 1) {
                        toFinish();
                    }
                }));
        // op: 1 = download, 2 = delete, 3 = use; state: 1 = start, 2 = progress, 3 = finish
        viewModel.mWallpaperOpDataMLD.observe(getViewLifecycleOwner(), wallpaperOpData -> {
            requireActivity().runOnUiThread(() -> {
                if (wallpaperOpData.getOp() == 1) {
                    switch (wallpaperOpData.getState()) {
                        case 1:
                            // Disabled for the whole download so a second tap can't start another;
                            // updateWatchInfoUI enables it again later.
                            binding.btnWallpaperDetailState.setEnabled(false);
                            showProgress(true);
                            String desc = getString(R.string.text_download);
                            int startProgress = 0;
                            updateProgress(String.format(Locale.getDefault(), "%s %d%%", desc, startProgress), startProgress);
                            break;
                        case 2:
                            // The float progress is rounded before display; for example, 42.6
                            // becomes 43 and the button reads "<download text> 43%".
                            int progress = Math.round(wallpaperOpData.getProgress());
                            desc = getString(R.string.text_download);
                            updateProgress(String.format(Locale.getDefault(), "%s %d%%", desc, progress), progress);
                            break;
                        case 3: {
                            showProgress(false);
                            if (wallpaperOpData.getResult() == 1) {
                                // A successful download is applied right away with the same call
                                // the button uses for a downloaded wallpaper. A failure shows the
                                // message, and updateWatchInfoUI restores the button's normal
                                // look.
                                viewModel.refreshUsingPopupWindowsId(popupWindowInfo.getId());
                            } else {
                                ToastUtil.showToastLong(wallpaperOpData.getMessage());
                                updateWatchInfoUI();
                            }
                        }
                        break;
                    }
                } else if (wallpaperOpData.getOp() == 3) {
                    switch (wallpaperOpData.getState()) {
                        case 1:
                            showWaitingDialog();
                            break;
                        case 3:
                            dismissWaitingDialog();
                            if (wallpaperOpData.getResult() == 1) {
                                // Prefers the full bean's id and falls back to the list item's id
                                // when only the item was supplied.
                                if (popupWindowInfo == null) {
                                    viewModel.refreshUsingPopupWindowsId(wallpaper.getId());
                                } else {
                                    viewModel.refreshUsingPopupWindowsId(popupWindowInfo.getId());
                                }
                            } else {
                                ToastUtil.showToastShort(wallpaperOpData.getMessage());
                            }
                            break;
                    }
                } else if (wallpaperOpData.getOp() == 2) {
                    switch (wallpaperOpData.getState()) {
                        case 1:
                            showWaitingDialog();
                            break;
                        case 3: {
                            dismissWaitingDialog();
                            if (wallpaperOpData.getResult() == 1) {
                                // A successful delete has nothing left to show, so the activity
                                // closes.
                                requireActivity().finish();
                            } else {
                                ToastUtil.showToastShort(wallpaperOpData.getMessage());
                            }
                        }
                        break;
                    }
                }
            });
        });
        // Syncs the displayed status with the list of wallpapers. A null or empty list, or a
        // missing bean, changes nothing.
        viewModel.getExistWallpaperListMLD().observe(getViewLifecycleOwner(), integers -> {
            if (integers == null || integers.isEmpty() || popupWindowInfo == null) return;
            if (popupWindowInfo.getSource() == PopupWindowBean.SOURCE_CUSTOM) {
                // For custom wallpapers the list contents are not checked. Status comes only from
                // ProductPicHelper's usingWallpaperId: "using" when it matches this id, otherwise
                // "downloaded".
                popupWindowInfo.setStatus(ProductPicHelper.getInstance().usingWallpaperId == popupWindowInfo.getId() ? PopupWindowBean.WALLPAPER_STATUS_USING : PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED);
                updateWatchInfoUI();
                return;
            }
            boolean find = false;
            for (PopupWindowBean windows : integers) {
                // On an id match, a differing status is copied. The UI repaints whenever the id is
                // found, whether or not the status changed. An id absent from the list leaves the
                // page untouched.
                if (windows.getId() == popupWindowInfo.getId()) {
                    if (windows.getStatus() != popupWindowInfo.getStatus()) {
                        popupWindowInfo.setStatus(windows.getStatus());
                        find = true;
                        break;
                    }
                    find = true;
                    break;

                }
            }
            if (find) updateWatchInfoUI();

        });
        // false keeps the share dialog open, so the user can retry, and shows the share text
        // followed by the failed text. true closes both the share dialog and the waiting dialog.
        viewModel.getSharingMLD().observe(getViewLifecycleOwner(), aBoolean -> {
            if (!aBoolean) {
                dismissWaitingDialog();
                ToastUtils.showShort(String.format(Locale.getDefault(), "%s%s", getString(R.string.share), getString(R.string.failed)));
            } else {
                dismissShareDialog();
                dismissWaitingDialog();
            }
        });
    }

    private void initUI() {
        binding.tvWallpaperShare.setText(String.format(Locale.getDefault(), "%s:   ", getString(R.string.share)));
        // Only on the test server and only when a list item was passed, extra labels show its
        // theme id, thumbnail URL and full file URL.
        if (CacheUtil.isTestServer() && wallpaper != null) {
            binding.tvTestThemeId.setVisibility(View.VISIBLE);
            binding.tvTestThemeId.setText(String.format(Locale.getDefault(), "%s: %s", "主题", wallpaper.getThemeId()));
            binding.tvTestUrl.setVisibility(View.VISIBLE);
            binding.tvTestUrl.setText(String.format(Locale.getDefault(), "%s: %s", "缩略图", wallpaper.getDisplayImgUrl()));
            binding.tvTestUrl2.setVisibility(View.VISIBLE);
            binding.tvTestUrl2.setText(String.format(Locale.getDefault(), "%s: %s", "正常图", wallpaper.getFileUrl()));
        }
    }

    /**
     * The activity's back press and the top-bar back button both go through isSkipBack, so neither
     * can leave during an operation's start or progress state.
     */
    private void listener() {
        ((ContentActivity) requireActivity()).setOnBackPressIntercept(this::isSkipBack);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> {
            if (isSkipBack()) return;
            toFinish();
        });
        // Acts by status. Downloaded applies the wallpaper. Not downloaded starts a download into
        // viewModel.fileDir under the bean's local file name. Using does nothing, and
        // updateWatchInfoUI also disables the button in that state.
        binding.btnWallpaperDetailState.setOnClickListener(v -> {
            if (popupWindowInfo == null) return;
            switch (popupWindowInfo.getStatus()) {
                case PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED:
                    viewModel.refreshUsingPopupWindowsId(popupWindowInfo.getId());
                    break;
                case PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD:
                    viewModel.downloadWallpaper(popupWindowInfo.getId(), popupWindowInfo.getName(),
                            popupWindowInfo.getFileUrl(), viewModel.fileDir,
                            popupWindowInfo.getLocalFileName());
                    break;
                default:
                    break;
            }
        });
        binding.btnDeleteWallpaper.setOnClickListener(v -> {
            if (popupWindowInfo == null) return;
            // The waiting dialog opened here is closed by deleteCallback whether the delete
            // succeeds or fails.
            showWaitingDialog();
            viewModel.deletePopupWindowInForLocal(popupWindowInfo.getId(), deleteCallback);
        });
        binding.llWallpaperPreview.setOnClickListener(v -> previewWallpaper());
        binding.ivWallpaperShare.setOnClickListener(v -> share());
    }

    /**
     * Coming from a share, the activity may be the only screen open. Without a stored token it
     * starts the welcome screen. With one, it posts the popup-window page key to getIntentPageMLD
     * before starting the main activity. Every path ends by finishing this activity.
     */
    private void toFinish() {
        if (fromShare) {
            if (TextUtils.isEmpty(CacheUtil.getToken())) {
                requireActivity().startActivity(new Intent(requireActivity(), WelcomeActivity.class));
            } else {
                viewModel.getIntentPageMLD().postValue("INTENT_POPUP_WINDOW_FRAGMENT");
                requireActivity().startActivity(new Intent(requireActivity(), EarphoneMainActivity.class));
            }
            requireActivity().finish();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Pulse on the preview image: it grows from 1.0 to 1.1 around its centre in 200 ms, then
     * shrinks back over a further 200 ms, starting at the 200 ms offset, for 400 ms in total. The
     * preview row stays disabled throughout, and the end listener re-enables it through
     * clearAnimation.
     */
    private void showAnimation() {
        binding.llWallpaperPreview.setEnabled(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(200);
        scaleAnimation2.setFillAfter(true);
        scaleAnimation2.setStartOffset(200);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.ivPreview.startAnimation(animationSet);
    }

    /**
     * Stops any running pulse, forces the scale back to 1.0 in case fill-after left it enlarged,
     * and re-enables the preview row. onDestroyView calls it too.
     */
    private void clearAnimation() {
        binding.ivPreview.clearAnimation();
        binding.ivPreview.setScaleX(1.0f);
        binding.ivPreview.setScaleY(1.0f);
        binding.llWallpaperPreview.setEnabled(true);
    }

    /**
     * Makes windows the current bean. When the file is already stored locally but the status says
     * not downloaded, the status is promoted to downloaded so the button offers "use".
     */
    private void refreshDetail(PopupWindowBean windows) {
        if (windows == null) return;
        popupWindowInfo = windows;
        if (viewModel.itExistsAppLocal(windows.getId())) {
            if (windows.getStatus() == PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD) {
                windows.setStatus(PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED);
            }
        }

        // Builds the tag text from cached theme names, falling back to the raw theme id when a
        // theme is not cached, joined with commas. For example, themeIds ["a","b"] with only "a"
        // cached as "Cute" gives "Cute,b". On the test server with id 7 it becomes "7 Cute,b".
        List<String> themeIds = windows.getThemeIds();
        Map<String, PopupWindowThemeBean> map = viewModel.getCachePopupWindowThemes();
        StringBuilder ids = new StringBuilder();
        boolean isTest = CacheUtil.isTestServer();
        if (isTest) {
            ids.append(windows.getId()).append(" ");
        }
        if (themeIds.size() > 0) {
            for (int i = 0; i < themeIds.size(); i++) {
                PopupWindowThemeBean info = map.get(themeIds.get(i));
                if (info == null) {
                    ids.append(themeIds.get(i));
                } else
                        ids.append(info.getNameByAppLanguage());
                if (i < themeIds.size() - 1) ids.append(",");
            }
        }
        // A custom title colour is applied only when it starts with "#". An unparsable value is
        // ignored and the current colour is kept.
        if (!StringUtils.isEmpty(popupWindowInfo.getTitleColor()) && popupWindowInfo.getTitleColor().startsWith("#")) {
            try {
                binding.tvTitle.setTextColor(Color.parseColor(popupWindowInfo.getTitleColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        // An empty localized name falls back to the example title string.
        if (TextUtils.isEmpty(windows.getNameByAppLanguage())) {
            binding.tvTitle.setText(binding.tvTitle.getContext().getString(R.string.text_example_pop));
        } else {
            binding.tvTitle.setText(windows.getNameByAppLanguage());
        }
        try {
            binding.tvWallpaperAuthor.setText(String.format(Locale.getDefault(), "%s:   %s", getString(R.string.author), windows.getNickName()));
            // The tag row is hidden when the built text is blank after trimming, for example when
            // there are no themes and the test id prefix is absent.
            binding.tvWallpaperTag.setVisibility(ids.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
            binding.tvWallpaperTag.setText(String.format(Locale.getDefault(), "%s:   %s", getString(R.string.tag), ids));
            binding.tvWallpaperDate.setText(String.format(Locale.getDefault(), "%s:   %s", getString(R.string.date), windows.getUpdatedDay()));
        } catch (Exception e) {
        }

    }

    /**
     * Chooses the image URLs, loads the image, then styles the state and delete buttons from
     * popupWindowInfo's status. The image loads before the null check, so it shows even when only
     * a list item is known.
     */
    private void updateWatchInfoUI() {
        if (wallpaper != null) {
            url = wallpaper.getFileUrl();
            connectUrl = wallpaper.getFileUrl();
        }
        if (TextUtils.isEmpty(url) && popupWindowInfo != null) {
            url = popupWindowInfo.getFileUrl();
            connectUrl = popupWindowInfo.getFileUrl();
        }
        glideLoad(url, connectUrl);
        if (popupWindowInfo == null) return;
        // Enabled first so that leaving the "using" state, or finishing a download, undoes an
        // earlier disable. The "using" case below turns it off again.
        binding.btnWallpaperDetailState.setEnabled(true);

        // status: 0 = not downloaded, 1 = usable, 2 = in use
        boolean b = popupWindowInfo.getStatus() == PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD;
        // Not downloaded gets the filled base shape with white text; every other status gets the
        // light-blue shape with the app's base colour text.
        binding.btnWallpaperDetailState.setBackgroundResource(b ? R.drawable.shape_btn_base : R.drawable.shape_btn_baby_blue);
        binding.btnWallpaperDetailState.setTextColor(b ? ContextCompat.getColor(requireActivity(), R.color.white) : ContextCompat.getColor(requireActivity(), R.color.app_base_color));

        // Delete appears only for a downloaded system wallpaper that was not opened as online.
        binding.btnDeleteWallpaper.setVisibility(popupWindowInfo.getStatus() == PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED && popupWindowInfo.getSource() == PopupWindowBean.SOURCE_SYSTEM && !isOnline ? View.VISIBLE : View.GONE);
        String desc = null;
        switch (popupWindowInfo.getStatus()) {
            case PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED:
                desc = getString(R.string.text_use);
                break;
            case PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD:
                desc = getString(R.string.text_download);
                break;
            case PopupWindowBean.WALLPAPER_STATUS_USING:
                desc = getString(R.string.text_using);
                binding.btnWallpaperDetailState.setEnabled(false);
                break;
            default:
                break;
        }
        // An unrecognised status leaves the button's previous text in place.
        if (!TextUtils.isEmpty(desc)) {
            binding.btnWallpaperDetailState.setText(desc);
        }
    }

    /**
     * While the progress bar is visible, the button background is made transparent. Hiding the bar
     * restores the base shape until updateWatchInfoUI restyles it.
     */
    private void showProgress(boolean isShow) {
        binding.btnWallpaperDetailState.setBackgroundResource(isShow ? R.color.text_transparent : R.drawable.shape_btn_base);
        binding.pbDialDetail.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void updateProgress(String desc, int progress) {
        // The bar is clamped at 99, so it never reads complete before the finish event hides it.
        // The text keeps the unclamped value it was formatted with; for example, 100 shows "100%"
        // beside a bar at 99.
        progress = progress >= 100 ? 99 : progress;
        binding.btnWallpaperDetailState.setText(desc);
        binding.pbDialDetail.setProgress(progress);
    }

    /**
     * The pulse gives tap feedback while the connected-earbuds dialog opens with this wallpaper.
     */
    private void previewWallpaper() {
        showAnimation();
        showConnectedDialog();
    }

    private void share() {
        if (popupWindowInfo == null) return;
        showShareDialog();
    }

    //-----------------------------dialog
    public void showConnectedDialog() {
        // Skips opening when a dialog is already showing or when the app is not in the foreground.
        if (connectedEarbudsDialog != null && connectedEarbudsDialog.isShow()) return;
        if (!CommonUtils.isAppOnForeground(getActivity())) return;

        if (RCSPController.getInstance().getUsingDevice() != null) {
            if (viewModel.getConnectedDevicePicInfo() != null && viewModel.getConnectedDevicePicInfo().getValue() != null) {
                viewModel.getConnectedDevicePicInfo().getValue().getInduction();
            }
        }
        // A fresh dialog is built for each preview with the current connectUrl and bean; the bean
        // may still be null.
        connectedEarbudsDialog = new ConnectedEarbudsDialog(connectUrl, true, popupWindowInfo, true);
        if (!connectedEarbudsDialog.isShow()) {
            connectedEarbudsDialog.show(getChildFragmentManager(), "ConnectedEarbudsDialog");
        }
    }

    /**
     * The reference is dropped after dismissing, so the next preview builds a new dialog.
     */
    public void dismissConnectedDialog() {
        if (isDetached() || !isAdded()) return;
        if (connectedEarbudsDialog != null) {
            if (connectedEarbudsDialog.isShow()) connectedEarbudsDialog.dismiss();
            connectedEarbudsDialog = null;
        }
    }

    /**
     * The dialog can't be cancelled by the user, so it stays up until dismissWaitingDialog runs.
     * The instance is reused while it exists.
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

    /**
     * Clearing the field means the next show builds a new dialog instead of reusing a dismissed
     * one.
     */
    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog == null) return;
        if (mWaitingDialog.isShow()) {
            mWaitingDialog.dismiss();
        }
        mWaitingDialog = null;
    }

    /**
     * Built lazily once and reused until dismissShareDialog clears it. Picking a share way needs a
     * specific messaging app installed; otherwise a toast is shown and nothing is sent.
     */
    private void showShareDialog() {
        if (isDetached() || !isAdded()) return;
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog.Builder()
                    .setShareWays(ShareDialog.createShareWays(requireActivity()))
                    .setListener(new ShareDialog.ShareListener() {
                        @Override
                        public void onShareWay(ShareAdapter.ShareBean shareWay) {
                            if (!AppUtil.isAppInstalled("com.tencent.mm")) {
                                ToastUtils.showShort(getString(R.string.wechat_not_installed));
                            } else {
                                showWaitingDialog();
                                // Falls back to the generic popup-window title when the bean has
                                // no localized name. The share result comes back through
                                // getSharingMLD, which closes the dialogs.
                                String s = popupWindowInfo.getNameByAppLanguage();
                                if (TextUtils.isEmpty(s)) {
                                    s = getString(R.string.super_popup_window);
                                }
                                viewModel.toShareByWay(requireActivity(), shareWay, s,
                                        String.valueOf(popupWindowInfo.getId()));
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // Closing the dialog from its own UI also clears the field, so the
                            // next share builds a fresh one.
                            dismissShareDialog();
                        }
                    })
                    .builder();
            mShareDialog.setCancelable(false);
        }
        if (!mShareDialog.isShow()) {
            mShareDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissShareDialog() {
        if (isDetached() || !isAdded()) return;
        if (mShareDialog == null) return;
        if (mShareDialog.isShow()) {
            mShareDialog.dismiss();
        }
        mShareDialog = null;
    }

    /**
     * Blocks leaving while the last recorded operation, of any type, is in state 1 or 2, and shows
     * a tip. No recorded value, or state 3, lets the back action proceed.
     */
    private boolean isSkipBack() {
        WallpaperOpData data = viewModel.mWallpaperOpDataMLD.getValue();
        if (data != null && (data.getState() == 1 || data.getState() == 2)) {
            ToastUtil.showToastLong(getString(R.string.handle_wallpaper_tips));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView while binding and the child fragment manager are still
        // usable.
        clearAnimation();
        dismissConnectedDialog();
        dismissWaitingDialog();
        super.onDestroyView();
    }

    /**
     * A URL ending exactly in ".gif" (case-sensitive) is loaded through Glide as a GIF; anything
     * else goes to the image view's own loadURL. DATA disk caching stores the fetched source
     * bytes, so repeat loads skip the network.
     */
    private void glideLoad(String url, String connectUrl) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.endsWith(".gif")) {
            Glide.with(binding.ivWallpaperImg.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(R.mipmap.ic_wallpaper_default)
                    .error(R.mipmap.ic_wallpaper_default)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                    @NonNull Target<GifDrawable> target, boolean isFirstResource) {
                            // A failed GIF load schedules one retry through HandlerHelper.
                            // Returning false lets Glide still show the error drawable until the
                            // retry replaces it.
                            HandlerHelper.post(() ->
                                    tryAgainLoadingAsGif(url));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull GifDrawable resource,
                                                       @NonNull Object model,
                                                       @NonNull Target<GifDrawable> target,
                                                       @NonNull DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.ivWallpaperImg);

            // Preloads the preview URL with the application context, so the request is not tied to
            // this fragment's lifecycle and the preview dialog can find the data cached.
            Glide.with(AppApplication.getInstance())
                    .asGif()
                    .load(connectUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload();
        } else {
            binding.ivWallpaperImg.loadURL(requireActivity(), url);
        }
    }

    /**
     * Repeats the GIF request without a listener, so a second failure just leaves the error
     * drawable instead of retrying again.
     */
    private void tryAgainLoadingAsGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(binding.ivWallpaperImg.getContext())
                .asGif()
                .load(url)
                .placeholder(R.mipmap.ic_wallpaper_default)
                .error(R.mipmap.ic_wallpaper_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.ivWallpaperImg);
    }

    /**
     * Loads the URL as a still bitmap with the same caching and placeholder rules as the GIF path.
     */
    @SuppressWarnings("unused")
    private void tryAgainLoadingAsBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(binding.ivWallpaperImg.getContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.mipmap.ic_wallpaper_default)
                .error(R.mipmap.ic_wallpaper_default)
                .into(binding.ivWallpaperImg);
    }
}
