/*
 * Gives typed access to the views of the fragment_test_config layout: a top-bar sub-binding, two
 * SwitchButton toggles, a TextInputEditText for a device name and two labels. Callers get an
 * instance only through the static inflate or bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, so the data
 * binding library, not this class, picks the concrete subclass. The view fields are final and are
 * set once, in the constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.SwitchButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentTestConfigBinding extends ViewDataBinding {
  /**
   * Held as the top bar's own binding object rather than a plain View, so its inner views are
   * reached through that binding's fields.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final SwitchButton sbEnableScanDesignatedDevice;

  @NonNull
  public final SwitchButton sbUseTestServer;

  @NonNull
  public final TextInputEditText tieDeviceName;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEnableScanDesignatedDevice;

  /**
   * Only stores the views it is given. The subclass finds them in the inflated hierarchy before
   * this runs, and _localFieldCount tells the base class how many observable fields the subclass
   * tracks.
   */
  protected FragmentTestConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewTopbarBinding layoutTopbar, SwitchButton sbEnableScanDesignatedDevice,
      SwitchButton sbUseTestServer, TextInputEditText tieDeviceName, TextView tvDeviceName,
      TextView tvEnableScanDesignatedDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopbar = layoutTopbar;
    this.sbEnableScanDesignatedDevice = sbEnableScanDesignatedDevice;
    this.sbUseTestServer = sbUseTestServer;
    this.tieDeviceName = tieDeviceName;
    this.tvDeviceName = tvDeviceName;
    this.tvEnableScanDesignatedDevice = tvEnableScanDesignatedDevice;
  }

  @NonNull
  public static FragmentTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, so the result is the same as calling the four-argument
    // overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the new view, and attachToRoot decides whether the view is
    // also added to root, as with LayoutInflater.
    return ViewDataBinding.<FragmentTestConfigBinding>inflateInternal(inflater, R.layout.fragment_test_config, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent; the caller must add it
    // to a container.
    return ViewDataBinding.<FragmentTestConfigBinding>inflateInternal(inflater, R.layout.fragment_test_config, null, false, component);
  }

  public static FragmentTestConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentTestConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_test_config layout.
    return (FragmentTestConfigBinding)bind(component, view, R.layout.fragment_test_config);
  }
}
