/*
 * Holds typed references to the views of the fragment_jlearbuds_home_modify layout and to the
 * JLearbudsHomeViewModel it displays. The static inflate and bind methods build an instance either
 * by inflating that layout or by wrapping an already inflated view, and both paths go through
 * ViewDataBinding, which returns the concrete subclass. The view model field is written only
 * through the abstract setter, so the subclass can mark itself dirty and schedule a rebind; the
 * getter returns null until that setter has run.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeViewModel;

public abstract class FragmentJlearbudsHomeModifyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAnc;

  @NonNull
  public final FrameLayout flBattery;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ConstraintLayout ivAncOff;

  @NonNull
  public final ImageView ivAncOffValue;

  @NonNull
  public final ConstraintLayout ivAncOn;

  @NonNull
  public final ImageView ivAncOnValue;

  @NonNull
  public final ConstraintLayout ivAncTrans;

  @NonNull
  public final ImageView ivAncTransValue;

  @NonNull
  public final ImageView ivBigLogo;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvAncOff;

  @NonNull
  public final TextView tvDeviceName;

  @Bindable
  protected JLearbudsHomeViewModel mJlearbudsHomeViewModel;

  /**
   * Receives the views already found in the inflated hierarchy, plus the count of observable
   * fields, which ViewDataBinding uses to size its listener slots.
   */
  protected FragmentJlearbudsHomeModifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAnc, FrameLayout flBattery, FrameLayout flBottom,
      ConstraintLayout ivAncOff, ImageView ivAncOffValue, ConstraintLayout ivAncOn,
      ImageView ivAncOnValue, ConstraintLayout ivAncTrans, ImageView ivAncTransValue,
      ImageView ivBigLogo, RecyclerView rvFunction, TextView tvAncOff, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnc = clAnc;
    this.flBattery = flBattery;
    this.flBottom = flBottom;
    this.ivAncOff = ivAncOff;
    this.ivAncOffValue = ivAncOffValue;
    this.ivAncOn = ivAncOn;
    this.ivAncOnValue = ivAncOnValue;
    this.ivAncTrans = ivAncTrans;
    this.ivAncTransValue = ivAncTransValue;
    this.ivBigLogo = ivBigLogo;
    this.rvFunction = rvFunction;
    this.tvAncOff = tvAncOff;
    this.tvDeviceName = tvDeviceName;
  }

  public abstract void setJlearbudsHomeViewModel(@Nullable JLearbudsHomeViewModel jlearbudsHomeViewModel);

  @Nullable
  public JLearbudsHomeViewModel getJlearbudsHomeViewModel() {
    return mJlearbudsHomeViewModel;
  }

  /**
   * Supplies the default binding component; as with LayoutInflater, a root with attachToRoot false
   * only lends layout parameters to the new root view.
   */
  @NonNull
  public static FragmentJlearbudsHomeModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsHomeModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsHomeModifyBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_home_modify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view has no layout parameters until it is added
   * to a container.
   */
  @NonNull
  public static FragmentJlearbudsHomeModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsHomeModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsHomeModifyBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_home_modify, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_jlearbuds_home_modify; the cast in the overload
   * below relies on the view coming from that layout.
   */
  public static FragmentJlearbudsHomeModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJlearbudsHomeModifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentJlearbudsHomeModifyBinding)bind(component, view, R.layout.fragment_jlearbuds_home_modify);
  }
}
