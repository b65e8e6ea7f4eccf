/*
 * The view model for the advertising screen; it only passes the application and repository to
 * MyBaseViewModel and adds no state.
 */
package com.ixnevo.earbuds.ui.earphone.advertising;

import android.app.Application;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

public class AdvertisingViewModel extends MyBaseViewModel {
    public AdvertisingViewModel(Application application, MyRepository model) {
        super(application, model);
    }
}
