/*
 * Binds the view_earbuds_list_foot layout and exposes only its root ConstraintLayout. inflate
 * builds the tree and passes it to bind, which wraps the root without any child lookups, so the
 * only failures are a null root or a root of another type.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevo.earbuds.R;

public final class ViewEarbudsListFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewEarbudsListFootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEarbudsListFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEarbudsListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_earbuds_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEarbudsListFootBinding bind(@NonNull View rootView) {
    // Checks for null explicitly. With no child lookups, a null root would otherwise pass through
    // the cast, since casting null succeeds, and give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewEarbudsListFootBinding((ConstraintLayout) rootView);
  }
}
