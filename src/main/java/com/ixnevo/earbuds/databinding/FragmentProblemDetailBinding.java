/*
 * Gives typed access to the problem-detail screen: a nested binding for the included top bar, a
 * WebView, and the HelpAndFeedbackViewModel variable the layout declares. Callers get an instance
 * from an inflate overload or from bind, and every path ends at R.layout.fragment_problem_detail.
 * The concrete subclass fills the final view fields in this constructor and stores the view model
 * through the abstract setter. Callers read the view model back through the getter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel;

public abstract class FragmentProblemDetailBinding extends ViewDataBinding {
  /**
   * The included top bar is exposed as its own binding, so its inner views are reached through
   * this object rather than as a single View.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected HelpAndFeedbackViewModel mHelpAndFeedbackViewModel;

  /**
   * The local field count is passed to ViewDataBinding and sets how many observable fields it
   * tracks for this layout.
   */
  protected FragmentProblemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewTopbarBinding layoutTopbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopbar = layoutTopbar;
    this.webView = webView;
  }

  public abstract void setHelpAndFeedbackViewModel(
      @Nullable HelpAndFeedbackViewModel helpAndFeedbackViewModel);

  @Nullable
  public HelpAndFeedbackViewModel getHelpAndFeedbackViewModel() {
    return mHelpAndFeedbackViewModel;
  }

  @NonNull
  public static FragmentProblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload,
    // which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProblemDetailBinding>inflateInternal(inflater, R.layout.fragment_problem_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProblemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component shortcut as above, for callers that have no parent ViewGroup at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so LayoutInflater ignores the root's
    // layout_* attributes until the view is added to a container.
    return ViewDataBinding.<FragmentProblemDetailBinding>inflateInternal(inflater, R.layout.fragment_problem_detail, null, false, component);
  }

  public static FragmentProblemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProblemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the framework result to this type; the view passed in must be the root of
    // fragment_problem_detail for the cast to hold.
    return (FragmentProblemDetailBinding)bind(component, view, R.layout.fragment_problem_detail);
  }
}
