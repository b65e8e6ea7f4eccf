/*
 * Binding type for the fragment_feedback_progress layout, which exposes no view fields and
 * declares no variables. The inflate and bind methods default the component when none is given and
 * pass the layout resource id to ViewDataBinding, which produces a concrete subclass through the
 * protected constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fieldless because the layout gives no view a binding slot and declares no variables.
 */
public abstract class FragmentFeedbackProgressBinding extends ViewDataBinding {

    /**
     * Forwards its arguments unchanged to ViewDataBinding.
     */
    protected FragmentFeedbackProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component; the view joins root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentFeedbackProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant with a caller-chosen component; the resource id picks the binding.
     */
    @NonNull
    @Deprecated
    public static FragmentFeedbackProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeedbackProgressBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_feedback_progress, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, leaving the view detached.
     */
    @NonNull
    public static FragmentFeedbackProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFeedbackProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeedbackProgressBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_feedback_progress, null, false, component);
    }
    /**
     * Binds an already inflated view with the default component.
     */
    public static FragmentFeedbackProgressBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Valid only for a view inflated from fragment_feedback_progress, as the cast assumes.
     */
    @Deprecated
    public static FragmentFeedbackProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFeedbackProgressBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_feedback_progress);
    }
}
