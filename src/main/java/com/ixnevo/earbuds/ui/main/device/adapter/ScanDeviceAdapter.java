/*
 * Binds scanned earbud entries to list rows. Each row shows a name, an address, a product picture
 * and a connect label whose text follows the entry's connect status. Callers change a status
 * through updateScanDeviceConnectStatus, which finds the entry by device and redraws the list.
 * Product pictures are looked up per address through ProductPicHelper and loaded with Glide. The
 * address is stored as a view tag so that a lookup answering after the row was rebound to another
 * device is ignored.
 */
package com.ixnevo.earbuds.ui.main.device.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.utils.ValueUtil;

import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

public class ScanDeviceAdapter extends BaseQuickAdapter<ScanDevice, BaseViewHolder> {

    public ScanDeviceAdapter() {
        super(R.layout.item_scan_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanDevice item) {
        // An entry without a Bluetooth device has nothing to show, so binding stops before any
        // view is touched.
        if(item == null || item.getDevice() == null) return;
        helper.setText(R.id.tv_item_scan_device_name, HealthUtil.getDeviceName(item.getDevice()));
        BleScanMessage bleScanMessage = item.getBleScanMessage();
        String address = item.getDevice().getAddress();
        // Unless the scan message reports device type 5, a non-empty EDR address from the
        // advertisement replaces the BLE address. The chosen address is both displayed and used as
        // the picture lookup key and view tag.
        if(bleScanMessage != null && bleScanMessage.getDeviceType() != 5){
            String edrAddr = bleScanMessage.getEdrAddr();
            if(edrAddr != null && !TextUtils.isEmpty(edrAddr)){
                address = edrAddr;
            }
        }
        helper.setText(R.id.tv_item_scan_device_mac, address);
        ImageView productImage = helper.getView(R.id.iv_item_scan_device_product_image);
        updateDeviceProduct(address, productImage, item);
        TextView statusTv = helper.getView(R.id.tv_item_scan_device_connect_status);
        //绑定状态，根据连接状态改变
        int connectStatus = item.getConnectStatus();
        // Status 1 reads connecting and 2 reads connected. Status 0 and any other value fall back
        // to the plain connect label, so a status of 3 also reads connect.
        switch (connectStatus) {
            case 1:
                statusTv.setText(R.string.status_connecting);
                break;
            case 2:
                statusTv.setText(R.string.status_connected);
                break;
            case 0:
            default:
                statusTv.setText(R.string.connect);
                break;
        }
        // Registers the status label as a clickable child, so taps on it reach the adapter's
        // child-click listener rather than the row click.
        addChildClickViewIds(R.id.tv_item_scan_device_connect_status);
        bindViewClickListener(helper, R.id.tv_item_scan_device_connect_status);
    }

    /**
     * 得到对应的扫描设备
     * @param device  bluetoothDevice
     * @return ScanDevice
     */
    public ScanDevice getItemByDevice(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        ScanDevice result = null;
        List<ScanDevice> list = getData();
        if (list.isEmpty()) {
            return null;
        }

        // Matching goes through BluetoothUtil.deviceEquals and stops at the first hit, so if one
        // device appears twice only the earlier entry is returned.
        for (ScanDevice scanDevice : list) {
            if (BluetoothUtil.deviceEquals(device, scanDevice.getDevice())) {
                result = scanDevice;
                break;
            }
        }
        return result;
    }

    /**
     * 更新扫描设备状态
     * @param device 设备
     * @param status 状态（0 = 未连接或断开连接；1 = 连接中；2 = 已连接）
     */
    public void updateScanDeviceConnectStatus(BluetoothDevice device, int status) {
        // Unknown devices are ignored. A hit changes the stored entry in place and redraws every
        // row, not only the changed one.
        if (device == null) return;
        ScanDevice scanDevice = getItemByDevice(device);
        if (scanDevice != null) {
            scanDevice.setConnectStatus(status);
            notifyDataSetChanged();
        }
    }

    //region - 更新设备商品图片
    private void updateImageView(Context context,ImageView imageView,String pic){
        if(imageView == null) return;
        // A null or empty URL shows the default earphone icon without starting a request. Glide's
        // error drawable covers URLs that fail to load.
        if(StringUtils.isEmpty(pic)){
            imageView.setImageResource(R.mipmap.ic_earphone_circle);
            return;
        }
        // URLs ending in .gif load as an animation and all others as a still bitmap. Both decode
        // at 54 dp square and cache only the source data on disk.
        if(pic.endsWith(".gif")){
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(pic)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(ValueUtil.dp2px(getContext(), 54),ValueUtil.dp2px(getContext(), 54))
                    .error(R.mipmap.ic_earphone_circle)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }else {
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(pic)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(ValueUtil.dp2px(getContext(), 54),ValueUtil.dp2px(getContext(), 54))
                    .error(R.mipmap.ic_earphone_circle)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    private void updateDeviceProduct(String mac,ImageView imageView,ScanDevice device){
        // The tag is set before the lookup starts so that both callbacks below can tell whether
        // this view still belongs to the same address.
        imageView.setTag(R.id.iv_item_scan_device_product_image, mac);
        int pid;
        int vid;
        // Type 1 takes pid and vid from the scan message and shows the default icon when that
        // message is missing. Type 2 reads the custom ids from its AB device. Any other type shows
        // the default icon without a lookup.
        switch (device.getManufacturers()){
            case 1://rcsp
                if(device.getBleScanMessage() == null){
                    updateImageView(getContext(), imageView, null);
                    return;
                }
                pid = device.getBleScanMessage().getPid();
                vid = device.getBleScanMessage().getUid();
                break;
            case 2://lx
                pid = device.getAbDevice().getCustomPid();
                vid = device.getAbDevice().getCustomVid();
                break;
            default:
                updateImageView(getContext(),imageView,null);
                return;
        }
        ProductPicHelper.getInstance().getProductPic(mac, pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean result) {
                // A different tag means the row has since been bound to another device, so this
                // late result is dropped.
                if(!TextUtils.equals(mac, (String) imageView.getTag(R.id.iv_item_scan_device_product_image))) return;
                updateImageView(getContext(),imageView,result.getLarge());
            }

            @Override
            public void onFailed(int code, String message) {
                if(!TextUtils.equals(mac, (String) imageView.getTag(R.id.iv_item_scan_device_product_image))) return;
                updateImageView(getContext(),imageView,null);
            }
        });
    }
    //endregion
}
