/*
 * Holds the guide's current step as LiveData that the fragment posts to and observes; steps are
 * numbered 1 to 4 in display order.
 */
package com.ixnevo.earbuds.ui.earphone.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

public class PermissionGuideViewModel extends MyBaseViewModel {
    public static final int STEP_LOCK = 1;
    public static final int STEP_BATTERY = 2;
    public static final int STEP_SELF_START = 3;
    public static final int STEP_POP = 4;

    /**
     * Starts at STEP_LOCK, so the first screen needs no post.
     */
    public MutableLiveData<Integer> currentStepMLD = new MutableLiveData<>(STEP_LOCK);


    public PermissionGuideViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);

    }
}
