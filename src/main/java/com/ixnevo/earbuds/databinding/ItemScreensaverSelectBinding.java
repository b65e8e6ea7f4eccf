/*
 * Gives typed access to the views of the item_screensaver_select layout. The inflate overloads
 * create the layout, and the bind overloads attach to a view that already exists; each returns a
 * binding whose ivSelect field holds the layout's image. The forms without a component argument
 * take the default component from DataBindingUtil and pass it to the deprecated forms that accept
 * one.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class ItemScreensaverSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  /**
   * Stores the image view that the subclass located; the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected ItemScreensaverSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
  }

  @NonNull
  public static ItemScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScreensaverSelectBinding>inflateInternal(inflater, R.layout.item_screensaver_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ItemScreensaverSelectBinding>inflateInternal(inflater, R.layout.item_screensaver_select, null, false, component);
  }

  public static ItemScreensaverSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScreensaverSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id, and the cast expects it to
    // produce this type.
    return (ItemScreensaverSelectBinding)bind(component, view, R.layout.item_screensaver_select);
  }
}
