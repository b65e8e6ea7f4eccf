/*
 * Shows a centred dialog whose message names a device, with a switch whose state and taps are
 * reported through SwitchDialogListener. Builder collects the title, cancelable flag, listener,
 * scanned device, earbuds type and Bluetooth device, and builder() passes them to the constructor.
 * onCreateView picks the display name in this order: the stored database name or the Bluetooth
 * name, then the scanned device's name, then a generic label chosen by type. Everything except the
 * listener is saved in onSaveInstanceState and restored in onCreate, so after recreation the
 * listener has to be set again with setListener.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.bluetooth.BluetoothDevice;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.DialogSwitchBinding;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;

public class SwitchDialog extends BaseDialogFragment {
    private String title;
    private String content;
    private boolean isCancelable;
    /**
     * The default of 1 applies only through the no-arg constructor. A Builder without
     * setEarbudsType passes 0, and both values give the generic label.
     */
    private int earbudsType = 1;
    /**
     * Switch state last set through setEnable, refreshEnable or a restored bundle. Toggling the
     * switch does not change it.
     */
    private boolean isEnable;
    private DialogSwitchBinding mBinding;
    private SwitchDialogListener mListener;
    private BluetoothDevice earbuds;
    private ScanDevice scanDevice;


    public SwitchDialog() {
    }

    public SwitchDialog(Builder builder) {
        this.title = builder.title;
        this.content = builder.content;
        this.isCancelable = builder.isCancelable;
        this.mListener = builder.listener;
        this.scanDevice = builder.scanDevice;
        this.earbudsType = builder.earbudsType;
        this.earbuds = builder.device;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote. ScanDevice must be Parcelable for the put and
        // get to work.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            isCancelable = savedInstanceState.getBoolean("isCancelable");
            earbudsType = savedInstanceState.getInt("earbudsType");
            isEnable = savedInstanceState.getBoolean("isEnable");
            earbuds = savedInstanceState.getParcelable("earbuds");
            scanDevice = savedInstanceState.getParcelable("scanDevice");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content", content);
        outState.putBoolean("isCancelable", isCancelable);
        outState.putInt("earbudsType", earbudsType);
        outState.putBoolean("isEnable", isEnable);
        outState.putParcelable("earbuds", earbuds);
        outState.putParcelable("scanDevice", scanDevice);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog takes 94% of the screen width, centred, with a 0.3 dim behind it.
                lp.width = Math.round((float) getScreenWidth() * 0.94f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.3f;
                lp.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_switch, container, false));
        // Whether back or an outside touch closes the dialog follows the builder's flag, which
        // defaults to false.
        setCancelable(isCancelable);
        // An empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setText(title);
        }

        // A scanned device's own earbuds type overrides the one passed to the builder.
        int type = earbudsType;
        if (scanDevice != null) {
            type = scanDevice.getEarbudsType();
        }
        StringBuilder deviceName = new StringBuilder();
        String name = earbuds != null ? earbuds.getName() : null;
        // The device database is looked up by Bluetooth address. A stored record's name takes
        // priority over the name the Bluetooth device reports.
        CommonDevice device = earbuds != null
                ? DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(earbuds.getAddress()) : null;
        if (device==null){
            if(name == null || name.isEmpty()) {
                name = "";
            }
        }else {
            // A stored record with a null name yields "", so the name falls through to the scanned
            // device or the generic label.
            name = device.getName() !=null? device.getName() : "";
        }
        if (earbuds != null && !TextUtils.isEmpty(name)) {
            deviceName.append(name);
        } else if (scanDevice != null && scanDevice.getDevice() != null && !TextUtils.isEmpty(scanDevice.getDevice().getName())) {
            deviceName.append(scanDevice.getDevice().getName());
        } else {
            // Type 6 and type 3 each choose their own label from resources. Every other value,
            // including 0 and 1, chooses the plain earbuds label.
            switch (type) {
                case 6:
                    deviceName.append(mBinding.tvContent.getContext().getString(R.string.hanging_neck_style_screen_earbuds));
                    break;
                case 3:
                    deviceName.append(mBinding.tvContent.getContext().getString(R.string.earbuds_with_screen));
                    break;
                default:
                    deviceName.append(mBinding.tvContent.getContext().getString(R.string.earbuds));
                    break;
            }
        }
        mBinding.tvContent.setText(mBinding.tvContent.getContext().getString(R.string.earbuds_connect_format, deviceName));
        /*
         * 点击监听事件
         */
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        // The branch reads isEnable, which this listener never updates. When the stored state is
        // on, a tap closes the dialog. When it is off, onEnableClick is called so the caller can
        // act and then report the result back through setEnable or refreshEnable.
        mBinding.sbEnable.setOnClickListener(view -> {
            if (mListener != null) {
                if (isEnable) {
                    dismiss();
                } else {
                    mListener.onEnableClick();
                }
            }
        });

        // The stored state is applied before the change listener is attached, so the initial value
        // is not reported.
        mBinding.sbEnable.setChecked(isEnable);
        mBinding.sbEnable.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (mListener != null) {
                // Reports every checked-state change after the view is built.
                mListener.onEnableStatus(isChecked);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /** 获取连接的耳机 */
    public BluetoothDevice getConnectEarbuds() {
        // Returns the Bluetooth device from the builder or from the restored bundle, or null if
        // neither supplied one.
        return earbuds;
    }

    /** 刷新开关状态 */
    public void refreshEnable(boolean enable) {
        // Before the view exists, only isEnable is stored. onCreateView copies it onto the
        // switch.
        this.isEnable = enable;
        if (mBinding != null) {
            mBinding.sbEnable.setChecked(enable);
        }
    }

    /** 设置开关状态 */
    public void setEnable(boolean enable) {
        // Same effect as refreshEnable: stores the state and, once the view exists, moves the
        // switch to it.
        this.isEnable = enable;
        if (mBinding != null) {
            mBinding.sbEnable.setChecked(enable);
        }
    }

    /** 设置监听回调接口*/
    public void setListener(SwitchDialogListener listener) {
        // The listener is not saved across recreation, so a restored dialog reports nothing until
        // this is called again.
        this.mListener = listener;
    }

    /**
     * Fields left unset stay null, false or 0, and the constructor copies them as they are.
     */
    public static class Builder {
        private String title;
        private String content;
        private SwitchDialogListener listener;
        private ScanDevice scanDevice;
        private boolean isCancelable;
        private int earbudsType;
        private BluetoothDevice device;

        public Builder isCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setConnectScanDevice(ScanDevice device) {
            this.scanDevice = device;
            return this;
        }

        public Builder setEarbudsType(int earbudsType) {
            this.earbudsType = earbudsType;
            return this;
        }

        public Builder setConnectDevice(BluetoothDevice device) {
            this.device = device;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setListener(SwitchDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the current builder values.
         */
        public SwitchDialog builder() {
            return new SwitchDialog(this);
        }
    }

    public interface SwitchDialogListener {
        void onEnableClick();

        void onEnableStatus(boolean isChecked);

        void onDismiss();
    }


}
