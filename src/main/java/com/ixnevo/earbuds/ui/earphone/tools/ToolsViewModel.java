/*
 * Holds which tool the tools screen shows, as one of two integer codes in LiveData that the
 * fragment posts on tab changes and observes to swap media.
 */
package com.ixnevo.earbuds.ui.earphone.tools;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

public class ToolsViewModel extends MyBaseViewModel {

    public static final int TOOL_CLEANNING = 1;
    public static final int TOOL_DRAINAGE = 2;

    public MutableLiveData<Integer> toolTypeMLD = new MutableLiveData<>();

    public ToolsViewModel(Application application, MyRepository model) {
        super(application, model);
    }
}
