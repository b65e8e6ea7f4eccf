/*
 * Binding type for the fragment_feedback_processed layout, which exposes no view fields and
 * declares no variables. The static inflate and bind methods only pick the default component when
 * none is given and hand the layout resource id to ViewDataBinding, which produces a concrete
 * subclass through the protected constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Has no fields because the layout gives no view a binding slot and declares no variables.
 */
public abstract class FragmentFeedbackProcessedBinding extends ViewDataBinding {

    /**
     * Passes the component, root and local field count straight to ViewDataBinding.
     */
    protected FragmentFeedbackProcessedBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates with the default component; root receives the view only when attachToRoot is true.
     */
    @NonNull
    public static FragmentFeedbackProcessedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload taking an explicit component; the resource id selects the binding.
     */
    @NonNull
    @Deprecated
    public static FragmentFeedbackProcessedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeedbackProcessedBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_feedback_processed, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is detached.
     */
    @NonNull
    public static FragmentFeedbackProcessedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFeedbackProcessedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeedbackProcessedBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_feedback_processed, null, false, component);
    }
    /**
     * Wraps an existing view using the default component.
     */
    public static FragmentFeedbackProcessedBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast succeeds only when the view was inflated from fragment_feedback_processed.
     */
    @Deprecated
    public static FragmentFeedbackProcessedBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFeedbackProcessedBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_feedback_processed);
    }
}
