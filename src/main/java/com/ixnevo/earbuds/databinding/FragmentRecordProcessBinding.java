/*
 * Holds typed references to the views of the record-process screen layout, plus one nullable view
 * model slot, and offers static factories that inflate that layout or attach to a view already
 * inflated from it. The constructor receives each view already looked up and stores it in a final
 * field, so callers read views directly instead of searching by id. The view model setter is
 * abstract and filled in by the Impl class, which writes the same protected field the getter
 * reads. Every inflate and bind path ends in a ViewDataBinding helper tied to
 * R.layout.fragment_record_process.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.waveview.AudioWaveView;
import com.ixnevo.earbuds.ui.earphone.record.RecordProcesTextViewModel;

public abstract class FragmentRecordProcessBinding extends ViewDataBinding {
  /**
   * The wave display is typed as the app's own AudioWaveView, so its custom methods can be called
   * without a cast.
   */
  @NonNull
  public final AudioWaveView audioWaveView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivRecordControl;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvRecordLine;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Despite the tv prefix this is an ImageView, so TextView calls such as setText will not compile
   * on it.
   */
  @NonNull
  public final ImageView tvSave;

  @NonNull
  public final TextView tvTopbarLeft;

  /**
   * Also an ImageView, unlike the other topbar fields, which are TextViews.
   */
  @NonNull
  public final ImageView tvTopbarNarrow;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final ConstraintLayout viewTopbar;

  /**
   * Marked Bindable so the library treats it as a layout variable; it is null until
   * setRecordProcessViewModel or setVariable stores a value.
   */
  @Bindable
  protected RecordProcesTextViewModel mRecordProcessViewModel;

  /**
   * Arguments arrive in the order the Impl class passes them, already cast from its lookup array;
   * swapping two arguments of the same type would still compile but point fields at the wrong
   * views.
   */
  protected FragmentRecordProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioWaveView audioWaveView, ConstraintLayout clBottom, ImageView ivRecordControl,
      TextView tvCopy, TextView tvRecordLine, TextView tvRecordResult, TextView tvRecordTime,
      ImageView tvSave, TextView tvTopbarLeft, ImageView tvTopbarNarrow, TextView tvTopbarRight,
      TextView tvTopbarTitle, ConstraintLayout viewTopbar) {
    // The local field count tells the base class how many observable fields it must watch for
    // changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWaveView = audioWaveView;
    this.clBottom = clBottom;
    this.ivRecordControl = ivRecordControl;
    this.tvCopy = tvCopy;
    this.tvRecordLine = tvRecordLine;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordTime = tvRecordTime;
    this.tvSave = tvSave;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarNarrow = tvTopbarNarrow;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
    this.viewTopbar = viewTopbar;
  }

  /**
   * Implemented by the Impl class, which only stores the value in mRecordProcessViewModel.
   */
  public abstract void setRecordProcessViewModel(@Nullable RecordProcesTextViewModel recordProcessViewModel);

  @Nullable
  public RecordProcesTextViewModel getRecordProcessViewModel() {
    return mRecordProcessViewModel;
  }

  /**
   * Uses the library's default component; with attachToRoot true the inflated layout is added to
   * root, with false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentRecordProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding the library creates for
    // it.
    return ViewDataBinding.<FragmentRecordProcessBinding>inflateInternal(inflater, R.layout.fragment_record_process, root, attachToRoot, component);
  }

  /**
   * Passes no parent and no attach, so the new root view gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentRecordProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordProcessBinding>inflateInternal(inflater, R.layout.fragment_record_process, null, false, component);
  }

  /**
   * Returns the binding for a view inflated from fragment_record_process, using the default
   * component.
   */
  public static FragmentRecordProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this type for this layout id.
    return (FragmentRecordProcessBinding)bind(component, view, R.layout.fragment_record_process);
  }
}
