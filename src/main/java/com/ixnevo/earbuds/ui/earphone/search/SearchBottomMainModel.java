/*
 * View model for the bottom main panel. It passes the application and repository to
 * MyBaseViewModel and adds no state.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

public class SearchBottomMainModel extends MyBaseViewModel {

    public SearchBottomMainModel(@NonNull Application application, MyRepository model) {
        super(application, model);

    }
}
