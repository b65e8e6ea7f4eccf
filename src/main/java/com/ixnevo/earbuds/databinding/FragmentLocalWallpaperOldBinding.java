/*
 * Declares the binding for the fragment_local_wallpaper_old layout. It carries the same popup card
 * views, wallpaper list and titles as FragmentLocalWallpaperBinding, but no included empty-state
 * binding. Its model slot holds an OldPopupWindowViewModel, which a subclass stores through
 * setPopupWindowViewModel. Instances come from the inflate overloads or from bind on a view built
 * from that layout. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;
import com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel;

public abstract class FragmentLocalWallpaperOldBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clCustomPop;
    @NonNull
    public final RoundCornerImageView ivCustomPopImg;
    @NonNull
    public final RelativeLayout rlCustomPopAdd;
    @NonNull
    public final RecyclerView rvLocalWallpaper;
    @NonNull
    public final TextView tvCustomPop;
    @NonNull
    public final TextView tvCustomPopBtn;
    @NonNull
    public final TextView tvCustomPopTitle;
    @NonNull
    public final TextView tvLocalPop;
    /**
     * The field name matches the newer binding, but the type is OldPopupWindowViewModel, so the
     * two bindings cannot share a model instance.
     */
    @Bindable
    protected OldPopupWindowViewModel mPopupWindowViewModel;

    /**
     * Parameters follow alphabetical field order, and a subclass must pass each view in that
     * position.
     */
    protected FragmentLocalWallpaperOldBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clCustomPop, RoundCornerImageView ivCustomPopImg,
        RelativeLayout rlCustomPopAdd, RecyclerView rvLocalWallpaper, TextView tvCustomPop,
        TextView tvCustomPopBtn, TextView tvCustomPopTitle, TextView tvLocalPop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCustomPop = clCustomPop;
        this.ivCustomPopImg = ivCustomPopImg;
        this.rlCustomPopAdd = rlCustomPopAdd;
        this.rvLocalWallpaper = rvLocalWallpaper;
        this.tvCustomPop = tvCustomPop;
        this.tvCustomPopBtn = tvCustomPopBtn;
        this.tvCustomPopTitle = tvCustomPopTitle;
        this.tvLocalPop = tvLocalPop;
    }

    /**
     * Abstract, so the concrete subclass decides whether storing the model affects rebinding.
     */
    public abstract void setPopupWindowViewModel(@Nullable OldPopupWindowViewModel popupWindowViewModel);

    @Nullable
    public OldPopupWindowViewModel getPopupWindowViewModel() {
        return mPopupWindowViewModel;
    }

    @NonNull
    public static FragmentLocalWallpaperOldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocalWallpaperOldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_local_wallpaper_old and returns its binding typed as
        // this class.
        return ViewDataBinding.<FragmentLocalWallpaperOldBinding>inflateInternal(inflater, R.layout.fragment_local_wallpaper_old, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLocalWallpaperOldBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocalWallpaperOldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false mean the root is neither attached nor given container layout
        // parameters.
        return ViewDataBinding.<FragmentLocalWallpaperOldBinding>inflateInternal(inflater, R.layout.fragment_local_wallpaper_old, null, false, component);
    }

    public static FragmentLocalWallpaperOldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLocalWallpaperOldBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_local_wallpaper_old.
        return (FragmentLocalWallpaperOldBinding)bind(component, view, R.layout.fragment_local_wallpaper_old);
    }
}
