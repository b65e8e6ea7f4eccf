/*
 * Binds the card_eq layout to typed references: a CardView root holding a content area, a delete
 * button and a name text view. inflate always inflates without attaching. It adds the view to
 * parent itself when asked, then hands the root to bind. bind looks up each required child in turn
 * and either builds the binding or throws with the name of the first id it could not find.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class CardEqBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView eqNameTextView;

  private CardEqBinding(@NonNull CardView rootView, @NonNull LinearLayout contentView,
      @NonNull ImageButton deleteButton, @NonNull TextView eqNameTextView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.deleteButton = deleteButton;
    this.eqNameTextView = eqNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent while
    // attachment is done below; this also keeps root as the layout's own view rather than the
    // parent. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.card_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEqBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view. For example, if delete_button is
    // absent, content_view is found first, id is left at R.id.delete_button, and the message
    // carries that resource name.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.eq_name_text_view;
      TextView eqNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eqNameTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a CardView, otherwise the
      // cast throws ClassCastException.
      return new CardEqBinding((CardView) rootView, contentView, deleteButton, eqNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
