/*
 * Abstract data binding for the SMS-code layout: it exposes the phone number and verification code
 * inputs, their icons and divider lines, and the send-SMS text view, plus one bindable
 * SmsCodeViewModel. All inflate and bind overloads resolve to the data binding library with
 * R.layout.layout_get_sms_code, and the shorter overloads fill in the default component. A
 * concrete subclass supplies the views and implements the view-model setter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.login.SmsCodeViewModel;

public abstract class LayoutGetSmsCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final AppCompatImageView ivLeftCode;

  @NonNull
  public final AppCompatImageView ivLeftPhone;

  @NonNull
  public final View linePhoneNumber;

  @NonNull
  public final View lineVerificationCode;

  @NonNull
  public final TextView tvSendSms;

  /**
   * Bindable, so it has a property id; getSmsCodeViewModel returns whatever the subclass setter
   * last stored, or null before that.
   */
  @Bindable
  protected SmsCodeViewModel mSmsCodeViewModel;

  /**
   * The order of the view parameters must match the order in which the subclass casts its bindings
   * array slots, or views land in the wrong fields.
   */
  protected LayoutGetSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhoneNumber, EditText etVerificationCode, AppCompatImageView ivLeftCode,
      AppCompatImageView ivLeftPhone, View linePhoneNumber, View lineVerificationCode,
      TextView tvSendSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.ivLeftCode = ivLeftCode;
    this.ivLeftPhone = ivLeftPhone;
    this.linePhoneNumber = linePhoneNumber;
    this.lineVerificationCode = lineVerificationCode;
    this.tvSendSms = tvSendSms;
  }

  /**
   * Callers attach the view model through this; getSmsCodeViewModel reads back the stored value.
   */
  public abstract void setSmsCodeViewModel(@Nullable SmsCodeViewModel smsCodeViewModel);

  @Nullable
  public SmsCodeViewModel getSmsCodeViewModel() {
    return mSmsCodeViewModel;
  }

  @NonNull
  public static LayoutGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument form with an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGetSmsCodeBinding>inflateInternal(inflater, R.layout.layout_get_sms_code, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGetSmsCodeBinding>inflateInternal(inflater, R.layout.layout_get_sms_code, null, false, component);
  }

  public static LayoutGetSmsCodeBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the layout id tells the library which
    // concrete binding to create.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGetSmsCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGetSmsCodeBinding)bind(component, view, R.layout.layout_get_sms_code);
  }
}
