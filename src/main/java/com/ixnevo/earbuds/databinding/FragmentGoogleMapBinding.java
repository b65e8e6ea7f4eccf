/*
 * Holds the views and the search-device view model of the fragment_google_map layout. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id.
 * The shorter overloads only add DataBindingUtil's default component, so callers get back a
 * subclass instance whose views are already looked up.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel;

public abstract class FragmentGoogleMapBinding extends ViewDataBinding {

    /**
     * Annotated non-null; the subclass passes in the FrameLayout it found under id fl_google_map.
     */
    @NonNull
    public final FrameLayout flGoogleMap;
    /**
     * Protected so the subclass setter can assign it; the getter below returns it unchanged and
     * gives null until a setter call.
     */
    @Bindable
    protected SearchDeviceViewModel mSearchDeviceViewModel;

    protected FragmentGoogleMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flGoogleMap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flGoogleMap = flGoogleMap;
    }

    public abstract void setSearchDeviceViewModel(@Nullable SearchDeviceViewModel searchDeviceViewModel);

    @Nullable
    public SearchDeviceViewModel getSearchDeviceViewModel() {
        return mSearchDeviceViewModel;
    }

    @NonNull
    public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; if attachToRoot is true, the inflated tree is also
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGoogleMapBinding>inflateInternal(inflater, R.layout.fragment_google_map, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the inflated root gets no layout
        // params from a container.
        return ViewDataBinding.<FragmentGoogleMapBinding>inflateInternal(inflater, R.layout.fragment_google_map, null, false, component);
    }

    @NonNull
    public static FragmentGoogleMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoogleMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from fragment_google_map.
        return (FragmentGoogleMapBinding)bind(component, view, R.layout.fragment_google_map);
    }
}
