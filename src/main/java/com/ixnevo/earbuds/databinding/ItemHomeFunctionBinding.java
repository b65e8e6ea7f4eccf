package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

/**
 * ViewBinding implementation for the layout {@code item_home_function.xml}.
 *
 * This class holds references to the Views in the layout and binds them to
 * the appropriate IDs.
 */
public final class ItemHomeFunctionBinding implements ViewBinding {
  /**
   * The root view of the layout which is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Background image view.
   */
  @NonNull
  public final ImageView ivBg;

  /**
   * Main image view.
   */
  @NonNull
  public final ImageView ivImg;

  /**
   * Title text view.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, and bind passes only views it has checked for null.
   */
  private ItemHomeFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivImg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivImg = ivImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code item_home_function.xml} and returns an instance of
   * {@link ItemHomeFunctionBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return An instance of {@link ItemHomeFunctionBinding}.
   */
  @NonNull
  public static ItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code item_home_function.xml} and returns an instance of
   * {@link ItemHomeFunctionBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param parent The parent view that this view will be attached to.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return An instance of {@link ItemHomeFunctionBinding}.
   */
  @NonNull
  public static ItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout parameters from the
    // parent without being added to it. The addView below does the attaching.
    View root = inflater.inflate(R.layout.item_home_function, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout {@code item_home_function.xml} to an instance of
   * {@link ItemHomeFunctionBinding}.
   *
   * @param rootView The root view of the layout.
   * @return An instance of {@link ItemHomeFunctionBinding}.
   */
  @NonNull
  public static ItemHomeFunctionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id holding that lookup's id. No later
    // view is searched.
    missingId: {
      id = R.id.iv_bg;
      // The result is cast to ImageView on assignment. A view of another type under this id throws
      // ClassCastException rather than reaching the missing-view error.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout throws ClassCastException
      // only once all three children were found.
      return new ItemHomeFunctionBinding((ConstraintLayout) rootView, ivBg, ivImg, tvTitle);
    }
    // Reached only through a break. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
