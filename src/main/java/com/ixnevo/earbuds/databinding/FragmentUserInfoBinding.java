/*
 * Exposes the avatar image, the included top bar and the personal-info list of the
 * fragment_user_info layout, plus a user info view model slot. Static inflate and bind overloads
 * all reach ViewDataBinding with R.layout.fragment_user_info, so the subclass registered for that
 * layout builds the instance. View fields are fixed at construction. The model can change through
 * the abstract setter and is read with getUserInfoViewModel.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAvatar;
    /**
     * Holds the top bar's own binding, so callers reach its views through it rather than through
     * findViewById.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPersonalInfo;
    /**
     * Null until setUserInfoViewModel stores a model; the getter returns it without copying.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.main.mine.UserInfoViewModel mUserInfoViewModel;

    /**
     * The parameter order follows the field order (avatar, top bar, list), which is not the order
     * of the subclass's slot indices.
     */
    protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAvatar
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar
        , androidx.recyclerview.widget.RecyclerView rvPersonalInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.layoutTopbar = layoutTopbar;
        this.rvPersonalInfo = rvPersonalInfo;
    }

    /**
     * The subclass's setVariable forwards its matching id to this setter.
     */
    public abstract void setUserInfoViewModel(@Nullable com.ixnevo.earbuds.ui.main.mine.UserInfoViewModel userInfoViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.main.mine.UserInfoViewModel getUserInfoViewModel() {
        return mUserInfoViewModel;
    }

    /**
     * Uses the default component; passing attachToRoot true adds the inflated root to the given
     * parent at once.
     */
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_user_info, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the caller must attach the returned root to a container.
     */
    @NonNull
    @Deprecated
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_user_info, null, false, component);
    }
    /**
     * For a view already inflated from fragment_user_info; the result is cast to this type.
     */
    public static FragmentUserInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUserInfoBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_user_info);
    }
}
