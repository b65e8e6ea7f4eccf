/*
 * Gives all view models one base type bound to MyRepository; both constructors only pass their
 * arguments to BaseViewModel.
 */
package com.ixnevo.earbuds.ui.base;

import android.app.Application;

import com.ixnevo.earbuds.data.MyRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MyBaseViewModel extends BaseViewModel<MyRepository> {
    public MyBaseViewModel(Application application) {
        super(application);
    }

    public MyBaseViewModel(Application application, MyRepository model) {
        super(application, model);
    }
}
