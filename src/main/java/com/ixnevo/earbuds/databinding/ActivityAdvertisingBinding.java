/*
 * Holds the views of the advertising screen layout as public final fields, together with a
 * bindable AdvertisingViewModel that only the concrete subclass can set. Each static factory
 * either inflates R.layout.activity_advertising or binds an existing view through ViewDataBinding,
 * which builds the implementation class for that layout and casts the result to this type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.advertising.AdvertisingViewModel;

public abstract class ActivityAdvertisingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adView;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSkip;

  /**
   * Written only by the subclass's setAdvertisingViewModel; the getter below returns null until
   * that setter has run.
   */
  @Bindable
  protected AdvertisingViewModel mAdvertisingViewModel;

  /**
   * The subclass passes in the views it found in the inflated hierarchy, in this parameter order,
   * and the number of observable fields it watches.
   */
  protected ActivityAdvertisingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adView, ConstraintLayout clRootView, LinearLayout llSkip, RelativeLayout rlInfo,
      TextView tvInfo, TextView tvNum, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.clRootView = clRootView;
    this.llSkip = llSkip;
    this.rlInfo = rlInfo;
    this.tvInfo = tvInfo;
    this.tvNum = tvNum;
    this.tvSkip = tvSkip;
  }

  public abstract void setAdvertisingViewModel(@Nullable AdvertisingViewModel advertisingViewModel);

  @Nullable
  public AdvertisingViewModel getAdvertisingViewModel() {
    return mAdvertisingViewModel;
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so when it is true the root view is added to root
    // and root's layout params apply.
    return ViewDataBinding.<ActivityAdvertisingBinding>inflateInternal(inflater, R.layout.activity_advertising, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root is inflated without layout params from any
    // parent and is not attached.
    return ViewDataBinding.<ActivityAdvertisingBinding>inflateInternal(inflater, R.layout.activity_advertising, null, false, component);
  }

  public static ActivityAdvertisingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvertisingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding; the cast fails if the view was not inflated from
    // activity_advertising.
    return (ActivityAdvertisingBinding)bind(component, view, R.layout.activity_advertising);
  }
}
