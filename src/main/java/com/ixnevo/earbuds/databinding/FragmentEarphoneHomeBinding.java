/*
 * Gives typed access to the fragment_earphone_home layout: a banner pager, a frame for child
 * content, the included top bar binding and a relative layout, plus one bindable view model. The
 * inflate and bind factories build an instance from the layout id or from an existing root view.
 * The overloads without a component fetch the default component and delegate to the deprecated
 * ones.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEarphoneHomeBinding extends ViewDataBinding {
    /**
     * Banner pager from the bannerview library, typed so callers can configure it directly.
     */
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager banner;
    /**
     * Container frame; the layout supplies only the view, and the caller decides what goes into
     * it.
     */
    @NonNull
    public final android.widget.FrameLayout flFragmentContent;
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar;
    @NonNull
    public final android.widget.RelativeLayout rlCheck;
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeViewModel mEarphoneHomeViewModel;

    protected FragmentEarphoneHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager banner
        , android.widget.FrameLayout flFragmentContent
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar
        , android.widget.RelativeLayout rlCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.flFragmentContent = flFragmentContent;
        this.layoutTopbar = layoutTopbar;
        this.rlCheck = rlCheck;
    }

    public abstract void setEarphoneHomeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeViewModel earphoneHomeViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeViewModel getEarphoneHomeViewModel() {
        return mEarphoneHomeViewModel;
    }

    @NonNull
    public static FragmentEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEarphoneHomeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_earphone_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the root to a container
        // itself.
        return ViewDataBinding.<FragmentEarphoneHomeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_earphone_home, null, false, component);
    }
    public static FragmentEarphoneHomeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEarphoneHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the generic bind result is cast to this type.
        return (FragmentEarphoneHomeBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_earphone_home);
    }
}
