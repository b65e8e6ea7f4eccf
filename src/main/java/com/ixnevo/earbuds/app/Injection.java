/*
 * Builds the app's two repositories from their data sources, obtaining each piece through its
 * class's getInstance.
 */
package com.ixnevo.earbuds.app;

import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.source.http.HttpDataSourceImpl;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.data.source.local.LocalDataSourceImpl;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceManagerApi;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.DefaultDeviceCommManager;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.DeviceRepository;

public class Injection {

    public static MyRepository provideMyRepository(){
        // The HTTP source wraps a CommonApiService made by the shared Retrofit client, and the
        // local source takes no arguments.
        return MyRepository.getInstance(HttpDataSourceImpl.getInstance(RetrofitClient.getInstance().create(CommonApiService.class)), LocalDataSourceImpl.getInstance());
    }
    public static DeviceRepository provideDeviceRepository(){
        // Pairs the device manager API with the default device communication manager.
        return DeviceRepository.getInstance(DeviceManagerApi.getInstance(), DefaultDeviceCommManager.getInstance());
    }
}
