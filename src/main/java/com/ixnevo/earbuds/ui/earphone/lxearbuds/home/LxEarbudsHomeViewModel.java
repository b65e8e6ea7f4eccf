/*
 * Home-screen view model that, on top of its base class, adds a noise-control mode holder, access
 * to the repository's shared earbud battery LiveData, and a formatted firmware version string.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.home;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;

public class LxEarbudsHomeViewModel extends LxBaseViewModel {

    /**
     * Starts at mode 0; the fragment posts each mode the device reports into it.
     */
    public MutableLiveData<Byte> ancModeMLD = new MutableLiveData<>((byte) 0);

    public LxEarbudsHomeViewModel(Application app, MyRepository model) {
        super(app, model);
    }

    public MutableLiveData<DeviceBatteryInfo> getConnectEarbudsBatteryInfo() {
        // Returns the repository's own LiveData, so battery records posted here are shared beyond
        // this screen.
        return model.connectEarbudsBatteryInfo;
    }

    /**
     * 获取固件版本号
     *
     * @return 由版本整数的四个字节格式化得到的版本字符串，无版本时为空字符串
     */
    public String getFirmwareVersion() {
        String version = "";
        Integer versionInt = getDeviceFirmwareVersion().getValue();
        if (versionInt != null) {
            // Splits the int into four bytes, high byte first; for example, 0x01020304 gives 1, 2,
            // 3, 4. The 0x0FF mask undoes sign extension, so a top byte of 0xFF gives 255 and not
            // -1.
            int v1 = (versionInt >> 24) & 0x0FF;
            int v2 = (versionInt >> 16) & 0x0FF;
            int v3 = (versionInt >> 8) & 0x0FF;
            int v4 = (versionInt) & 0x0FF;
            version = getApplication().getString(R.string.lanxun_firmware_version, v1, v2, v3, v4);
        }
        return version;
    }

}
