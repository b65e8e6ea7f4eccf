/*
 * Exposes the views of the fragment_permission_guide layout as typed final fields, plus one
 * bindable PermissionGuideViewModel slot. Callers get an instance through the static inflate or
 * bind methods. These pass the layout resource to the ViewDataBinding helpers, which build the
 * concrete subclass and hand it the views found in the layout. The view model is read through the
 * getter here, while writing it is left to the subclass's setter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPermissionGuideBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never changes afterward, so a
     * reference can be kept for the life of the binding.
     */
    @NonNull
    public final android.widget.ImageView ivCenter;
    @NonNull
    public final android.widget.ImageView ivStep;
    @NonNull
    public final android.widget.TextView tvAction1;
    @NonNull
    public final android.widget.TextView tvAction2;
    @NonNull
    public final android.widget.TextView tvComplete;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.mine.PermissionGuideViewModel mPermissionGuideViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; the subclass passes 0.
     */
    protected FragmentPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCenter
        , android.widget.ImageView ivStep
        , android.widget.TextView tvAction1
        , android.widget.TextView tvAction2
        , android.widget.TextView tvComplete
        , android.widget.TextView tvTips
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCenter = ivCenter;
        this.ivStep = ivStep;
        this.tvAction1 = tvAction1;
        this.tvAction2 = tvAction2;
        this.tvComplete = tvComplete;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    /**
     * Implemented by the subclass, which decides what storing a new view model triggers.
     */
    public abstract void setPermissionGuideViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.mine.PermissionGuideViewModel permissionGuideViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.mine.PermissionGuideViewModel getPermissionGuideViewModel() {
        return mPermissionGuideViewModel;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
     * parameters and the new view is not added to it.
     */
    @NonNull
    public static FragmentPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_permission_guide through inflateInternal, which returns the concrete
     * binding for that layout.
     */
    @NonNull
    @Deprecated
    public static FragmentPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPermissionGuideBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_permission_guide, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static FragmentPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPermissionGuideBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_permission_guide, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentPermissionGuideBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind looks the binding up by the layout id, so the cast holds only for a view inflated from
     * fragment_permission_guide.
     */
    @Deprecated
    public static FragmentPermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPermissionGuideBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_permission_guide);
    }
}
