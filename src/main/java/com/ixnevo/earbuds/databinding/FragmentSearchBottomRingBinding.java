/*
 * Exposes six views of fragment_search_bottom_ring, three ImageViews and three TextViews, as final
 * fields, and holds one bindable SearchBottomRingModel. The static inflate and bind methods route
 * through ViewDataBinding with this layout's resource id, which yields the concrete subclass. That
 * subclass passes the views into the constructor and implements the model setter. The getter
 * returns the last stored model, or null.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchBottomRingBinding extends ViewDataBinding {
    /**
     * The btnRing fields are ImageViews; each view field is assigned once in the constructor.
     */
    @NonNull
    public final android.widget.ImageView btnRingLeft;
    @NonNull
    public final android.widget.ImageView btnRingMiddle;
    @NonNull
    public final android.widget.ImageView btnRingRight;
    @NonNull
    public final android.widget.TextView tvRingLeft;
    @NonNull
    public final android.widget.TextView tvRingMiddle;
    @NonNull
    public final android.widget.TextView tvRingRight;
    /**
     * Written by the subclass setter; null until then.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.search.SearchBottomRingModel mSearchBottomRingModel;

    /**
     * Views are stored as given, so the parameter order must match the subclass's argument list.
     */
    protected FragmentSearchBottomRingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnRingLeft
        , android.widget.ImageView btnRingMiddle
        , android.widget.ImageView btnRingRight
        , android.widget.TextView tvRingLeft
        , android.widget.TextView tvRingMiddle
        , android.widget.TextView tvRingRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRingLeft = btnRingLeft;
        this.btnRingMiddle = btnRingMiddle;
        this.btnRingRight = btnRingRight;
        this.tvRingLeft = tvRingLeft;
        this.tvRingMiddle = tvRingMiddle;
        this.tvRingRight = tvRingRight;
    }

    /**
     * The subclass also routes setVariable with this model's id to this method.
     */
    public abstract void setSearchBottomRingModel(@Nullable com.ixnevo.earbuds.ui.earphone.search.SearchBottomRingModel SearchBottomRingModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.search.SearchBottomRingModel getSearchBottomRingModel() {
        return mSearchBottomRingModel;
    }

    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentSearchBottomRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates fragment_search_bottom_ring and returns its binding.
     */
    @NonNull
    @Deprecated
    public static FragmentSearchBottomRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchBottomRingBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_search_bottom_ring, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static FragmentSearchBottomRingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchBottomRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchBottomRingBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_search_bottom_ring, null, false, component);
    }
    /**
     * Wraps an existing view instead of inflating a new one.
     */
    public static FragmentSearchBottomRingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the view being the root of fragment_search_bottom_ring.
     */
    @Deprecated
    public static FragmentSearchBottomRingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSearchBottomRingBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_search_bottom_ring);
    }
}
