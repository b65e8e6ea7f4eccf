package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.VerticalSeekBarView;

/**
 * <p>Generated class for individual view bindings defined in the 'layout/'
 * folder.</p>
 *
 * <p>This class provides Java access to view references and reduces the work
 * required for associating Class resources with the correct View IDs.</p>
 *
 * <p>Values (resources) are supplied when the layout is inflated.</p>
 */
public final class ItemEqSeekbarBinding implements ViewBinding {
  /**
   * Root of item_eq_seekbar. clMain refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final VerticalSeekBarView vsbEq;

  private ItemEqSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull VerticalSeekBarView vsbEq) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.vsbEq = vsbEq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. The root is attached solely through addView below.
    View root = inflater.inflate(R.layout.item_eq_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqSeekbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only vsb_eq can trigger the missing-ID exception, because clMain needs no lookup.
    missingId: {
      // clMain is the root itself. findChildViewById searches the root's descendants and never
      // matches the root, so clMain is taken by casting. A root of another type throws
      // ClassCastException here, before any lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.vsb_eq;
      VerticalSeekBarView vsbEq = ViewBindings.findChildViewById(rootView, id);
      if (vsbEq == null) {
        break missingId;
      }

      // clMain and getRoot() return the same instance.
      return new ItemEqSeekbarBinding((ConstraintLayout) rootView, clMain, vsbEq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
