package com.ixnevo.earbuds.ui.base.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * A view model that also drives the shared toolbar (layout_toolbar): its title, right text and
 * icon, bottom line, and clicks. Back closes the screen the toolbar is on.
 */
public class ToolbarViewModel<M> extends MyBaseViewModel {
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("");
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rightIconVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt bottomLineVisibleObservable = new ObservableInt(View.VISIBLE);
    public ToolbarViewModel toolbarViewModel = this;

    public BindingCommand backOnClick = new BindingCommand(() -> {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            activity.finish();
        }
    });
    public BindingCommand rightTextOnClick;
    public BindingCommand rightIconOnClick;

    public ToolbarViewModel(Application application, MyRepository model) {
        super(application, model);
    }
}
