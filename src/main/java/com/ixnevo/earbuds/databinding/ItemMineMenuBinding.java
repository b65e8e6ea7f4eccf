/*
 * Binds the item_mine_menu row: a ConstraintLayout root with an icon, a trailing image, name and
 * tail text views and a divider view. inflate builds the tree unattached and passes it to bind.
 * bind resolves the five children by id in order. If any lookup returns null, it throws an
 * exception naming the first missing one.
 */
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

public final class ItemMineMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTail;

  @NonNull
  public final View viewLine;

  private ItemMineMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNext, @NonNull TextView tvName, @NonNull TextView tvTail,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.tvName = tvName;
    this.tvTail = tvTail;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the row's own root. When attachToParent is
    // true the row is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mine_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      // The first failing lookup decides the error. If both iv_next and tv_tail were absent, the
      // message names iv_next, because its lookup runs earlier.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tail;
      TextView tvTail = ViewBindings.findChildViewById(rootView, id);
      if (tvTail == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Bound as a plain View, so any widget class carrying this id is accepted without a cast
      // failure.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is not exposed as a public field, only through getRoot. The cast runs only after
      // all lookups pass and throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMineMenuBinding((ConstraintLayout) rootView, ivIcon, ivNext, tvName, tvTail,
          viewLine);
    }
    // Uses the id recorded by the last lookup, so the message carries the full resource name of
    // the absent child, such as "com.ixnevo.earbuds:id/tv_tail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
