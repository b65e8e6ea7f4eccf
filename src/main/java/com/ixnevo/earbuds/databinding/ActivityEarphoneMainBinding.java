/*
 * Exposes the views of the main earphone screen: a bottom navigation bar, a ViewPager2, the root
 * ConstraintLayout and a nested ViewToolbarBinding for the toolbar. It also holds a bindable
 * EarphoneMainViewModel that only the concrete subclass can set. The static factories inflate or
 * bind R.layout.activity_earphone_main through ViewDataBinding, which creates the implementation
 * class for that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityEarphoneMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnvHomeBottomBar;

  @NonNull
  public final ConstraintLayout clRootView;

  /**
   * The toolbar's views are reached through this nested binding rather than as fields of their own
   * here.
   */
  @NonNull
  public final ViewToolbarBinding toolbarHome;

  @NonNull
  public final ViewPager2 vpEarphoneHome;

  /**
   * Null until setEarphoneMainViewModel is called on the subclass; the getter returns the stored
   * reference.
   */
  @Bindable
  protected EarphoneMainViewModel mEarphoneMainViewModel;

  /**
   * The subclass builds toolbarHome itself from the toolbar's root view before it calls this
   * constructor.
   */
  protected ActivityEarphoneMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnvHomeBottomBar, ConstraintLayout clRootView,
      ViewToolbarBinding toolbarHome, ViewPager2 vpEarphoneHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnvHomeBottomBar = bnvHomeBottomBar;
    this.clRootView = clRootView;
    this.toolbarHome = toolbarHome;
    this.vpEarphoneHome = vpEarphoneHome;
  }

  public abstract void setEarphoneMainViewModel(@Nullable EarphoneMainViewModel earphoneMainViewModel);

  @Nullable
  public EarphoneMainViewModel getEarphoneMainViewModel() {
    return mEarphoneMainViewModel;
  }

  @NonNull
  public static ActivityEarphoneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEarphoneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; otherwise root only supplies
    // layout params, if it is non-null.
    return ViewDataBinding.<ActivityEarphoneMainBinding>inflateInternal(inflater, R.layout.activity_earphone_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEarphoneMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEarphoneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to a container or
    // set it as content.
    return ViewDataBinding.<ActivityEarphoneMainBinding>inflateInternal(inflater, R.layout.activity_earphone_main, null, false, component);
  }

  public static ActivityEarphoneMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEarphoneMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view did not come from activity_earphone_main.
    return (ActivityEarphoneMainBinding)bind(component, view, R.layout.activity_earphone_main);
  }
}
