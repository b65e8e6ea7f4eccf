/*
 * Abstract binding for the fragment_feedback layout. It holds final references to the layout's
 * views: an AppCompatButton, two EditTexts, two LinearLayoutCompat containers, two RelativeLayout
 * rows, a RecyclerView, seven TextViews and the included top bar. It also holds a bindable
 * HelpAndFeedbackViewModel slot. The constructor takes every view already resolved by a subclass
 * and only stores it. Static inflate overloads create R.layout.fragment_feedback and bind
 * overloads attach to an existing root. Overloads without a component substitute DataBindingUtil's
 * default component and delegate to the overload that takes one.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etContactWay;

  @NonNull
  public final EditText etContent;

  /**
   * A nested binding for the included top bar, not a plain View; its child views are read through
   * it.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  /**
   * Two LinearLayoutCompat fields are kept separately so each container can be handled on its own.
   */
  @NonNull
  public final LinearLayoutCompat llSubmitFeedback;

  @NonNull
  public final LinearLayoutCompat llSubmitFeedbackSuccess;

  @NonNull
  public final RelativeLayout rlDeviceType;

  @NonNull
  public final RelativeLayout rlProblemType;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvContactWay;

  @NonNull
  public final TextView tvDeviceText;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvProblemAndSuggestion;

  @NonNull
  public final TextView tvProblemType;

  @NonNull
  public final TextView tvProblemTypeText;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Backing field for the abstract setter below; read back unchanged by
   * getHelpAndFeedbackViewModel.
   */
  @Bindable
  protected HelpAndFeedbackViewModel mHelpAndFeedbackViewModel;

  /**
   * Stores arguments strictly by position. The seven TextView parameters, the two EditText, two
   * LinearLayoutCompat and two RelativeLayout parameters sit next to one another. A subclass that
   * swaps two of them compiles but binds the wrong views. _localFieldCount goes to ViewDataBinding
   * as the number of observable local fields.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmit, EditText etContactWay, EditText etContent,
      ViewTopbarBinding layoutTopbar, LinearLayoutCompat llSubmitFeedback,
      LinearLayoutCompat llSubmitFeedbackSuccess, RelativeLayout rlDeviceType,
      RelativeLayout rlProblemType, RecyclerView rvPhoto, TextView tvContactWay,
      TextView tvDeviceText, TextView tvDeviceType, TextView tvProblemAndSuggestion,
      TextView tvProblemType, TextView tvProblemTypeText, TextView tvTextNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etContactWay = etContactWay;
    this.etContent = etContent;
    this.layoutTopbar = layoutTopbar;
    this.llSubmitFeedback = llSubmitFeedback;
    this.llSubmitFeedbackSuccess = llSubmitFeedbackSuccess;
    this.rlDeviceType = rlDeviceType;
    this.rlProblemType = rlProblemType;
    this.rvPhoto = rvPhoto;
    this.tvContactWay = tvContactWay;
    this.tvDeviceText = tvDeviceText;
    this.tvDeviceType = tvDeviceType;
    this.tvProblemAndSuggestion = tvProblemAndSuggestion;
    this.tvProblemType = tvProblemType;
    this.tvProblemTypeText = tvProblemTypeText;
    this.tvTextNum = tvTextNum;
  }

  /**
   * The subclass decides what storing the view model does; null is accepted.
   */
  public abstract void setHelpAndFeedbackViewModel(
      @Nullable HelpAndFeedbackViewModel helpAndFeedbackViewModel);

  /**
   * Returns the value the subclass last stored, or null if none was set.
   */
  @Nullable
  public HelpAndFeedbackViewModel getHelpAndFeedbackViewModel() {
    return mHelpAndFeedbackViewModel;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   * Uses the default component.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_feedback with the given component and returns the
   * binding for that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the new root stays detached and has no parent layout parameters.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null root and attachToRoot false, with a caller-supplied component.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  /**
   * For an already inflated tree whose root is expected to come from fragment_feedback.
   */
  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding of R.layout.fragment_feedback for this view and casts it to this type.
   */
  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
