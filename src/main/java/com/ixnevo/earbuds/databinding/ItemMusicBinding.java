/*
 * Declares the item_music row binding: eight final view references (a select checkbox, two info
 * containers, an icon, delete and hint texts, a title and a divider line) and one bindable
 * LocalMusicInfo slot. The concrete subclass supplies the setter and fills the views through the
 * protected constructor. The static inflate overloads and the bind overloads all reach
 * ViewDataBinding with R.layout.item_music; the forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.device.d12.LocalMusicInfo;

public abstract class ItemMusicBinding extends ViewDataBinding {
  /**
   * Selection checkbox for the row; its checked state is not stored by this class.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat lcInfo;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View because only its visibility or layout is reachable without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Holds the item bound to this row; setMusicInfo in the subclass writes it and getMusicInfo
   * returns it.
   */
  @Bindable
  protected LocalMusicInfo mMusicInfo;

  /**
   * Receives the views in the order the subclass resolves them and stores each one once;
   * _localFieldCount goes to ViewDataBinding.
   */
  protected ItemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, ConstraintLayout clInfo, ImageView ivIcon, LinearLayoutCompat lcInfo,
      TextView tvDelete, TextView tvHint, TextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.clInfo = clInfo;
    this.ivIcon = ivIcon;
    this.lcInfo = lcInfo;
    this.tvDelete = tvDelete;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * Abstract, so every concrete subclass decides how the model is stored and whether a rebind
   * follows.
   */
  public abstract void setMusicInfo(@Nullable LocalMusicInfo musicInfo);

  @Nullable
  public LocalMusicInfo getMusicInfo() {
    return mMusicInfo;
  }

  /**
   * Typical list use passes the row's parent with attachToRoot false, so the parent's layout
   * params apply and the list adds the row itself.
   */
  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMusicBinding>inflateInternal(inflater, R.layout.item_music, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so item width and height come only from the layout's own defaults.
   */
  @NonNull
  @Deprecated
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMusicBinding>inflateInternal(inflater, R.layout.item_music, null, false, component);
  }

  /**
   * Wraps an existing item_music view, for example one recycled by a list adapter.
   */
  public static ItemMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMusicBinding)bind(component, view, R.layout.item_music);
  }
}
