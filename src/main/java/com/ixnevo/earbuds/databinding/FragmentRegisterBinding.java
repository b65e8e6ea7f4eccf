/*
 * Holds typed references to the views of the fragment_register layout, plus two nested bindings
 * for its included toolbar and SMS code layouts. It keeps a bindable LoginViewModel slot and
 * static factories that inflate the layout or bind an inflated view. The plain factories forward
 * to the deprecated ones with DataBindingUtil's default component, and those call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_register. The concrete subclass
 * supplies all fields through the protected constructor and implements setLoginViewModel.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.login.LoginViewModel;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout clRegisterCountry;

  @NonNull
  public final ConstraintLayout clRegisterPassword;

  @NonNull
  public final EditText etRegisterPassword;

  /**
   * The included toolbar is exposed as a LayoutToolbarBinding. The subclass registers it as
   * contained and hands it the view model's toolbarViewModel during binding passes.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final AppCompatImageView ivCountryFlag;

  @NonNull
  public final AppCompatImageView ivLeftPwd;

  @NonNull
  public final ImageView ivRegisterCountryRight;

  @NonNull
  public final ImageView ivRegisterHidePassword;

  /**
   * The binding of the included SMS code layout. The subclass passes it the view model's
   * smsCodeViewModel whenever the view model is set or everything is invalidated.
   */
  @NonNull
  public final LayoutGetSmsCodeBinding layoutSmsCode;

  @NonNull
  public final LinearLayoutCompat llUserService;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHelloWelcome;

  @NonNull
  public final TextView tvRegisterCountry;

  /**
   * Assigned by the subclass's setLoginViewModel, which also marks the binding dirty and requests
   * a rebind. getLoginViewModel returns it, and it is null until set.
   */
  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * The subclass passes 2 as _localFieldCount, one for each included binding it observes. All
   * sixteen view and binding arguments are stored in the public final fields as given.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnRegister, CheckBox checkbox, ConstraintLayout clRegisterCountry,
      ConstraintLayout clRegisterPassword, EditText etRegisterPassword,
      LayoutToolbarBinding include, AppCompatImageView ivCountryFlag,
      AppCompatImageView ivLeftPwd, ImageView ivRegisterCountryRight,
      ImageView ivRegisterHidePassword, LayoutGetSmsCodeBinding layoutSmsCode,
      LinearLayoutCompat llUserService, View topView, TextView tvContent, TextView tvHelloWelcome,
      TextView tvRegisterCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.checkbox = checkbox;
    this.clRegisterCountry = clRegisterCountry;
    this.clRegisterPassword = clRegisterPassword;
    this.etRegisterPassword = etRegisterPassword;
    this.include = include;
    this.ivCountryFlag = ivCountryFlag;
    this.ivLeftPwd = ivLeftPwd;
    this.ivRegisterCountryRight = ivRegisterCountryRight;
    this.ivRegisterHidePassword = ivRegisterHidePassword;
    this.layoutSmsCode = layoutSmsCode;
    this.llUserService = llUserService;
    this.topView = topView;
    this.tvContent = tvContent;
    this.tvHelloWelcome = tvHelloWelcome;
    this.tvRegisterCountry = tvRegisterCountry;
  }

  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Root and attachToRoot follow LayoutInflater's usual rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the layout_ attributes on the layout's root element are
    // not turned into layout parameters.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_register. The looked-up binding is cast to
    // this type.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
