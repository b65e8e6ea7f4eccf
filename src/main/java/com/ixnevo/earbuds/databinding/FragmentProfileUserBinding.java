/*
 * Holds final references to the user-profile form views: an ImageView, a LinearLayout, two
 * Material TextInputEditText fields and two TextViews. The layout declares no variables, so the
 * class has no setter or getter and only exposes views. The static inflate and bind overloads all
 * resolve to R.layout.fragment_profile_user and return an instance whose fields were filled
 * through this constructor. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentProfileUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivValue;

  @NonNull
  public final LinearLayout llParent;

  /**
   * A Material text input; its current contents are read with getText, which returns an Editable.
   */
  @NonNull
  public final TextInputEditText tieName;

  /**
   * Second text input, kept separately from tieName so each can be read and validated
   * independently.
   */
  @NonNull
  public final TextInputEditText tiePhone;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view arrives already resolved from the layout and is assigned once; the fields are final
   * and cannot be replaced later.
   */
  protected FragmentProfileUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivValue, LinearLayout llParent, TextInputEditText tieName,
      TextInputEditText tiePhone, TextView tvClick, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivValue = ivValue;
    this.llParent = llParent;
    this.tieName = tieName;
    this.tiePhone = tiePhone;
    this.tvClick = tvClick;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentProfileUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileUserBinding>inflateInternal(inflater, R.layout.fragment_profile_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means LayoutInflater drops the root's layout_*
    // attributes until the view is added to a container.
    return ViewDataBinding.<FragmentProfileUserBinding>inflateInternal(inflater, R.layout.fragment_profile_user, null, false, component);
  }

  public static FragmentProfileUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_profile_user.
    return (FragmentProfileUserBinding)bind(component, view, R.layout.fragment_profile_user);
  }
}
