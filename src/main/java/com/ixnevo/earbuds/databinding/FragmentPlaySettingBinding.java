/*
 * Declares the typed view holder for the fragment_play_setting layout: one final field per view
 * with an id, plus a slot for a PlaySettingViewModel. The static inflate and bind methods all go
 * through ViewDataBinding, keyed by R.layout.fragment_play_setting. Because this class is
 * abstract, what they return is a concrete subclass, and that subclass fills the fields through
 * the protected constructor. Callers inflate or bind once, set the view model through the abstract
 * setter, and then read views straight from the fields.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.VolumeRotatingView;
import com.ixnevo.earbuds.ui.earphone.play.PlaySettingViewModel;

/**
 * Abstract so that the layout-specific subclass supplies the view model setter and fills the view
 * fields.
 */
public abstract class FragmentPlaySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEqualizer;

  @NonNull
  public final ConstraintLayout clPlayAndVolume;

  @NonNull
  public final ImageButton ibPlayOrPause;

  @NonNull
  public final ImageView ivEqualizer;

  @NonNull
  public final ImageView ivEqualizerSetting;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  /**
   * The three VolumeRotatingView fields share one type, so the compiler cannot catch a swapped
   * constructor argument between rotatBass, rotatHigh and rotatMain.
   */
  @NonNull
  public final VolumeRotatingView rotatBass;

  @NonNull
  public final VolumeRotatingView rotatHigh;

  @NonNull
  public final VolumeRotatingView rotatMain;

  @NonNull
  public final TextView tvBatteryLeftValue;

  @NonNull
  public final TextView tvBatteryRightValue;

  @NonNull
  public final TextView tvCurrentPlay;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEqMode;

  @NonNull
  public final TextView tvEqualizer;

  @NonNull
  public final TextView tvEqualizerSettingValue;

  @NonNull
  public final TextView tvMainVolume;

  /**
   * Holds the binding object of the included top bar rather than its root view, so the top bar's
   * own views are reached through it.
   */
  @NonNull
  public final ViewTopbarBinding viewTopbar;

  @Bindable
  protected PlaySettingViewModel mPlaySettingViewModel;

  /**
   * Only stores views that the subclass has already resolved; _localFieldCount tells the base
   * class how many observable fields it must track.
   */
  protected FragmentPlaySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEqualizer, ConstraintLayout clPlayAndVolume, ImageButton ibPlayOrPause,
      ImageView ivEqualizer, ImageView ivEqualizerSetting, ImageView ivImg, ImageView ivNext,
      ImageView ivPrev, VolumeRotatingView rotatBass, VolumeRotatingView rotatHigh,
      VolumeRotatingView rotatMain, TextView tvBatteryLeftValue, TextView tvBatteryRightValue,
      TextView tvCurrentPlay, TextView tvDeviceName, TextView tvEqMode, TextView tvEqualizer,
      TextView tvEqualizerSettingValue, TextView tvMainVolume, ViewTopbarBinding viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEqualizer = clEqualizer;
    this.clPlayAndVolume = clPlayAndVolume;
    this.ibPlayOrPause = ibPlayOrPause;
    this.ivEqualizer = ivEqualizer;
    this.ivEqualizerSetting = ivEqualizerSetting;
    this.ivImg = ivImg;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.rotatBass = rotatBass;
    this.rotatHigh = rotatHigh;
    this.rotatMain = rotatMain;
    this.tvBatteryLeftValue = tvBatteryLeftValue;
    this.tvBatteryRightValue = tvBatteryRightValue;
    this.tvCurrentPlay = tvCurrentPlay;
    this.tvDeviceName = tvDeviceName;
    this.tvEqMode = tvEqMode;
    this.tvEqualizer = tvEqualizer;
    this.tvEqualizerSettingValue = tvEqualizerSettingValue;
    this.tvMainVolume = tvMainVolume;
    this.viewTopbar = viewTopbar;
  }

  public abstract void setPlaySettingViewModel(@Nullable PlaySettingViewModel playSettingViewModel);

  @Nullable
  public PlaySettingViewModel getPlaySettingViewModel() {
    return mPlaySettingViewModel;
  }

  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component; when a parent is given, it supplies layout
    // params whether or not attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_play_setting and returns the binding that the library
    // associates with that layout id.
    return ViewDataBinding.<FragmentPlaySettingBinding>inflateInternal(inflater, R.layout.fragment_play_setting, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view somewhere itself.
    return ViewDataBinding.<FragmentPlaySettingBinding>inflateInternal(inflater, R.layout.fragment_play_setting, null, false, component);
  }

  public static FragmentPlaySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view that is already inflated; the cast assumes the view came from
    // fragment_play_setting.
    return (FragmentPlaySettingBinding)bind(component, view, R.layout.fragment_play_setting);
  }
}
