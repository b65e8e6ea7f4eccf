/*
 * Abstract binding for the activity_login layout, holding ten view references plus a bindable
 * LoginViewModel. Its static inflate and bind methods create the binding through ViewDataBinding
 * for that layout. The no-component overloads pass DataBindingUtil's default component to the
 * deprecated ones, so every route ends in inflateInternal or bind with R.layout.activity_login.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout launcherContainer;

  @NonNull
  public final LinearLayoutCompat llUserService;

  @NonNull
  public final LinearLayoutCompat rlIdLogin;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHelloWelcome;

  @NonNull
  public final AppCompatTextView tvLoginByCode;

  @NonNull
  public final AppCompatTextView tvLoginByPassword;

  @NonNull
  public final View viewBaseLine;

  /**
   * Written by the subclass's setLoginViewModel and read back by getLoginViewModel; it is null
   * until a model is set.
   */
  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * Each view argument is stored unchanged in its final field, and _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView ivLogo, FrameLayout launcherContainer,
      LinearLayoutCompat llUserService, LinearLayoutCompat rlIdLogin, TextView tvContent,
      TextView tvHelloWelcome, AppCompatTextView tvLoginByCode, AppCompatTextView tvLoginByPassword,
      View viewBaseLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivLogo = ivLogo;
    this.launcherContainer = launcherContainer;
    this.llUserService = llUserService;
    this.rlIdLogin = rlIdLogin;
    this.tvContent = tvContent;
    this.tvHelloWelcome = tvHelloWelcome;
    this.tvLoginByCode = tvLoginByCode;
    this.tvLoginByPassword = tvLoginByPassword;
    this.viewBaseLine = viewBaseLine;
  }

  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root, as with LayoutInflater; either
   * way the binding is returned.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component, which the shorter overloads call.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the root view itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * For a view already inflated from activity_login; the result is cast to ActivityLoginBinding.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
