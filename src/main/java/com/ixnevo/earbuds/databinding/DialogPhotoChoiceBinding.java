/*
 * Declares the typed view fields for the dialog_photo_choice layout, which uses the data binding
 * library: one cancel ImageView and four TextViews. The static methods forward to the library with
 * this layout id and the default or given component; the library creates the concrete subclass
 * that assigns the fields.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class DialogPhotoChoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvClearCurrentEffect;

  @NonNull
  public final TextView tvPhotoChoiceTitle;

  @NonNull
  public final TextView tvSelectFromTheAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  protected DialogPhotoChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, TextView tvClearCurrentEffect, TextView tvPhotoChoiceTitle,
      TextView tvSelectFromTheAlbum, TextView tvTakePhoto) {
    // Only the component, root and observed-field count go to the base class; the view arguments
    // are simply stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.tvClearCurrentEffect = tvClearCurrentEffect;
    this.tvPhotoChoiceTitle = tvPhotoChoiceTitle;
    this.tvSelectFromTheAlbum = tvSelectFromTheAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @NonNull
  public static DialogPhotoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhotoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the library adds the tree to root, so root cannot be null in that
    // case.
    return ViewDataBinding.<DialogPhotoChoiceBinding>inflateInternal(inflater, 
      R.layout.dialog_photo_choice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhotoChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhotoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the root is returned detached from any container.
    return ViewDataBinding.<DialogPhotoChoiceBinding>inflateInternal(inflater, 
      R.layout.dialog_photo_choice, null, false, component);
  }

  @NonNull
  public static DialogPhotoChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhotoChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create; a view inflated from another
    // layout would not produce this type.
    return (DialogPhotoChoiceBinding)bind(component, view, R.layout.dialog_photo_choice);
  }
}
