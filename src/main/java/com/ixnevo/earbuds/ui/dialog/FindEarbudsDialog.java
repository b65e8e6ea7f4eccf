/*
 * Bottom-anchored card for a found earbud device, showing its name, a product image or animation,
 * a connect button and a close button. The picture is looked up through ProductPicHelper by mac,
 * pid and vid. That lookup runs in onCreateView and optionally earlier through preload, which
 * tells the listener whether the image could be fetched in advance. isMatching lets the host check
 * whether a reported address belongs to this dialog's device. Closing through the close icon,
 * connect or cancel all reaches onDismiss.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.utils.ProductPicHelper;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

public class FindEarbudsDialog extends BaseDialogFragment {

    private ImageView ivClose;
    private TextView tvDeviceName;
    private String deviceName;
    private FindEarbudsDialog.OnDialogEventListener mOnClickListener;
    private ImageView ivFindImg;
    private int pid;
    private int vid;
    private String mac;
    /**
     * True from the start of preload until one of its three callbacks finishes; it is not saved in
     * the bundle.
     */
    private boolean isPreloading;

    public FindEarbudsDialog() {
    }

    /**
     * The listener must be non-null. Preload callbacks call it without a null check; connect and
     * onDismiss check.
     */
    public FindEarbudsDialog(String deviceName, int pid,int vid, FindEarbudsDialog.OnDialogEventListener onClickListener) {
        this.deviceName = deviceName;
        this.pid = pid;
        this.vid = vid;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores deviceName, pid, vid and mac; the listener and isPreloading are not restored.
        if (savedInstanceState != null) {
            deviceName = savedInstanceState.getString("deviceName");
            pid = savedInstanceState.getInt("pid");
            vid = savedInstanceState.getInt("vid");
            mac = savedInstanceState.getString("mac");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("deviceName", deviceName);
        outState.putInt("pid", pid);
        outState.putInt("vid", vid);
        outState.putString("mac", mac);
    }

    /**
     * Set this before show or preload, since both image lookups pass mac.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * A suffix match: with "AA:BB:CC:DD:EE:FF" stored, "EE:FF" matches but "CC:DD" does not. An
     * empty or null value on either side never matches.
     */
    public boolean isMatching(String mac) {
        return !TextUtils.isEmpty(this.mac) && !TextUtils.isEmpty(mac) && this.mac.endsWith(mac);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // 去掉dialog默认的padding
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
                WindowManager.LayoutParams lp = window.getAttributes();
                // 94 percent of screen width, so a 1080 px wide screen gives 1015 px.
                lp.width = Math.round(getScreenWidth() * 0.94f);//设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.y = ConvertUtils.dp2px(15f);
                lp.dimAmount = 0.3f; //灰度
                lp.windowAnimations = R.style.BottomToTopAnim; //进入退出的动画
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        //是否可以取消
        setCancelable(true);
        // Cancelling is allowed, and a cancel also ends in onDismiss.
        View view = inflater.inflate(R.layout.dialog_find_earbuds, container, false);
        ivClose = view.findViewById(R.id.iv_close);
        tvDeviceName = view.findViewById(R.id.tv_device_name);
        ivFindImg = view.findViewById(R.id.iv_find_img);
        // 设置名称
        if (!StringUtils.isEmpty(deviceName)) {
            tvDeviceName.setText(deviceName);
        }
        TextView tvConnect = view.findViewById(R.id.btn_connect);
        // 设置连接按钮点击事件
        tvConnect.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onConnectClick();
            }
        });
        // 获取并加载产品图片
        ProductPicHelper.getInstance().getProductPic(mac, pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean result) {
                updateImageView(result.getFindGif());
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                updateImageView(null);
            }
        });
        return view;
    }

    /**
     * Fetches the product info, then asks ProductPicHelper to preload the find image through
     * Glide. The listener gets true only when that preload reports success, and false on either
     * failure. It can be called before the dialog is shown; updateImageView then returns early and
     * only the listener hears the result.
     */
    public void preload() {
        isPreloading = true;
        ProductPicHelper.getInstance().getProductPic(mac, pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean result) {
                ProductPicHelper.getInstance().immediatePreloadFromGlide(result.getFindGif(), new ProductPicHelper.HttpCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeed) {
                        if (succeed) {
                            // The image is applied only if the fragment is attached; otherwise
                            // updateImageView ignores it.
                            updateImageView(result.getFindGif());
                        }
                        mOnClickListener.onPreload(succeed);
                        isPreloading = false;
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        mOnClickListener.onPreload(false);
                        isPreloading = false;
                    }
                });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mOnClickListener.onPreload(false);
                isPreloading = false;
            }
        });
    }

    public boolean isPreloading() {
        return isPreloading;
    }

    /**
     * Chooses the loader from the URL: an empty URL gives the bundled drawable, a ".gif" suffix
     * gives an animated load and anything else a still bitmap. Load errors fall back to the same
     * drawable.
     */
    private void updateImageView(String url) {
        // Skips callbacks that arrive before the fragment is added or after it is detached, when
        // requireContext would throw.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            ivFindImg.setImageResource(R.drawable.ic_find_earbuds);
            return;
        }
        if (url.endsWith(".gif")) {
            // DATA caches the downloaded source bytes, and IMMEDIATE puts this request ahead of
            // lower-priority loads.
            Glide.with(requireContext()).asGif()
                    .load(url).centerInside().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.ic_find_earbuds)
                    .priority(Priority.IMMEDIATE)
                    .into(ivFindImg);
        } else {
            Glide.with(requireContext()).asBitmap()
                    .load(url).centerInside().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.ic_find_earbuds)
                    .priority(Priority.IMMEDIATE)
                    .into(ivFindImg);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ivClose.setOnClickListener(view -> {
            // 设置关闭点击事件
            dismiss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every close path reaches this, including the close icon, connect and cancel.
        super.onDismiss(dialog);
        if (mOnClickListener != null) {
            mOnClickListener.onDismiss();
        }
    }

    public void setOnDialogEventListener(FindEarbudsDialog.OnDialogEventListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnDialogEventListener {
        void onPreload(boolean succeed);
        void onConnectClick();
        void onDismiss();
    }
}
