/*
 * Holds typed references to the views of the fragment_screen_protection layout, a nested
 * ViewTopbarBinding for its top bar and a bindable ScreenProtectionViewModel slot. Static
 * factories build an instance either by inflating that layout or by binding a view already
 * inflated from it. Each plain factory forwards to a deprecated overload with DataBindingUtil's
 * default component. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_screen_protection. A concrete subclass passes every view through the protected
 * constructor and implements setScreenProtection.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.d12.screen.ScreenProtectionViewModel;

public abstract class FragmentScreenProtectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChoice;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clLocal;

  @NonNull
  public final ConstraintLayout clScreenProtection;

  @NonNull
  public final CardView cvChoice;

  @NonNull
  public final CardView cvCurrentChoice;

  @NonNull
  public final CardView cvScreenProtection;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final ImageView ivCurrentChoice;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivScreenProtection;

  @NonNull
  public final ImageView ivScreenProtectionBg;

  /**
   * The top bar is held as a ViewTopbarBinding, the same binding type the record translate screen
   * uses, so its inner views are reached through this nested binding.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Both RecyclerView fields are plain view references; no adapter or layout manager is attached
   * here.
   */
  @NonNull
  public final RecyclerView rlChoice;

  @NonNull
  public final RelativeLayout rlCropping;

  @NonNull
  public final RecyclerView rlLocal;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final View viewInterval;

  /**
   * getScreenProtection returns whatever a subclass has stored here. It is null until a model is
   * assigned.
   */
  @Bindable
  protected ScreenProtectionViewModel mScreenProtection;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding. The twenty-one view and binding
   * arguments are stored in the public final fields as given, in declaration order.
   */
  protected FragmentScreenProtectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clChoice, ConstraintLayout clCustom,
      ConstraintLayout clLocal, ConstraintLayout clScreenProtection, CardView cvChoice,
      CardView cvCurrentChoice, CardView cvScreenProtection, ImageView ivChoice,
      ImageView ivCurrentChoice, ImageView ivPreview, ImageView ivScreenProtection,
      ImageView ivScreenProtectionBg, ViewTopbarBinding layoutTopbar, ProgressBar pbProgress,
      RecyclerView rlChoice, RelativeLayout rlCropping, RecyclerView rlLocal, TextView tvChoice,
      TextView tvCustom, TextView tvLocal, View viewInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChoice = clChoice;
    this.clCustom = clCustom;
    this.clLocal = clLocal;
    this.clScreenProtection = clScreenProtection;
    this.cvChoice = cvChoice;
    this.cvCurrentChoice = cvCurrentChoice;
    this.cvScreenProtection = cvScreenProtection;
    this.ivChoice = ivChoice;
    this.ivCurrentChoice = ivCurrentChoice;
    this.ivPreview = ivPreview;
    this.ivScreenProtection = ivScreenProtection;
    this.ivScreenProtectionBg = ivScreenProtectionBg;
    this.layoutTopbar = layoutTopbar;
    this.pbProgress = pbProgress;
    this.rlChoice = rlChoice;
    this.rlCropping = rlCropping;
    this.rlLocal = rlLocal;
    this.tvChoice = tvChoice;
    this.tvCustom = tvCustom;
    this.tvLocal = tvLocal;
    this.viewInterval = viewInterval;
  }

  /**
   * How setting the model marks the binding dirty or triggers a rebind is left to the concrete
   * subclass.
   */
  public abstract void setScreenProtection(@Nullable ScreenProtectionViewModel screenProtection);

  @Nullable
  public ScreenProtectionViewModel getScreenProtection() {
    return mScreenProtection;
  }

  @NonNull
  public static FragmentScreenProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Root and attachToRoot follow LayoutInflater's usual rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentScreenProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned binding's root view to the hierarchy itself.
    return ViewDataBinding.<FragmentScreenProtectionBinding>inflateInternal(inflater, R.layout.fragment_screen_protection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScreenProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no parent yet. It still uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentScreenProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the layout_ attributes on the layout's root element are
    // not turned into layout parameters until the view is added somewhere.
    return ViewDataBinding.<FragmentScreenProtectionBinding>inflateInternal(inflater, R.layout.fragment_screen_protection, null, false, component);
  }

  public static FragmentScreenProtectionBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentScreenProtectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_screen_protection. The binding the base lookup returns is
    // cast to this type.
    return (FragmentScreenProtectionBinding)bind(component, view, R.layout.fragment_screen_protection);
  }
}
