/*
 * Declares the typed access point for the dialog_connected_earbuds layout under the AndroidX data
 * binding library. It holds one public final reference per view that has an id: a video view, a
 * custom rounded image, a title, a device image and, for each of three battery groups, a
 * container, a value container, a progress bar and a text. Every static inflate and bind method
 * funnels into ViewDataBinding, which creates the concrete subclass for the layout id and passes
 * the located views back through the protected constructor. The references are set once and never
 * change, so callers simply read them after inflation.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;

public abstract class DialogConnectedEarbudsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final LinearLayout clChargingBattery;

  @NonNull
  public final LinearLayout clChargingBatteryValue;

  @NonNull
  public final LinearLayout clLeftBattery;

  @NonNull
  public final LinearLayout clLeftBatteryValue;

  @NonNull
  public final LinearLayout clRightBattery;

  @NonNull
  public final LinearLayout clRightBatteryValue;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final RoundCornerImageView ivWallPaper;

  @NonNull
  public final ProgressBar pbChargingBattery;

  @NonNull
  public final ProgressBar pbLeftBattery;

  @NonNull
  public final ProgressBar pbRightBattery;

  @NonNull
  public final TextView tvChargingBattery;

  @NonNull
  public final TextView tvLeftBattery;

  @NonNull
  public final TextView tvRightBattery;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  protected DialogConnectedEarbudsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBattery, LinearLayout clChargingBattery,
      LinearLayout clChargingBatteryValue, LinearLayout clLeftBattery,
      LinearLayout clLeftBatteryValue, LinearLayout clRightBattery,
      LinearLayout clRightBatteryValue, ImageView ivDeviceImg, RoundCornerImageView ivWallPaper,
      ProgressBar pbChargingBattery, ProgressBar pbLeftBattery, ProgressBar pbRightBattery,
      TextView tvChargingBattery, TextView tvLeftBattery, TextView tvRightBattery,
      TextView tvTitle, VideoView videoView) {
    // _localFieldCount sizes the base class's table of observed fields. The views that follow are
    // stored exactly as the subclass passes them, so each argument must line up with its
    // parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBattery = clBattery;
    this.clChargingBattery = clChargingBattery;
    this.clChargingBatteryValue = clChargingBatteryValue;
    this.clLeftBattery = clLeftBattery;
    this.clLeftBatteryValue = clLeftBatteryValue;
    this.clRightBattery = clRightBattery;
    this.clRightBatteryValue = clRightBatteryValue;
    this.ivDeviceImg = ivDeviceImg;
    this.ivWallPaper = ivWallPaper;
    this.pbChargingBattery = pbChargingBattery;
    this.pbLeftBattery = pbLeftBattery;
    this.pbRightBattery = pbRightBattery;
    this.tvChargingBattery = tvChargingBattery;
    this.tvLeftBattery = tvLeftBattery;
    this.tvRightBattery = tvRightBattery;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @NonNull
  public static DialogConnectedEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConnectedEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates dialog_connected_earbuds, attaches it to parent only when
    // attachToParent is true, and returns the binding for that layout id. The result can be typed
    // to this class because the id maps to it.
    return ViewDataBinding.<DialogConnectedEarbudsBinding>inflateInternal(inflater, R.layout.dialog_connected_earbuds, parent, attachToParent, component);
  }

  @NonNull
  public static DialogConnectedEarbudsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, so
    // whoever adds the root must set its layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConnectedEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConnectedEarbudsBinding>inflateInternal(inflater, R.layout.dialog_connected_earbuds, null, false, component);
  }

  @NonNull
  public static DialogConnectedEarbudsBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated instead of creating one; view must be the root of
    // dialog_connected_earbuds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConnectedEarbudsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id, and the cast holds only
    // when view came from this layout.
    return (DialogConnectedEarbudsBinding)bind(component, view, R.layout.dialog_connected_earbuds);
  }
}
