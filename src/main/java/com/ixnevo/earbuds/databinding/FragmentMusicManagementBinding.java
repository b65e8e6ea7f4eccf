/*
 * Exposes the music-management layout's top bar binding, empty-state container, swipe-delete list
 * and image. It also holds the MusicManagementViewModel whose device music list decides whether
 * the list or the empty container is shown. Instances come from the inflate overloads, which
 * inflate R.layout.fragment_music_management through inflateInternal, or from bind, which wraps an
 * existing view of that layout. In either case the concrete subclass fills these fields through
 * the protected constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.SwipeDeleteRecyclerView;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementViewModel;

public abstract class FragmentMusicManagementBinding extends ViewDataBinding {
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  /**
   * Shown instead of the list when the model's device music list is null or empty; the subclass
   * always sets this view and the list to opposite visibilities.
   */
  @NonNull
  public final LinearLayoutCompat llNoMusic;

  @NonNull
  public final SwipeDeleteRecyclerView sdBleDeviceMusic;

  @NonNull
  public final ImageView tvLocalMusic;

  @Bindable
  protected MusicManagementViewModel mMusicManagement;

  protected FragmentMusicManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewTopbarBinding layoutTopbar, LinearLayoutCompat llNoMusic,
      SwipeDeleteRecyclerView sdBleDeviceMusic, ImageView tvLocalMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopbar = layoutTopbar;
    this.llNoMusic = llNoMusic;
    this.sdBleDeviceMusic = sdBleDeviceMusic;
    this.tvLocalMusic = tvLocalMusic;
  }

  public abstract void setMusicManagement(@Nullable MusicManagementViewModel musicManagement);

  @Nullable
  public MusicManagementViewModel getMusicManagement() {
    return mMusicManagement;
  }

  /**
   * Uses the default component; root supplies layout parameters and receives the view only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentMusicManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicManagementBinding>inflateInternal(inflater, R.layout.fragment_music_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMusicManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicManagementBinding>inflateInternal(inflater, R.layout.fragment_music_management, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentMusicManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMusicManagementBinding)bind(component, view, R.layout.fragment_music_management);
  }
}
