/*
 * An editor view model that reuses RecordResultViewModel's record loading and upload calls and
 * only supplies the repository constructor.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixnevo.earbuds.data.MyRepository;

public class EditContentViewModel extends RecordResultViewModel {

    public EditContentViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

}
