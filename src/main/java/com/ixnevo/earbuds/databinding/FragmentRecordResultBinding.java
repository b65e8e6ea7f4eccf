/*
 * Holds typed references to the views of the record-result screen layout, covering the top bar,
 * title, date and location rows, the playback controls with their seek bar, and the share and
 * export rows, plus one nullable view model slot. The constructor takes each view already looked
 * up and stores it in a final field, so screen code reaches views by field instead of by id. The
 * view model setter is abstract and implemented by the Impl class, which writes the protected
 * field the getter returns. All inflate and bind factories resolve through ViewDataBinding helpers
 * bound to R.layout.fragment_record_result, with the overloads that take a component marked
 * deprecated.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.record.RecordResultViewModel;

public abstract class FragmentRecordResultBinding extends ViewDataBinding {
  /**
   * A TextView, not a Button, so only the TextView and View API applies.
   */
  @NonNull
  public final TextView btnSaveFile;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivEditTitle;

  @NonNull
  public final ImageView ivRecordControl;

  @NonNull
  public final ImageView ivRecordDate;

  @NonNull
  public final ImageView ivRecordLocation;

  /**
   * The share and export entries are LinearLayout rows; click handlers belong on the row, not on a
   * child view.
   */
  @NonNull
  public final LinearLayout llExportFile;

  @NonNull
  public final LinearLayout llSendEmail;

  @NonNull
  public final LinearLayout llShareLink;

  @NonNull
  public final LinearLayout llShareText;

  /**
   * An ImageView in the top bar alongside the TextView fields around it.
   */
  @NonNull
  public final ImageView searchIcon;

  /**
   * The AppCompat seek bar, so the ProgressBar and SeekBar API for progress and max is available
   * directly.
   */
  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvRecordCur;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordLength;

  /**
   * Despite its tv prefix this is an ImageView.
   */
  @NonNull
  public final ImageView tvRecordLengthImage;

  @NonNull
  public final TextView tvRecordLocation;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvSetSize;

  @NonNull
  public final TextView tvSpeedText;

  @NonNull
  public final TextView tvTopbarGroup;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final TextView tvTopbarTitle;

  /**
   * Typed only as View, so no widget-specific calls are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ConstraintLayout viewTopbar;

  /**
   * Marked Bindable as a layout variable; null until setRecordResultViewModel or setVariable
   * stores a value.
   */
  @Bindable
  protected RecordResultViewModel mRecordResultViewModel;

  /**
   * Parameters follow the alphabetical field order, not the order the views sit in the layout; the
   * Impl class supplies each one cast from its lookup slot, and swapping two of the same type
   * would compile but point fields at the wrong views.
   */
  protected FragmentRecordResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSaveFile, ConstraintLayout clBottom, ImageView ivEditTitle,
      ImageView ivRecordControl, ImageView ivRecordDate, ImageView ivRecordLocation,
      LinearLayout llExportFile, LinearLayout llSendEmail, LinearLayout llShareLink,
      LinearLayout llShareText, ImageView searchIcon, AppCompatSeekBar seekbar, TextView tvCopy,
      TextView tvRecordCur, TextView tvRecordDate, TextView tvRecordLength,
      ImageView tvRecordLengthImage, TextView tvRecordLocation, TextView tvRecordResult,
      TextView tvRecordTitle, TextView tvSetSize, TextView tvSpeedText, TextView tvTopbarGroup,
      TextView tvTopbarLeft, TextView tvTopbarRight, TextView tvTopbarTitle, View viewLine,
      ConstraintLayout viewTopbar) {
    // The local field count tells the base class how many observable fields it must watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveFile = btnSaveFile;
    this.clBottom = clBottom;
    this.ivEditTitle = ivEditTitle;
    this.ivRecordControl = ivRecordControl;
    this.ivRecordDate = ivRecordDate;
    this.ivRecordLocation = ivRecordLocation;
    this.llExportFile = llExportFile;
    this.llSendEmail = llSendEmail;
    this.llShareLink = llShareLink;
    this.llShareText = llShareText;
    this.searchIcon = searchIcon;
    this.seekbar = seekbar;
    this.tvCopy = tvCopy;
    this.tvRecordCur = tvRecordCur;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordLength = tvRecordLength;
    this.tvRecordLengthImage = tvRecordLengthImage;
    this.tvRecordLocation = tvRecordLocation;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordTitle = tvRecordTitle;
    this.tvSetSize = tvSetSize;
    this.tvSpeedText = tvSpeedText;
    this.tvTopbarGroup = tvTopbarGroup;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
    this.viewLine = viewLine;
    this.viewTopbar = viewTopbar;
  }

  /**
   * Implemented by the Impl class, which only stores the value in mRecordResultViewModel.
   */
  public abstract void setRecordResultViewModel(@Nullable RecordResultViewModel recordResultViewModel);

  @Nullable
  public RecordResultViewModel getRecordResultViewModel() {
    return mRecordResultViewModel;
  }

  /**
   * Uses the default component; attachToRoot decides whether root becomes the parent or only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding the library creates for
    // it.
    return ViewDataBinding.<FragmentRecordResultBinding>inflateInternal(inflater, R.layout.fragment_record_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters.
   */
  @NonNull
  public static FragmentRecordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordResultBinding>inflateInternal(inflater, R.layout.fragment_record_result, null, false, component);
  }

  /**
   * Returns the binding for a view inflated from fragment_record_result, using the default
   * component.
   */
  public static FragmentRecordResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this type for this layout id.
    return (FragmentRecordResultBinding)bind(component, view, R.layout.fragment_record_result);
  }
}
