/*
 * Declares the binding for the local wallpaper screen. It holds the custom popup card views, the
 * local wallpaper list, the title texts and a nested binding for an included empty-state layout,
 * plus a PopupWindowViewModel slot that a subclass fills through setPopupWindowViewModel.
 * Instances come from the inflate overloads, which inflate R.layout.fragment_local_wallpaper, or
 * from bind on a view already built from that layout. The overloads without a component argument
 * forward DataBindingUtil's default component to the deprecated ones.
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
import com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel;

public abstract class FragmentLocalWallpaperBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clCustomPop;
    @NonNull
    public final RoundCornerImageView ivCustomPopImg;
    /**
     * This is a nested binding for an included layout, not a single view. It is annotated
     * nullable, unlike the view fields.
     */
    @Nullable
    public final LayoutEmptyWallpaperBinding layoutEmptyWallpaper;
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
     * getPopupWindowViewModel reads it back. The subclass writes it.
     */
    @Bindable
    protected PopupWindowViewModel mPopupWindowViewModel;

    /**
     * Parameters come in alphabetical name order, not layout order, so a subclass must match each
     * argument to its named parameter.
     */
    protected FragmentLocalWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clCustomPop, RoundCornerImageView ivCustomPopImg,
        LayoutEmptyWallpaperBinding layoutEmptyWallpaper, RelativeLayout rlCustomPopAdd,
        RecyclerView rvLocalWallpaper, TextView tvCustomPop, TextView tvCustomPopBtn,
        TextView tvCustomPopTitle, TextView tvLocalPop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCustomPop = clCustomPop;
        this.ivCustomPopImg = ivCustomPopImg;
        this.layoutEmptyWallpaper = layoutEmptyWallpaper;
        this.rlCustomPopAdd = rlCustomPopAdd;
        this.rvLocalWallpaper = rvLocalWallpaper;
        this.tvCustomPop = tvCustomPop;
        this.tvCustomPopBtn = tvCustomPopBtn;
        this.tvCustomPopTitle = tvCustomPopTitle;
        this.tvLocalPop = tvLocalPop;
    }

    /**
     * Abstract, so the concrete subclass decides what storing the model does to the dirty state.
     */
    public abstract void setPopupWindowViewModel(@Nullable PopupWindowViewModel popupWindowViewModel);

    @Nullable
    public PopupWindowViewModel getPopupWindowViewModel() {
        return mPopupWindowViewModel;
    }

    @NonNull
    public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding built for it, typed as this
        // class.
        return ViewDataBinding.<FragmentLocalWallpaperBinding>inflateInternal(inflater, R.layout.fragment_local_wallpaper, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the result is not attached and gets no container
        // layout parameters.
        return ViewDataBinding.<FragmentLocalWallpaperBinding>inflateInternal(inflater, R.layout.fragment_local_wallpaper, null, false, component);
    }

    public static FragmentLocalWallpaperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLocalWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from fragment_local_wallpaper.
        return (FragmentLocalWallpaperBinding)bind(component, view, R.layout.fragment_local_wallpaper);
    }
}
