/*
 * Holds typed references to the views of the password-change layout and to the model bound to it,
 * and provides the static entry points that create such a holder. Each inflate overload ends in
 * inflateInternal with R.layout.fragment_modify_password. Each bind overload hands an already
 * inflated view to ViewDataBinding.bind with that same layout id. On both paths the concrete
 * subclass receives the located views and stores them here through the protected constructor. The
 * three password rows each group an EditText, a hide toggle ImageView and a leading
 * AppCompatImageView inside their own ConstraintLayout.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.ModifyPwdViewModel;

public abstract class FragmentModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clNewPassword;

  @NonNull
  public final ConstraintLayout clOldPassword;

  @NonNull
  public final ConstraintLayout clVerifyPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etVerifyPassword;

  @NonNull
  public final AppCompatImageView ivLodLeftPwd;

  @NonNull
  public final ImageView ivNewHidePassword;

  @NonNull
  public final AppCompatImageView ivNewLeftPwd;

  @NonNull
  public final ImageView ivOldHidePassword;

  @NonNull
  public final ImageView ivVerifyHidePassword;

  @NonNull
  public final AppCompatImageView ivVerifyLeftPwd;

  /**
   * Held as a nested binding for the included top bar rather than a bare view, so the top bar's
   * children are reached through it.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @Bindable
  protected ModifyPwdViewModel mModifyPwdViewModel;

  /**
   * The subclass calls this with the views it located. _localFieldCount goes to ViewDataBinding to
   * size its tracking of observed fields, and each view argument is stored in the field of the
   * same name.
   */
  protected FragmentModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, ConstraintLayout clNewPassword, ConstraintLayout clOldPassword,
      ConstraintLayout clVerifyPassword, EditText etNewPassword, EditText etOldPassword,
      EditText etVerifyPassword, AppCompatImageView ivLodLeftPwd, ImageView ivNewHidePassword,
      AppCompatImageView ivNewLeftPwd, ImageView ivOldHidePassword, ImageView ivVerifyHidePassword,
      AppCompatImageView ivVerifyLeftPwd, ViewTopbarBinding layoutTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.clNewPassword = clNewPassword;
    this.clOldPassword = clOldPassword;
    this.clVerifyPassword = clVerifyPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etVerifyPassword = etVerifyPassword;
    this.ivLodLeftPwd = ivLodLeftPwd;
    this.ivNewHidePassword = ivNewHidePassword;
    this.ivNewLeftPwd = ivNewLeftPwd;
    this.ivOldHidePassword = ivOldHidePassword;
    this.ivVerifyHidePassword = ivVerifyHidePassword;
    this.ivVerifyLeftPwd = ivVerifyLeftPwd;
    this.layoutTopbar = layoutTopbar;
  }

  /**
   * The concrete subclass decides whether setting the model also schedules a rebind.
   */
  public abstract void setModifyPwdViewModel(@Nullable ModifyPwdViewModel modifyPwdViewModel);

  @Nullable
  public ModifyPwdViewModel getModifyPwdViewModel() {
    return mModifyPwdViewModel;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_modify_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_modify_password, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_modify_password; the cast relies on the binding
   * found for that layout being of this type.
   */
  public static FragmentModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentModifyPasswordBinding)bind(component, view, R.layout.fragment_modify_password);
  }
}
