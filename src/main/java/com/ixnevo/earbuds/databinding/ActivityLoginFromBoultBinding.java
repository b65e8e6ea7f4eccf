/*
 * Abstract binding for activity_login_from_boult, exposing one FrameLayout and a bindable
 * LoginFromBoultModel. Its inflate and bind overloads resolve to ViewDataBinding with that layout
 * id, and the short forms fill in DataBindingUtil's default component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.login.LoginFromBoultModel;

public abstract class ActivityLoginFromBoultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout launcherContainer;

  /**
   * Typed LoginFromBoultModel; the subclass's setLoginViewModel writes it and getLoginViewModel
   * reads it, and it is null until set.
   */
  @Bindable
  protected LoginFromBoultModel mLoginViewModel;

  /**
   * launcherContainer is stored as given; in the implementation it is the layout's root view.
   */
  protected ActivityLoginFromBoultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout launcherContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.launcherContainer = launcherContainer;
  }

  public abstract void setLoginViewModel(@Nullable LoginFromBoultModel loginViewModel);

  @Nullable
  public LoginFromBoultModel getLoginViewModel() {
    return mLoginViewModel;
  }

  /**
   * attachToRoot decides whether the new view is added to root; the binding is returned in both
   * cases.
   */
  @NonNull
  public static ActivityLoginFromBoultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginFromBoultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginFromBoultBinding>inflateInternal(inflater, R.layout.activity_login_from_boult, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ActivityLoginFromBoultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginFromBoultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginFromBoultBinding>inflateInternal(inflater, R.layout.activity_login_from_boult, null, false, component);
  }

  /**
   * Binds an existing view from activity_login_from_boult and casts the result to this type.
   */
  public static ActivityLoginFromBoultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginFromBoultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginFromBoultBinding)bind(component, view, R.layout.activity_login_from_boult);
  }
}
