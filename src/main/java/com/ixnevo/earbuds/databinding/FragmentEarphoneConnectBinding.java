/*
 * Exposes the views of the earphone connect layout as typed fields: a nested top bar binding, an
 * image, three text views, and a plain background view. Static factories inflate the layout or
 * wrap an already inflated view, and each one goes through the data binding library, which builds
 * the concrete subclass. The subclass hands the found views to the protected constructor and
 * stores the bindable connect view model.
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
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectViewModel;

public abstract class FragmentEarphoneConnectBinding extends ViewDataBinding {
  /**
   * Binding for the included top bar, not a view; the subclass builds it from that include's root
   * view.
   */
  @NonNull
  public final ViewTopbarBinding clConnectTopbar;

  @NonNull
  public final ImageView ivConnectImg;

  @NonNull
  public final TextView tvConnectDeviceMsg;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvConnectValue;

  /**
   * Kept as a plain View because only the generic view type is needed for the background element.
   */
  @NonNull
  public final View viewConnectBg;

  /**
   * Written only by the subclass setter; the getter returns null until a model has been set.
   */
  @Bindable
  protected EarphoneConnectViewModel mEarphoneConnectViewModel;

  /**
   * The six views are matched to fields by position, so callers must keep this exact order of
   * parameters.
   */
  protected FragmentEarphoneConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewTopbarBinding clConnectTopbar, ImageView ivConnectImg,
      TextView tvConnectDeviceMsg, TextView tvConnectStatus, TextView tvConnectValue,
      View viewConnectBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clConnectTopbar = clConnectTopbar;
    this.ivConnectImg = ivConnectImg;
    this.tvConnectDeviceMsg = tvConnectDeviceMsg;
    this.tvConnectStatus = tvConnectStatus;
    this.tvConnectValue = tvConnectValue;
    this.viewConnectBg = viewConnectBg;
  }

  public abstract void setEarphoneConnectViewModel(@Nullable EarphoneConnectViewModel earphoneConnectViewModel);

  @Nullable
  public EarphoneConnectViewModel getEarphoneConnectViewModel() {
    return mEarphoneConnectViewModel;
  }

  /**
   * Delegates to the deprecated four-argument form using the library's default binding component.
   */
  @NonNull
  public static FragmentEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for this layout; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEarphoneConnectBinding>inflateInternal(inflater, R.layout.fragment_earphone_connect, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is not yet in any hierarchy.
   */
  @NonNull
  public static FragmentEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEarphoneConnectBinding>inflateInternal(inflater, R.layout.fragment_earphone_connect, null, false, component);
  }

  /**
   * Turns a view already inflated from this layout into a binding instead of inflating again.
   */
  @NonNull
  public static FragmentEarphoneConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEarphoneConnectBinding)bind(component, view, R.layout.fragment_earphone_connect);
  }
}
