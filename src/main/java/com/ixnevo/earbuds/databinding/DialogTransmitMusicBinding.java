/*
 * Gives typed access to the circular progress view, the cancel and progress texts and the title of
 * dialog_transmit_music. All inflation goes through inflateInternal with that layout id, and
 * binding an existing view goes through the library's bind with the same id. The component-free
 * overloads supply DataBindingUtil.getDefaultComponent(). Being abstract, this class only declares
 * the fields, while DialogTransmitMusicBindingImpl maps the views and drives rebinding.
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
import com.ixnevo.earbuds.ui.custormview.CircularProgressView;

public abstract class DialogTransmitMusicBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is assigned once here, and the final fields keep those references fixed for the
   * binding's lifetime.
   */
  protected DialogTransmitMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressView progressBar, TextView tvCancel, TextView tvProgress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTransmitMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload so that the default component is resolved in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTransmitMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTransmitMusicBinding>inflateInternal(inflater, R.layout.dialog_transmit_music, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTransmitMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTransmitMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the root to a container itself.
    return ViewDataBinding.<DialogTransmitMusicBinding>inflateInternal(inflater, R.layout.dialog_transmit_music, null, false, component);
  }

  public static DialogTransmitMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTransmitMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the library builds for dialog_transmit_music, which is
    // DialogTransmitMusicBindingImpl when created through this library.
    return (DialogTransmitMusicBinding)bind(component, view, R.layout.dialog_transmit_music);
  }
}
