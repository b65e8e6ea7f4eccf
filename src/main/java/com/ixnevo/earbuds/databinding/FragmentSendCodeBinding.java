/*
 * Exposes typed, non-null references to the TextInputEditText and the four text views of the
 * fragment_send_code layout, with no bindable variable. A subclass passes the views to the
 * protected constructor once it has mapped them. Callers obtain instances through the static
 * inflate and bind factories, which all resolve to ViewDataBinding with this layout's resource id.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSendCodeBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText tieValue;
    @NonNull
    public final android.widget.TextView tvClick;
    @NonNull
    public final android.widget.TextView tvCopeCountDown;
    @NonNull
    public final android.widget.TextView tvCopeResent;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Only stores what the subclass found. The subclass must pass the views in this parameter
     * order, because each one lands in the field of the same position.
     */
    protected FragmentSendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText tieValue
        , android.widget.TextView tvClick
        , android.widget.TextView tvCopeCountDown
        , android.widget.TextView tvCopeResent
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tieValue = tieValue;
        this.tvClick = tvClick;
        this.tvCopeCountDown = tvCopeCountDown;
        this.tvCopeResent = tvCopeResent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates, with the library's default component, to the overload that does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_send_code under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<FragmentSendCodeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_send_code, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the parentless overload with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new view is left unattached.
        return ViewDataBinding.<FragmentSendCodeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_send_code, null, false, component);
    }
    public static FragmentSendCodeBinding bind(@NonNull View view) {
        // Binds to an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSendCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the fragment_send_code layout id. The cast requires the view to
        // come from that layout.
        return (FragmentSendCodeBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_send_code);
    }
}
