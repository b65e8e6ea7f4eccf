/*
 * Binds the fragment_video_cut layout, which exposes a single trimmer view and declares no
 * variables. The inflate and bind overloads differ only in whether a parent, an attach flag and a
 * binding component are supplied. Each one resolves to ViewDataBinding with
 * R.layout.fragment_video_cut.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoCutBinding extends ViewDataBinding {
    /**
     * The only view exposed by this binding; it is resolved once by the subclass and never
     * replaced.
     */
    @NonNull
    public final com.ixnevo.earbuds.ui.custormview.video.VideoTrimmerView trimmerView;

    protected FragmentVideoCutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixnevo.earbuds.ui.custormview.video.VideoTrimmerView trimmerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trimmerView = trimmerView;
    }

    /**
     * Forwards to the four-argument form with the default component, so both produce the same kind
     * of binding.
     */
    @NonNull
    public static FragmentVideoCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVideoCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoCutBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_video_cut, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null root and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static FragmentVideoCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoCutBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_video_cut, null, false, component);
    }
    /**
     * Reuses a view inflated elsewhere from fragment_video_cut instead of creating a new one.
     */
    public static FragmentVideoCutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVideoCutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentVideoCutBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_video_cut);
    }
}
