/*
 * Exposes the four id'd views of fragment_search_bottom_main as final fields and holds one
 * bindable SearchBottomMainModel. The static inflate and bind methods pass this layout's resource
 * id to ViewDataBinding, which creates the concrete subclass. That subclass supplies the views to
 * the constructor here and implements the model setter. The getter returns whatever the subclass
 * last stored, or null.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchBottomMainBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor; btnToMaps holds a LinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout btnToMaps;
    @NonNull
    public final android.widget.ImageView icSearchLeftBtn;
    @NonNull
    public final android.widget.TextView tvNavigation;
    @NonNull
    public final android.widget.TextView tvNotConnected;
    /**
     * Null until the subclass setter stores a model; protected so only the binding classes write
     * it.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.search.SearchBottomMainModel mSearchBottomMainModel;

    /**
     * Stores the views in the order the subclass passes them; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected FragmentSearchBottomMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnToMaps
        , android.widget.ImageView icSearchLeftBtn
        , android.widget.TextView tvNavigation
        , android.widget.TextView tvNotConnected
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnToMaps = btnToMaps;
        this.icSearchLeftBtn = icSearchLeftBtn;
        this.tvNavigation = tvNavigation;
        this.tvNotConnected = tvNotConnected;
    }

    /**
     * The subclass accepts this model either directly or through setVariable with its id.
     */
    public abstract void setSearchBottomMainModel(@Nullable com.ixnevo.earbuds.ui.earphone.search.SearchBottomMainModel SearchBottomMainModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.search.SearchBottomMainModel getSearchBottomMainModel() {
        return mSearchBottomMainModel;
    }

    /**
     * Delegates with the default component; attachToRoot decides whether the new view is added to
     * root.
     */
    @NonNull
    public static FragmentSearchBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_search_bottom_main and returns the binding built for it.
     */
    @NonNull
    @Deprecated
    public static FragmentSearchBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchBottomMainBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_search_bottom_main, root, attachToRoot, component);
    }
    /**
     * With no parent, the root view's layout parameters are not resolved against a container.
     */
    @NonNull
    public static FragmentSearchBottomMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchBottomMainBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_search_bottom_main, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout.
     */
    public static FragmentSearchBottomMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks the binding up by the layout id, so the cast holds only for views of
     * fragment_search_bottom_main.
     */
    @Deprecated
    public static FragmentSearchBottomMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSearchBottomMainBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_search_bottom_main);
    }
}
