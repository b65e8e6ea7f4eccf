/*
 * Exposes the views of the fragment_edit_content layout, an EditText and an included top bar,
 * together with one bindable EditContentViewModel. The top bar is held as a nested
 * ViewTopbarBinding rather than as a raw view. The inflate and bind methods resolve everything
 * through ViewDataBinding, which produces a concrete subclass and passes it the views through the
 * protected constructor; that subclass supplies the view model setter.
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
 * Abstract so the variable setter is supplied by a subclass; both view fields are final.
 */
public abstract class FragmentEditContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding viewTopbar;
    /**
     * Holds the view model; only a subclass setter writes it.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.record.EditContentViewModel mEditContentViewModel;

    /**
     * Stores the text field and the top bar binding exactly as given; the local field count goes
     * to ViewDataBinding.
     */
    protected FragmentEditContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etContent
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding viewTopbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.viewTopbar = viewTopbar;
    }

    /**
     * Subclass-implemented; null is an accepted value.
     */
    public abstract void setEditContentViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.record.EditContentViewModel editContentViewModel);
    /**
     * Yields the most recent value set, or null if none has been.
     */
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.record.EditContentViewModel getEditContentViewModel() {
        return mEditContentViewModel;
    }

    /**
     * Inflates with the default component, attaching to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentEditContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated form with a caller-chosen component; the layout resource id selects the binding
     * class.
     */
    @NonNull
    @Deprecated
    public static FragmentEditContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditContentBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_edit_content, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static FragmentEditContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEditContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditContentBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_edit_content, null, false, component);
    }
    /**
     * Wraps an existing view with the default component.
     */
    public static FragmentEditContentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is valid only for a view inflated from fragment_edit_content.
     */
    @Deprecated
    public static FragmentEditContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEditContentBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_edit_content);
    }
}
