/*
 * Exposes the views of the fragment_earphone_record layout as typed final fields, and holds one
 * bindable EarphoneRecordViewModel variable. The top bar arrives as its own ViewTopbarBinding, so
 * its inner views are reached through that object rather than as fields here. The inflate and bind
 * methods go through ViewDataBinding, which produces a concrete subclass, passes it the resolved
 * views through the protected constructor, and leaves the setter for the view model to that
 * subclass.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so the variable setter comes from a subclass; the four view fields are final and set
 * once in the constructor.
 */
public abstract class FragmentEarphoneRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivStartRecord;
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecord;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;
    /**
     * Holds the view model; the getter reads it directly and only a subclass setter writes it.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.record.EarphoneRecordViewModel mEarphoneRecordViewModel;

    /**
     * layoutTopbar is a binding object for the included top bar, not a raw View; the other three
     * arguments are views the caller has already cast.
     */
    protected FragmentEarphoneRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivStartRecord
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar
        , androidx.recyclerview.widget.RecyclerView rvRecord
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStartRecord = ivStartRecord;
        this.layoutTopbar = layoutTopbar;
        this.rvRecord = rvRecord;
        this.swipe = swipe;
    }

    /**
     * Implemented by the subclass; the view model may be null.
     */
    public abstract void setEarphoneRecordViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.record.EarphoneRecordViewModel earphoneRecordViewModel);
    /**
     * Returns the last value set, or null before any set.
     */
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.record.EarphoneRecordViewModel getEarphoneRecordViewModel() {
        return mEarphoneRecordViewModel;
    }

    /**
     * Inflates with the default DataBindingComponent and attaches the result to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentEarphoneRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload taking an explicit component; the layout resource id lets
     * ViewDataBinding choose the binding class.
     */
    @NonNull
    @Deprecated
    public static FragmentEarphoneRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEarphoneRecordBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_earphone_record, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is detached and gets no parent layout params.
     */
    @NonNull
    public static FragmentEarphoneRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEarphoneRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEarphoneRecordBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_earphone_record, null, false, component);
    }
    /**
     * Wraps an already inflated fragment_earphone_record view with the default component.
     */
    public static FragmentEarphoneRecordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view inflated from this layout, since ViewDataBinding.bind selects
     * the binding by that layout id.
     */
    @Deprecated
    public static FragmentEarphoneRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEarphoneRecordBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_earphone_record);
    }
}
