/*
 * Exposes the title, content text and two button TextViews of dialog_title_content_two_button
 * through the data binding library. The three-argument inflate and the one-argument inflate fill
 * in DataBindingUtil.getDefaultComponent() and then call the deprecated overloads. Those call
 * inflateInternal with the layout id, and bind resolves an existing view the same way. Fields are
 * final and set once in the protected constructor, which the concrete binding for this layout
 * calls.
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

public abstract class DialogTitleContentTwoButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order of the views is fixed, and the concrete subclass must pass its resolved
   * views in exactly this order.
   */
  protected DialogTitleContentTwoButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLeft, TextView btnRight, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTitleContentTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so when it is true the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTitleContentTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTitleContentTwoButtonBinding>inflateInternal(inflater, R.layout.dialog_title_content_two_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTitleContentTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTitleContentTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned root is detached.
    return ViewDataBinding.<DialogTitleContentTwoButtonBinding>inflateInternal(inflater, R.layout.dialog_title_content_two_button, null, false, component);
  }

  public static DialogTitleContentTwoButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTitleContentTwoButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view's tree having come from dialog_title_content_two_button, because
    // the library picks the binding class by that layout id.
    return (DialogTitleContentTwoButtonBinding)bind(component, view, R.layout.dialog_title_content_two_button);
  }
}
