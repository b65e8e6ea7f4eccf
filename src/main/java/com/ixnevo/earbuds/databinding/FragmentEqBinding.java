/*
 * Abstract binding for the fragment_eq layout. It holds final references to the layout's views:
 * three VolumeRotatingView widgets, a RecyclerView, a ViewPager2RecycleView, several TextViews,
 * two ConstraintLayouts, a RelativeLayout and the included top bar. It also holds a bindable
 * EqViewModel slot. The constructor receives every view already resolved by a subclass and only
 * stores them, so how views are found is the subclass's job. Static inflate overloads create the
 * layout and bind overloads attach to an existing root view. Overloads without a component fill in
 * DataBindingUtil's default component before delegating.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.VolumeRotatingView;
import com.ixnevo.earbuds.ui.earphone.eq.EqViewModel;
import com.ixnevo.earbuds.ui.widget.ViewPager2RecycleView;

public abstract class FragmentEqBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clCustomEq;

  /**
   * Typed as ViewTopbarBinding rather than View, so the top bar's own views are reached through
   * this nested binding.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final VolumeRotatingView rotatBass;

  @NonNull
  public final VolumeRotatingView rotatHeight;

  @NonNull
  public final VolumeRotatingView rotatMain;

  @NonNull
  public final RecyclerView rvEqMode;

  @NonNull
  public final ViewPager2RecycleView rvVsbs;

  @NonNull
  public final TextView tvGain0;

  @NonNull
  public final TextView tvGain12;

  @NonNull
  public final TextView tvGainNegative12;

  @NonNull
  public final TextView tvMainVolume;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setEqViewModel and read by getEqViewModel; protected so the subclass
   * can store into it.
   */
  @Bindable
  protected EqViewModel mEqViewModel;

  /**
   * Each argument is stored in parameter order. A subclass that mixes up consecutive arguments of
   * the same type, such as the three VolumeRotatingView or six TextView parameters, compiles fine
   * but binds the wrong views. _localFieldCount goes to ViewDataBinding as the number of local
   * observable fields it tracks.
   */
  protected FragmentEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCustom, ConstraintLayout clCustomEq, ViewTopbarBinding layoutTopbar,
      RelativeLayout rlCheck, VolumeRotatingView rotatBass, VolumeRotatingView rotatHeight,
      VolumeRotatingView rotatMain, RecyclerView rvEqMode, ViewPager2RecycleView rvVsbs,
      TextView tvGain0, TextView tvGain12, TextView tvGainNegative12, TextView tvMainVolume,
      TextView tvReset, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCustom = clCustom;
    this.clCustomEq = clCustomEq;
    this.layoutTopbar = layoutTopbar;
    this.rlCheck = rlCheck;
    this.rotatBass = rotatBass;
    this.rotatHeight = rotatHeight;
    this.rotatMain = rotatMain;
    this.rvEqMode = rvEqMode;
    this.rvVsbs = rvVsbs;
    this.tvGain0 = tvGain0;
    this.tvGain12 = tvGain12;
    this.tvGainNegative12 = tvGainNegative12;
    this.tvMainVolume = tvMainVolume;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  /**
   * Left to the subclass; null is accepted.
   */
  public abstract void setEqViewModel(@Nullable EqViewModel eqViewModel);

  /**
   * Returns whatever the subclass last stored, or null before any view model is set.
   */
  @Nullable
  public EqViewModel getEqViewModel() {
    return mEqViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters. Uses the default component.
   */
  @NonNull
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_eq with the given component and returns the binding
   * created for that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEqBinding>inflateInternal(inflater, R.layout.fragment_eq, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, like the single-argument inflate, but with a
   * caller-chosen component.
   */
  @NonNull
  @Deprecated
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEqBinding>inflateInternal(inflater, R.layout.fragment_eq, null, false, component);
  }

  /**
   * For a view tree inflated elsewhere; the view is expected to be the root of fragment_eq.
   */
  public static FragmentEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks ViewDataBinding for the binding of R.layout.fragment_eq on this view and casts it to this
   * type.
   */
  @Deprecated
  public static FragmentEqBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEqBinding)bind(component, view, R.layout.fragment_eq);
  }
}
