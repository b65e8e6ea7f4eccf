/*
 * Binds the fragment_web layout, giving typed access to the included top bar, a progress bar and a
 * WebView; it declares no variables. The static inflate overloads and the bind overloads pick the
 * parent, the attach flag and the binding component. Each resolves through ViewDataBinding with
 * R.layout.fragment_web.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWebBinding extends ViewDataBinding {
    /**
     * The included top bar is exposed as its own binding object, not as a plain view.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar;
    @NonNull
    public final android.widget.ProgressBar pbWeb;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * The views are resolved by the subclass before this constructor runs, so it only assigns
     * them.
     */
    protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar
        , android.widget.ProgressBar pbWeb
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTopbar = layoutTopbar;
        this.pbWeb = pbWeb;
        this.webView = webView;
    }

    /**
     * Passes the default component; attachToRoot decides whether the root is added to the parent
     * immediately.
     */
    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_web, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Detached inflation: the parent is null and attachToRoot is false.
     */
    @NonNull
    @Deprecated
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_web, null, false, component);
    }
    /**
     * The view passed in must hold the fragment_web layout; the result is cast to this type.
     */
    public static FragmentWebBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWebBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_web);
    }
}
