/*
 * Gives typed access to every required view of the floatwindow_transle layout: image views, text
 * views and nested ConstraintLayout groups beneath a ConstraintLayout root. The inflate overloads
 * inflate the layout unattached, optionally add it to a parent, and pass the root to bind. bind
 * looks up seventeen child views one after another and either builds the binding from all of them
 * or throws, naming the first one missing. The resulting fields are final and fixed for the
 * binding's lifetime, so a view replaced later in the hierarchy is not reflected here.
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

/**
 * Instances come only from bind, since the constructor is private; each public field is non-null
 * once construction succeeds.
 */
public final class FloatwindowTransleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseBack;

  /**
   * layoutRacding, textTranCheckView, textViewGroup and tranFlaow are ConstraintLayout containers
   * below the root, found by ID like the leaf views.
   */
  @NonNull
  public final ConstraintLayout layoutRacding;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView lineOne;

  @NonNull
  public final ImageView move;

  @NonNull
  public final ImageView signImage;

  @NonNull
  public final TextView sizeDown;

  @NonNull
  public final TextView sizeUp;

  @NonNull
  public final TextView textTran;

  @NonNull
  public final TextView textTranCheck;

  @NonNull
  public final ConstraintLayout textTranCheckView;

  @NonNull
  public final TextView textTranHint;

  @NonNull
  public final ConstraintLayout textViewGroup;

  @NonNull
  public final TextView tileChoose;

  @NonNull
  public final ImageView tranBtun;

  @NonNull
  public final ImageView tranBtunPass;

  @NonNull
  public final ConstraintLayout tranFlaow;

  /**
   * Takes the views in the same order bind finds them, which is alphabetical by ID; adding a view
   * to the layout means extending this list, the fields and bind together.
   */
  private FloatwindowTransleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chooseBack, @NonNull ConstraintLayout layoutRacding,
      @NonNull TextView line, @NonNull TextView lineOne, @NonNull ImageView move,
      @NonNull ImageView signImage, @NonNull TextView sizeDown, @NonNull TextView sizeUp,
      @NonNull TextView textTran, @NonNull TextView textTranCheck,
      @NonNull ConstraintLayout textTranCheckView, @NonNull TextView textTranHint,
      @NonNull ConstraintLayout textViewGroup, @NonNull TextView tileChoose,
      @NonNull ImageView tranBtun, @NonNull ImageView tranBtunPass,
      @NonNull ConstraintLayout tranFlaow) {
    this.rootView = rootView;
    this.chooseBack = chooseBack;
    this.layoutRacding = layoutRacding;
    this.line = line;
    this.lineOne = lineOne;
    this.move = move;
    this.signImage = signImage;
    this.sizeDown = sizeDown;
    this.sizeUp = sizeUp;
    this.textTran = textTran;
    this.textTranCheck = textTranCheck;
    this.textTranCheckView = textTranCheckView;
    this.textTranHint = textTranHint;
    this.textViewGroup = textViewGroup;
    this.tileChoose = tileChoose;
    this.tranBtun = tranBtun;
    this.tranBtunPass = tranBtunPass;
    this.tranFlaow = tranFlaow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatwindowTransleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatwindowTransleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when a parent is given: the parent is used only for layout
    // parameters, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.floatwindow_transle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatwindowTransleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; if both line and move were
      // absent, the message would name line, because it is checked first.
      id = R.id.choose_back;
      ImageView chooseBack = ViewBindings.findChildViewById(rootView, id);
      if (chooseBack == null) {
        break missingId;
      }

      id = R.id.layout_racding;
      ConstraintLayout layoutRacding = ViewBindings.findChildViewById(rootView, id);
      if (layoutRacding == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_one;
      TextView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.move;
      ImageView move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      id = R.id.sign_image;
      ImageView signImage = ViewBindings.findChildViewById(rootView, id);
      if (signImage == null) {
        break missingId;
      }

      id = R.id.size_down;
      TextView sizeDown = ViewBindings.findChildViewById(rootView, id);
      if (sizeDown == null) {
        break missingId;
      }

      id = R.id.size_up;
      TextView sizeUp = ViewBindings.findChildViewById(rootView, id);
      if (sizeUp == null) {
        break missingId;
      }

      id = R.id.text_tran;
      TextView textTran = ViewBindings.findChildViewById(rootView, id);
      if (textTran == null) {
        break missingId;
      }

      id = R.id.text_tran_check;
      TextView textTranCheck = ViewBindings.findChildViewById(rootView, id);
      if (textTranCheck == null) {
        break missingId;
      }

      id = R.id.text_tran_check_view;
      ConstraintLayout textTranCheckView = ViewBindings.findChildViewById(rootView, id);
      if (textTranCheckView == null) {
        break missingId;
      }

      id = R.id.text_tran_hint;
      TextView textTranHint = ViewBindings.findChildViewById(rootView, id);
      if (textTranHint == null) {
        break missingId;
      }

      id = R.id.text_view_group;
      ConstraintLayout textViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroup == null) {
        break missingId;
      }

      id = R.id.tile_choose;
      TextView tileChoose = ViewBindings.findChildViewById(rootView, id);
      if (tileChoose == null) {
        break missingId;
      }

      id = R.id.tran_btun;
      ImageView tranBtun = ViewBindings.findChildViewById(rootView, id);
      if (tranBtun == null) {
        break missingId;
      }

      id = R.id.tran_btun_pass;
      ImageView tranBtunPass = ViewBindings.findChildViewById(rootView, id);
      if (tranBtunPass == null) {
        break missingId;
      }

      id = R.id.tran_flaow;
      ConstraintLayout tranFlaow = ViewBindings.findChildViewById(rootView, id);
      if (tranFlaow == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the layout root to be
      // a ConstraintLayout.
      return new FloatwindowTransleBinding((ConstraintLayout) rootView, chooseBack, layoutRacding,
          line, lineOne, move, signImage, sizeDown, sizeUp, textTran, textTranCheck,
          textTranCheckView, textTranHint, textViewGroup, tileChoose, tranBtun, tranBtunPass,
          tranFlaow);
    }
    // Resolves the failing ID to its resource name, such as com.ixnevo.earbuds:id/tran_flaow, and
    // reports it as a NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
