/*
 * Declares the binding type for fragment_destroy_account. It exposes the confirm button, the
 * included SMS-code sub-binding and the top bar sub-binding, plus one bindable LoginViewModel.
 * Instances come from the inflate and bind factories, and a subclass supplies the views and
 * implements setLoginViewModel.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.login.LoginViewModel;

public abstract class FragmentDestroyAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LayoutGetSmsCodeBinding layoutSmsCode;

  @NonNull
  public final ViewTopbarBinding viewTopbar;

  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * The argument order must match the subclass call: button, then SMS-code binding, then top bar.
   */
  protected FragmentDestroyAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnConfirm, LayoutGetSmsCodeBinding layoutSmsCode,
      ViewTopbarBinding viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.layoutSmsCode = layoutSmsCode;
    this.viewTopbar = viewTopbar;
  }

  /**
   * This setter is abstract so the subclass can mark bindings dirty and forward part of the model
   * to the included SMS-code layout.
   */
  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static FragmentDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_destroy_account, attaching it to root only when attachToRoot is true, and
    // returns the binding tied to its root view.
    return ViewDataBinding.<FragmentDestroyAccountBinding>inflateInternal(inflater, R.layout.fragment_destroy_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDestroyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached.
    return ViewDataBinding.<FragmentDestroyAccountBinding>inflateInternal(inflater, R.layout.fragment_destroy_account, null, false, component);
  }

  public static FragmentDestroyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDestroyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id. The cast is needed because the base bind returns a
    // plain ViewDataBinding.
    return (FragmentDestroyAccountBinding)bind(component, view, R.layout.fragment_destroy_account);
  }
}
