/*
 * Gives typed access to the emptyview layout, binding its one required child, a LinearLayoutCompat
 * with ID ll_no_music, beneath a ConstraintLayout root. Both inflate overloads end in bind, so a
 * freshly inflated view and an existing root passed to bind are checked the same way.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class EmptyviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llNoMusic;

  private EmptyviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNoMusic) {
    this.rootView = rootView;
    this.llNoMusic = llNoMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emptyview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the lookup a single exit to the error path, with id still holding
    // the ID that failed, so the message can name it.
    missingId: {
      id = R.id.ll_no_music;
      LinearLayoutCompat llNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (llNoMusic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new EmptyviewBinding((ConstraintLayout) rootView, llNoMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
