/*
 * Builds its own SearchDeviceViewModel from the same application and repository and forwards play
 * to it. The ring fragments call their injected view model directly instead.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

public class SearchBottomRingModel extends MyBaseViewModel {
    /**
     * Assigned in the constructor, so play always has an instance.
     */
    SearchDeviceViewModel SearchDeviceViewModel= null;
    public SearchBottomRingModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        SearchDeviceViewModel = new SearchDeviceViewModel(application, model);

    }

    public void play(int way){
        SearchDeviceViewModel.playSound(way);
    }
}
