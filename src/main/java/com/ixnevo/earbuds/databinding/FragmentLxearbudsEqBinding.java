/*
 * Exposes the views of the fragment_lxearbuds_eq layout (an EqualizerView, the included top bar
 * and a RecyclerView) together with an LxEarBudsEqViewModel reference. The static inflate and bind
 * methods pass this layout's id to ViewDataBinding. ViewDataBinding builds the concrete subclass,
 * which finds the views and passes them to the protected constructor. The view model is set
 * through the abstract setter and returned by getLxEarbudsEqViewModel.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLxearbudsEqBinding extends ViewDataBinding {
    @NonNull
    public final com.bluetrum.view.equalizerview.EqualizerView equalizerView;
    /**
     * The included top bar is a nested binding object, and its child views are reached through it.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Only the subclass setter writes this field, so it is null until a view model is set.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.LxEarBudsEqViewModel mLxEarbudsEqViewModel;

    protected FragmentLxearbudsEqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.bluetrum.view.equalizerview.EqualizerView equalizerView
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // _localFieldCount sizes ViewDataBinding's observed-field tracking. The subclass shown
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.equalizerView = equalizerView;
        this.layoutTopbar = layoutTopbar;
        this.recyclerView = recyclerView;
    }

    public abstract void setLxEarbudsEqViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.LxEarBudsEqViewModel lxEarbudsEqViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.lxearbuds.eq.LxEarBudsEqViewModel getLxEarbudsEqViewModel() {
        return mLxEarbudsEqViewModel;
    }

    @NonNull
    public static FragmentLxearbudsEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root only lends its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_lxearbuds_eq and returns the binding for its root
        // view.
        return ViewDataBinding.<FragmentLxearbudsEqBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_eq, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLxearbudsEqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root to a
        // container.
        return ViewDataBinding.<FragmentLxearbudsEqBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_eq, null, false, component);
    }
    public static FragmentLxearbudsEqBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLxearbudsEqBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view has to be the root of fragment_lxearbuds_eq.
        return (FragmentLxearbudsEqBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_eq);
    }
}
