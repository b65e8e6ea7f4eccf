/*
 * Exposes the views of the fragment_hesse_home layout, including a nested binding for the included
 * storehouse-connected layout. It holds two variables: an HNSSEHomeViewModel and a D12Device. The
 * subclass passes in every view and the nested binding after mapping the inflated tree, and it
 * implements the two abstract setters. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with this layout's id; the shorter forms add
 * DataBindingUtil's default component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeViewModel;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;

public abstract class FragmentHesseHomeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout btnBoxCommer;
    @NonNull
    public final ConstraintLayout btnIvCompart;
    @NonNull
    public final ConstraintLayout btnIvMusic;
    @NonNull
    public final LinearLayout clMusic;
    @NonNull
    public final ImageView ivBgBoxCommer;
    @NonNull
    public final ImageView ivEarbuds;
    /**
     * A binding of the included layout rather than a plain view; the subclass keeps it in step
     * with this binding for rebinds, pending checks and lifecycle owner.
     */
    @NonNull
    public final LayoutHesseStorehouseConnectedBinding layoutHesseStorehouseConnected;
    /**
     * Shows the view model's device name once the subclass has run its bindings.
     */
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvTitleBoxCommer;
    @NonNull
    public final TextView tvTitleBoxNew;
    @NonNull
    public final TextView tvTitleMusic;
    /**
     * Both variables are set only through the abstract setters; their getters return null until a
     * setter runs.
     */
    @Bindable
    protected HNSSEHomeViewModel mHessEHomeViewModel;
    @Bindable
    protected D12Device mMHESSEDevice;

    /**
     * Stores the eleven references in parameter order; the subclass must pass them in that same
     * order.
     */
    protected FragmentHesseHomeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout btnBoxCommer, ConstraintLayout btnIvCompart,
            ConstraintLayout btnIvMusic, LinearLayout clMusic, ImageView ivBgBoxCommer,
            ImageView ivEarbuds,
            LayoutHesseStorehouseConnectedBinding layoutHesseStorehouseConnected,
            TextView tvDeviceName, TextView tvTitleBoxCommer, TextView tvTitleBoxNew,
            TextView tvTitleMusic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBoxCommer = btnBoxCommer;
        this.btnIvCompart = btnIvCompart;
        this.btnIvMusic = btnIvMusic;
        this.clMusic = clMusic;
        this.ivBgBoxCommer = ivBgBoxCommer;
        this.ivEarbuds = ivEarbuds;
        this.layoutHesseStorehouseConnected = layoutHesseStorehouseConnected;
        this.tvDeviceName = tvDeviceName;
        this.tvTitleBoxCommer = tvTitleBoxCommer;
        this.tvTitleBoxNew = tvTitleBoxNew;
        this.tvTitleMusic = tvTitleMusic;
    }

    public abstract void setHessEHomeViewModel(@Nullable HNSSEHomeViewModel hnsseHomeViewModel);

    @Nullable
    public HNSSEHomeViewModel getHessEHomeViewModel() {
        return mHessEHomeViewModel;
    }

    public abstract void setMHESSEDevice(@Nullable D12Device MHESSEDevice);

    @Nullable
    public D12Device getMHESSEDevice() {
        return mMHESSEDevice;
    }

    @NonNull
    public static FragmentHesseHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; root becomes the parent only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHesseHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHesseHomeBinding>inflateInternal(inflater, R.layout.fragment_hesse_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHesseHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHesseHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the returned root is not attached to any parent.
        return ViewDataBinding.<FragmentHesseHomeBinding>inflateInternal(inflater, R.layout.fragment_hesse_home, null, false, component);
    }

    @NonNull
    public static FragmentHesseHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHesseHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view whose layout is fragment_hesse_home, because the result is cast to
        // this type.
        return (FragmentHesseHomeBinding)bind(component, view, R.layout.fragment_hesse_home);
    }
}
