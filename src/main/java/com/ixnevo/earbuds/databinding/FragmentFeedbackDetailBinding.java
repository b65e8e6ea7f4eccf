/*
 * Abstract binding for the fragment_feedback_detail layout. It holds final references to its
 * views: a ConstraintLayout, two ImageViews, five TextViews, a WebView and the included top bar.
 * It also holds a bindable HelpAndFeedbackViewModel slot. A subclass resolves the views and passes
 * them to the constructor, which stores them without further work. Static inflate overloads create
 * R.layout.fragment_feedback_detail and bind overloads attach to an existing root, with
 * component-less versions using DataBindingUtil's default component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.feedback.HelpAndFeedbackViewModel;

public abstract class FragmentFeedbackDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSolution;

  @NonNull
  public final ImageView ivFeedbackContent;

  @NonNull
  public final ImageView ivSolution;

  /**
   * The included top bar is held as its own ViewTopbarBinding, so its children are reached through
   * that binding.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvFeedbackContentTitle;

  @NonNull
  public final TextView tvProblemType;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvSolutionTitle;

  @NonNull
  public final WebView webView;

  /**
   * Set by the subclass's implementation of setHelpAndFeedbackViewModel and returned unchanged by
   * the getter.
   */
  @Bindable
  protected HelpAndFeedbackViewModel mHelpAndFeedbackViewModel;

  /**
   * Assigns strictly by position. The two ImageView parameters and the five TextView parameters
   * sit next to one another, so swapped arguments compile but bind the wrong views.
   * _localFieldCount goes to ViewDataBinding as the count of observable local fields.
   */
  protected FragmentFeedbackDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSolution, ImageView ivFeedbackContent,
      ImageView ivSolution, ViewTopbarBinding layoutTopbar, TextView tvFeedbackContent,
      TextView tvFeedbackContentTitle, TextView tvProblemType, TextView tvSolution,
      TextView tvSolutionTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSolution = clSolution;
    this.ivFeedbackContent = ivFeedbackContent;
    this.ivSolution = ivSolution;
    this.layoutTopbar = layoutTopbar;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvFeedbackContentTitle = tvFeedbackContentTitle;
    this.tvProblemType = tvProblemType;
    this.tvSolution = tvSolution;
    this.tvSolutionTitle = tvSolutionTitle;
    this.webView = webView;
  }

  /**
   * How the view model is stored and whether a rebind follows is up to the subclass; null is
   * accepted.
   */
  public abstract void setHelpAndFeedbackViewModel(
      @Nullable HelpAndFeedbackViewModel helpAndFeedbackViewModel);

  /**
   * Null until a subclass has stored a view model.
   */
  @Nullable
  public HelpAndFeedbackViewModel getHelpAndFeedbackViewModel() {
    return mHelpAndFeedbackViewModel;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or root only provides layout
   * parameters; uses the default component.
   */
  @NonNull
  public static FragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_feedback_detail with the given component and
   * returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackDetailBinding>inflateInternal(inflater, R.layout.fragment_feedback_detail, root, attachToRoot, component);
  }

  /**
   * Inflated with no parent, so the root is detached and has no parent layout parameters.
   */
  @NonNull
  public static FragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and attachToRoot false, with the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackDetailBinding>inflateInternal(inflater, R.layout.fragment_feedback_detail, null, false, component);
  }

  /**
   * The view passed in is expected to be the root of fragment_feedback_detail.
   */
  public static FragmentFeedbackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding of R.layout.fragment_feedback_detail for the view and casts it to this
   * type.
   */
  @Deprecated
  public static FragmentFeedbackDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFeedbackDetailBinding)bind(component, view, R.layout.fragment_feedback_detail);
  }
}
