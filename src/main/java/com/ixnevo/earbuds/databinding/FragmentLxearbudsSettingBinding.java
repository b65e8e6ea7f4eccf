/*
 * Holds direct references to every view in the fragment_lxearbuds_setting layout, plus a nested
 * binding for the shared top bar and one bindable LxBaseViewModel slot. The static inflate and
 * bind overloads all lead to the data binding library with this layout's id. The overloads without
 * a component argument first fetch the default component from DataBindingUtil. The library then
 * builds the concrete subclass, which fills the final fields through the protected constructor.
 * Callers either inflate a fresh view tree or bind one that already exists, then read the fields
 * and set the view model.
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
import com.ixnevo.earbuds.ui.custormview.SwitchButton;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;

/**
 * The abstract base keeps the public field layout and factory methods, while the subclass owns the
 * dirty-flag state and the actual setter.
 */
public abstract class FragmentLxearbudsSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClearPair;

  @NonNull
  public final ConstraintLayout clFactoryReset;

  @NonNull
  public final ConstraintLayout clGameMode;

  @NonNull
  public final ConstraintLayout clInEarDetect;

  @NonNull
  public final ConstraintLayout clLightSetting;

  @NonNull
  public final ConstraintLayout clModifyName;

  @NonNull
  public final ImageView ivClearPair;

  @NonNull
  public final ImageView ivFactoryReset;

  @NonNull
  public final ImageView ivGameMode;

  @NonNull
  public final ImageView ivInEarDetect;

  @NonNull
  public final ImageView ivLightSetting;

  @NonNull
  public final ImageView ivModifyName;

  @NonNull
  public final ImageView ivModifyNameArrow;

  /**
   * Nested binding for the included top bar, built from the included root view; it holds null if
   * that view was absent when the bindings were mapped.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final SwitchButton sbGameMode;

  @NonNull
  public final SwitchButton sbInEarDetect;

  @NonNull
  public final SwitchButton sbLightSetting;

  /**
   * A plain View with no specific widget type, stored so its visibility or size can be changed
   * alongside the in-ear detection row.
   */
  @NonNull
  public final View spaceViewInEarDetect;

  @NonNull
  public final TextView tvClearPair;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvGameMode;

  @NonNull
  public final TextView tvInEarDetect;

  @NonNull
  public final TextView tvLightSetting;

  @NonNull
  public final TextView tvModifyName;

  @NonNull
  public final TextView tvModifyNameValue;

  /**
   * Backing field for the view model; the getter reads it directly and only the subclass setter
   * writes it.
   */
  @Bindable
  protected LxBaseViewModel mLxBaseViewModel;

  /**
   * Arguments arrive in the same order as the fields are declared, so a subclass must pass its
   * mapped views in exactly this order or the casts will land on the wrong fields;
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected FragmentLxearbudsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clClearPair, ConstraintLayout clFactoryReset, ConstraintLayout clGameMode,
      ConstraintLayout clInEarDetect, ConstraintLayout clLightSetting, ConstraintLayout clModifyName,
      ImageView ivClearPair, ImageView ivFactoryReset, ImageView ivGameMode, ImageView ivInEarDetect,
      ImageView ivLightSetting, ImageView ivModifyName, ImageView ivModifyNameArrow,
      ViewTopbarBinding layoutTopbar, SwitchButton sbGameMode, SwitchButton sbInEarDetect,
      SwitchButton sbLightSetting, View spaceViewInEarDetect, TextView tvClearPair, TextView tvFactoryReset,
      TextView tvGameMode, TextView tvInEarDetect, TextView tvLightSetting, TextView tvModifyName,
      TextView tvModifyNameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClearPair = clClearPair;
    this.clFactoryReset = clFactoryReset;
    this.clGameMode = clGameMode;
    this.clInEarDetect = clInEarDetect;
    this.clLightSetting = clLightSetting;
    this.clModifyName = clModifyName;
    this.ivClearPair = ivClearPair;
    this.ivFactoryReset = ivFactoryReset;
    this.ivGameMode = ivGameMode;
    this.ivInEarDetect = ivInEarDetect;
    this.ivLightSetting = ivLightSetting;
    this.ivModifyName = ivModifyName;
    this.ivModifyNameArrow = ivModifyNameArrow;
    this.layoutTopbar = layoutTopbar;
    this.sbGameMode = sbGameMode;
    this.sbInEarDetect = sbInEarDetect;
    this.sbLightSetting = sbLightSetting;
    this.spaceViewInEarDetect = spaceViewInEarDetect;
    this.tvClearPair = tvClearPair;
    this.tvFactoryReset = tvFactoryReset;
    this.tvGameMode = tvGameMode;
    this.tvInEarDetect = tvInEarDetect;
    this.tvLightSetting = tvLightSetting;
    this.tvModifyName = tvModifyName;
    this.tvModifyNameValue = tvModifyNameValue;
  }

  /**
   * Implemented by the subclass, which decides whether setting the view model schedules a rebind.
   */
  public abstract void setLxBaseViewModel(@Nullable LxBaseViewModel lxBaseViewModel);

  @Nullable
  public LxBaseViewModel getLxBaseViewModel() {
    return mLxBaseViewModel;
  }

  /**
   * Uses the default component, so callers without a custom binding component need only the
   * inflater, parent and attach flag.
   */
  @NonNull
  public static FragmentLxearbudsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation goes through inflateInternal with this layout's id, and the returned binding is
   * already typed to this class.
   */
  @NonNull
  @Deprecated
  public static FragmentLxearbudsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLxearbudsSettingBinding>inflateInternal(inflater, R.layout.fragment_lxearbuds_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentLxearbudsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLxearbudsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLxearbudsSettingBinding>inflateInternal(inflater, R.layout.fragment_lxearbuds_setting, null, false, component);
  }

  /**
   * For a view tree that was inflated elsewhere from this same layout.
   */
  @NonNull
  public static FragmentLxearbudsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLxearbudsSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick this binding type for the view, and the cast relies on
    // that match.
    return (FragmentLxearbudsSettingBinding)bind(component, view, R.layout.fragment_lxearbuds_setting);
  }
}
