/*
 * Holds typed references to the views of the fragment_jlearbuds_home layout together with a
 * JLearbudsHomeViewModel variable. Instances come from inflate or bind, each ending in a
 * ViewDataBinding call keyed by that layout id, which returns a concrete subclass. That subclass's
 * call to the protected constructor fills every final view field once. The fields cover the device
 * name and logo, the battery icons with left and right value texts, and four containers, each with
 * a background image and a label. The view model is written through the abstract setter and read
 * by the getter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeViewModel;

public abstract class FragmentJlearbudsHomeBinding extends ViewDataBinding {
  /**
   * The fields are final and set once in the constructor; each name follows its view id, for
   * example clEq for cl_eq.
   */
  @NonNull
  public final ConstraintLayout clEq;

  @NonNull
  public final ConstraintLayout clFind;

  @NonNull
  public final ConstraintLayout clKeyset;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryLeft;

  @NonNull
  public final ImageView ivBatteryRight;

  @NonNull
  public final ImageView ivBigLogo;

  @NonNull
  public final ImageView ivEqBg;

  @NonNull
  public final ImageView ivFindBg;

  @NonNull
  public final ImageView ivKeysetBg;

  @NonNull
  public final ImageView ivSettingBg;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryLeftValue;

  @NonNull
  public final TextView tvBatteryRightValue;

  @NonNull
  public final TextView tvCurrentEq;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvKeyset;

  @NonNull
  public final TextView tvSetting;

  /**
   * Null until setJlearbudsHomeViewModel is called; the getter returns it unchanged.
   */
  @Bindable
  protected JLearbudsHomeViewModel mJlearbudsHomeViewModel;

  /**
   * The arguments are bound by position and many share a type, so a reordered call still compiles
   * but misplaces views.
   */
  protected FragmentJlearbudsHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEq, ConstraintLayout clFind,
      ConstraintLayout clKeyset, ConstraintLayout clSetting, ImageView ivBattery,
      ImageView ivBatteryLeft, ImageView ivBatteryRight, ImageView ivBigLogo, ImageView ivEqBg,
      ImageView ivFindBg, ImageView ivKeysetBg, ImageView ivSettingBg, TextView tvBattery,
      TextView tvBatteryLeftValue, TextView tvBatteryRightValue, TextView tvCurrentEq,
      TextView tvDeviceName, TextView tvEq, TextView tvFind, TextView tvKeyset, TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEq = clEq;
    this.clFind = clFind;
    this.clKeyset = clKeyset;
    this.clSetting = clSetting;
    this.ivBattery = ivBattery;
    this.ivBatteryLeft = ivBatteryLeft;
    this.ivBatteryRight = ivBatteryRight;
    this.ivBigLogo = ivBigLogo;
    this.ivEqBg = ivEqBg;
    this.ivFindBg = ivFindBg;
    this.ivKeysetBg = ivKeysetBg;
    this.ivSettingBg = ivSettingBg;
    this.tvBattery = tvBattery;
    this.tvBatteryLeftValue = tvBatteryLeftValue;
    this.tvBatteryRightValue = tvBatteryRightValue;
    this.tvCurrentEq = tvCurrentEq;
    this.tvDeviceName = tvDeviceName;
    this.tvEq = tvEq;
    this.tvFind = tvFind;
    this.tvKeyset = tvKeyset;
    this.tvSetting = tvSetting;
  }

  /**
   * Left to the subclass, which decides whether setting the variable does more than store it.
   */
  public abstract void setJlearbudsHomeViewModel(@Nullable JLearbudsHomeViewModel jlearbudsHomeViewModel);

  @Nullable
  public JLearbudsHomeViewModel getJlearbudsHomeViewModel() {
    return mJlearbudsHomeViewModel;
  }

  /**
   * Supplies the default binding component; with attachToRoot false, root only lends its layout
   * params.
   */
  @NonNull
  public static FragmentJlearbudsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate routes end here or in the two-argument form, each with the
    // fragment_jlearbuds_home layout id.
    return ViewDataBinding.<FragmentJlearbudsHomeBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and the view stays
   * detached.
   */
  @NonNull
  public static FragmentJlearbudsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsHomeBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_home, null, false, component);
  }

  /**
   * Binds a view that already exists from the home layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentJlearbudsHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base class built this layout's binding for the given view.
    return (FragmentJlearbudsHomeBinding)bind(component, view, R.layout.fragment_jlearbuds_home);
  }
}
