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
 * ViewBinding implementation for {@code item_guide_banner.xml} layout.
 *
 * This class provides a type-safe reference to the views in the layout.
 */
public final class ItemGuideBannerBinding implements ViewBinding {
  /**
   * The root view of the layout, a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageView used for displaying the banner image.
   */
  @NonNull
  public final ImageView bannerImage;

  /**
   * TextView used for displaying a message or label.
   */
  @NonNull
  public final TextView spick;

  /**
   * TextView used for displaying the first guide text.
   */
  @NonNull
  public final TextView tvGuide1;

  /**
   * TextView used for displaying the second guide text.
   */
  @NonNull
  public final TextView tvGuide2;

  /**
   * Private so that bind is the only way to build an instance. bind has already checked every view
   * for null before calling it.
   */
  private ItemGuideBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull TextView spick, @NonNull TextView tvGuide1,
      @NonNull TextView tvGuide2) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.spick = spick;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ItemGuideBannerBinding from the specified LayoutInflater.
   *
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @return A new instance of ItemGuideBannerBinding.
   */
  @NonNull
  public static ItemGuideBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new ItemGuideBannerBinding from the specified LayoutInflater and attaches it to the
   * specified parent.
   *
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @param parent The parent to which the root view should be attached.
   * @param attachToParent If true, the root view should be attached to the parent.
   * @return A new instance of ItemGuideBannerBinding.
   */
  @NonNull
  public static ItemGuideBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters here. Attaching is done by
    // hand below, so this method returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_guide_banner, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of ItemGuideBannerBinding from the provided View.
   *
   * @param rootView The root view from which to bind.
   * @return A new instance of ItemGuideBannerBinding.
   */
  @NonNull
  public static ItemGuideBannerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching. On a break, id names the first view that was not
    // found, and later views are never searched.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.spick;
      TextView spick = ViewBindings.findChildViewById(rootView, id);
      if (spick == null) {
        break missingId;
      }

      id = R.id.tv_guide1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A missing child is therefore reported before a
      // root of the wrong type, which throws ClassCastException.
      return new ItemGuideBannerBinding((ConstraintLayout) rootView, bannerImage, spick, tvGuide1,
          tvGuide2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
