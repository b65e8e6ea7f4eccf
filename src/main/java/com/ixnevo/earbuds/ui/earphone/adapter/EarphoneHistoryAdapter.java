/*
 * Binds the list of previously paired earphones: each row shows the name, MAC, connection status,
 * a reconnect button and a product image. The integer state drives the display. States 1 and 2
 * show a spinner and the "connecting" text, state 2 also shows the icon at full opacity, and state
 * 0 shows the reconnect button. Devices found in UnBundlePresenter's unbundled set hide the status
 * and spinner and always show reconnect. The product image is fetched asynchronously through
 * ProductPicHelper, and a MAC tag on the image view makes sure a late callback is ignored once the
 * view has been recycled for another device.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.utils.ProductPicHelper;

import java.util.List;

public class EarphoneHistoryAdapter extends BaseQuickAdapter<HistoryDevice, BaseViewHolder> {


    public EarphoneHistoryAdapter() {
        super(R.layout.item_history_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDevice item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item == null) return;
        //设置名称
        helper.setText(R.id.tv_item_history_device_name, item.getDevice().getName());

        ImageView iconImageView = helper.getView(R.id.iv_item_history_device_img);
        updateDeviceProduct(iconImageView, item);

        //设置状态
        TextView statusTextView = helper.getView(R.id.tv_item_history_device_status);
        final ProgressBar pbReconnect = helper.getView(R.id.pb_item_history_device_reconnect);

        int state = item.getState();
        // The spinner appears only while state is 1 or 2 and the device is not in the unbundled
        // set.
        pbReconnect.setVisibility((state == 1 || state == 2)
                && !isHideStatus(item.getDevice().getAddress()) ? View.VISIBLE : View.GONE);
        int colorId = R.color.text_important_color;
        int stringId = R.string.status_connecting;
        // Any state other than 1 or 2, including unknown values, shows the grey "disconnected"
        // text.
        if (state != 1 && state != 2) {
            colorId = R.color.gray_9E9E9E;
            stringId = R.string.status_disconnect;
        }
        statusTextView.setVisibility((isHideStatus(item.getDevice().getAddress()))? View.GONE:View.VISIBLE);
        statusTextView.setText(stringId);
        statusTextView.setTextColor(getContext().getResources().getColor(colorId));

        //设置MAC地址
        helper.setText(R.id.tv_item_history_device_mac, item.getDevice().getAddress());
        //设置重连
        TextView reconnTextView = helper.getView(R.id.tv_item_history_device_reconnect);
        //明/暗
        iconImageView.setAlpha(state == 2 ? 1f : 0.5f);

        // Reconnect is offered when disconnected (state 0) or when the device is unbundled,
        // whatever its state.
        if ((state == 0) || isHideStatus(item.getDevice().getAddress())){
            reconnTextView.setVisibility(View.VISIBLE);
        }else {
            reconnTextView.setVisibility(View.GONE);
        }

        // The reconnect view is registered as a child-click target and bound on every holder, so
        // clicks reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_item_history_device_reconnect);
        bindViewClickListener(helper, R.id.tv_item_history_device_reconnect);
    }

    /**
     * Checks the MAC against UnBundlePresenter's singleton set on each call, so the result
     * reflects that set at bind time.
     */
    private boolean isHideStatus(String mac){
        return UnBundlePresenter.getInstance().isContainsUnBundle(mac);
    }

    /**
     * Linear search by MAC address that returns the first matching row. It returns null for a null
     * device, an empty list or no match.
     */
    public HistoryDevice getItemByDevice(BluetoothDevice device) {
        if (null == device) {
            return null;
        }
        List<HistoryDevice> list = getData();
        if (list.isEmpty()) {
            return null;
        }
        HistoryDevice findItem = null;
        for (HistoryDevice item : list) {
            if (item.getDevice().getAddress().equals(device.getAddress())) {
                findItem = item;
                break;
            }
        }
        return findItem;
    }

    /**
     * 更新图片
     *
     * @param url 资源
     */
    private void updateImageView(Context context, ImageView imageView, String url) {
        // A null URL shows the default circle icon. Non-null URLs load at IMMEDIATE priority with
        // the same icon as the error image, choosing GIF or bitmap decoding by the ".gif" suffix.
        if (imageView == null) {
            return;
        }
        if (url != null) {
            boolean isGif = url.endsWith(".gif");
            if (isGif) {
                Glide.with(AppApplication.getInstance()).asGif().load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earphone_circle)
                        .priority(Priority.IMMEDIATE)
                        .into(imageView);
            } else {
                Glide.with(AppApplication.getInstance()).asBitmap().load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_earphone_circle)
                        .priority(Priority.IMMEDIATE)
                        .into(imageView);
            }
        } else {
            imageView.setImageResource(R.mipmap.ic_earphone_circle);
        }
    }

    private void updateDeviceProduct(final ImageView imageView, final HistoryDevice deviceInfo) {
        final String mac = deviceInfo.getDevice().getAddress();
        // Stores the MAC under the view-id key before the async request; each callback compares
        // against it, so results for a device no longer shown in this view are dropped.
        imageView.setTag(R.id.iv_item_history_device_img, mac);
        ProductPicHelper.getInstance().getProductPic(deviceInfo.getDevice().getAddress()
                , deviceInfo.getDevice().getPid()
                , deviceInfo.getDevice().getVid()
                , new ProductPicHelper.HttpCallback<DevicePicBean>() {
                    @Override
                    public void onSuccess(final DevicePicBean devicePic) {
                        if (!mac.equals(imageView.getTag(R.id.iv_item_history_device_img))) return;
                        updateImageView(getContext(), imageView, devicePic.getLarge());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!mac.equals(imageView.getTag(R.id.iv_item_history_device_img))) return;
                        // On failure the default icon is set, but only if the view still belongs
                        // to this device.
                        updateImageView(getContext(), imageView, null);
                    }
                });
    }
}
