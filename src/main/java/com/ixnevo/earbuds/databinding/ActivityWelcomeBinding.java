/*
 * Declares the welcome screen's binding type: the four views it exposes and a bindable
 * WelcomeViewModel slot whose setter a subclass supplies. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_welcome. The bind overloads cast what
 * ViewDataBinding.bind returns for that same layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which do the work.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.welcome.WelcomeViewModel;
import com.zhpan.bannerview.BannerViewPager;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView ivBigLogo;

  @NonNull
  public final TextView tvExperienceNow;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Holds the model for the subclass's setter; getWelcomeViewModel returns it as is, so it is null
   * until a model is set.
   */
  @Bindable
  protected WelcomeViewModel mWelcomeViewModel;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount goes straight to the
   * base class unchanged.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView, ImageView ivBigLogo, TextView tvExperienceNow,
      TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.ivBigLogo = ivBigLogo;
    this.tvExperienceNow = tvExperienceNow;
    this.tvWelcome = tvWelcome;
  }

  public abstract void setWelcomeViewModel(@Nullable WelcomeViewModel welcomeViewModel);

  @Nullable
  public WelcomeViewModel getWelcomeViewModel() {
    return mWelcomeViewModel;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false a non-null root still supplies layout parameters to the inflated
    // view without attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view gets no container layout parameters and is not
    // attached.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_welcome layout.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
