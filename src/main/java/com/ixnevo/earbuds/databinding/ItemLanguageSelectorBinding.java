package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevo.earbuds.R;

/**
 * <p>ViewBinding implementation for <code>item_language_selector.xml</code> layout file.</p>
 * <p>Contains static methods to inflate the layout via
 * {@link #inflate(LayoutInflater)} and bind to an existing {@code View}.</p>
 */
public final class ItemLanguageSelectorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  /**
   * The layout's root is the text view itself, so rootView and tvText are always the same object.
   */
  private ItemLanguageSelectorBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * <p>Inflates the layout and returns a new instance of {@link ItemLanguageSelectorBinding}.</p>
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @return A new instance of {@link ItemLanguageSelectorBinding}.
   */
  @NonNull
  public static ItemLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflates the layout and returns a new instance of {@link ItemLanguageSelectorBinding}
   * given a parent {@link ViewGroup} and a boolean to indicate whether
   * the inflated {@link View} should be attached to the parent.</p>
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param parent The parent ViewGroup for the inflated View.
   * @param attachToParent A boolean to indicate whether the inflated View should be attached to the
   *     parent ViewGroup.
   * @return A new instance of {@link ItemLanguageSelectorBinding}.
   */
  @NonNull
  public static ItemLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters. Attaching is done below.
    View root = inflater.inflate(R.layout.item_language_selector, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Returns a new instance of {@link ItemLanguageSelectorBinding} using the provided {@code
   * View} as the root view.</p>
   *
   * @param rootView The root View.
   * @return A new instance of {@link ItemLanguageSelectorBinding}.
   */
  @NonNull
  public static ItemLanguageSelectorBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null succeeds in Java. Without this check,
    // a binding with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup and no missing-view path. A root that is not a TextView throws
    // ClassCastException here.
    TextView tvText = (TextView) rootView;

    return new ItemLanguageSelectorBinding((TextView) rootView, tvText);
  }
}
