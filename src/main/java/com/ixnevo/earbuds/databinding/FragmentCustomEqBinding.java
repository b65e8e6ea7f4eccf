/*
 * Declares the view handles and the EqViewModel slot for the fragment_custom_eq layout, with
 * inflate and bind entry points that all pass that layout to ViewDataBinding. A subclass supplies
 * the views through the constructor, which stores each one in a public final field, and implements
 * setEqViewModel. The getter returns the last stored model, and the top bar is held as its own
 * ViewTopbarBinding.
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
 * Abstract because only a subclass maps the inflated views onto the constructor parameters.
 */
public abstract class FragmentCustomEqBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final ViewTopbarBinding layoutTopbar;
    @NonNull
    public final android.widget.LinearLayout llReset;
    @NonNull
    public final com.ixnevo.earbuds.ui.widget.ViewPager2RecycleView rvVsbs;
    @NonNull
    public final android.widget.TextView tvGain0;
    @NonNull
    public final android.widget.TextView tvGain12;
    @NonNull
    public final android.widget.TextView tvGainNegative12;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.eq.EqViewModel mEqViewModel;

    /**
     * Parameters are stored in the order given. Several share the TextView type, so a caller that
     * mixes up their order puts views in the wrong fields without any type error.
     */
    protected FragmentCustomEqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContent, ViewTopbarBinding layoutTopbar
        , android.widget.LinearLayout llReset, com.ixnevo.earbuds.ui.widget.ViewPager2RecycleView rvVsbs
        , android.widget.TextView tvGain0, android.widget.TextView tvGain12
        , android.widget.TextView tvGainNegative12, android.widget.TextView tvSave
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.layoutTopbar = layoutTopbar;
        this.llReset = llReset;
        this.rvVsbs = rvVsbs;
        this.tvGain0 = tvGain0;
        this.tvGain12 = tvGain12;
        this.tvGainNegative12 = tvGainNegative12;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.eq.EqViewModel getEqViewModel() {
        return mEqViewModel;
    }
    /**
     * Accepts null, in which case getEqViewModel returns null.
     */
    public abstract void setEqViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.eq.EqViewModel eqViewModel);
    /**
     * Uses the default component. With attachToRoot true, the inflated layout is added to root.
     */
    @NonNull
    public static FragmentCustomEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take the component directly and inflate fragment_custom_eq.
     */
    @NonNull
    @Deprecated
    public static FragmentCustomEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCustomEqBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_custom_eq, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentCustomEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCustomEqBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_custom_eq, root, attachToRoot, component);
    }
    /**
     * The view must be a fragment_custom_eq root, because the result is cast to this type.
     */
    public static FragmentCustomEqBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomEqBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCustomEqBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_custom_eq);
    }
}
