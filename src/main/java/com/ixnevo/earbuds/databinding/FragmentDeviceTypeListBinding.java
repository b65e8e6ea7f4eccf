/*
 * Exposes the views of the device type list layout as typed fields, with static factories that
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in the
 * data binding library, which builds the concrete subclass and passes the views it found to the
 * protected constructor. The view model lives in a bindable field that only the subclass's setter
 * writes.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.feedback.DeviceTypeListViewModel;

public abstract class FragmentDeviceTypeListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDevice;

  @NonNull
  public final RecyclerView rvProblemType;

  /**
   * Holds the binding of the included top bar layout rather than a raw view, so the bar's own
   * children are reached through it.
   */
  @NonNull
  public final ViewTopbarBinding viewTopbar;

  /**
   * Stays null until a caller passes a model to the setter; the getter returns it unchanged.
   */
  @Bindable
  protected DeviceTypeListViewModel mDeviceTypeListViewModel;

  /**
   * The views arrive already located by the subclass and are matched by parameter position, not by
   * id.
   */
  protected FragmentDeviceTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDevice, RecyclerView rvProblemType, ViewTopbarBinding viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDevice = etDevice;
    this.rvProblemType = rvProblemType;
    this.viewTopbar = viewTopbar;
  }

  public abstract void setDeviceTypeListViewModel(@Nullable DeviceTypeListViewModel deviceTypeListViewModel);

  @Nullable
  public DeviceTypeListViewModel getDeviceTypeListViewModel() {
    return mDeviceTypeListViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; a null root gives the new views no
   * parent layout parameters.
   */
  @NonNull
  public static FragmentDeviceTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceTypeListBinding>inflateInternal(inflater, R.layout.fragment_device_type_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentDeviceTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceTypeListBinding>inflateInternal(inflater, R.layout.fragment_device_type_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, and
   * casts the result to this type.
   */
  @NonNull
  public static FragmentDeviceTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceTypeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeviceTypeListBinding)bind(component, view, R.layout.fragment_device_type_list);
  }
}
