/*
 * Binds the dialog_search_note layout, a LinearLayout root holding an OK button text and a second
 * text, to typed fields. inflate creates the view tree and forwards it to bind, which finds both
 * children by id and throws if either is absent.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class DialogSearchNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearchNoteOk;

  @NonNull
  public final TextView illustrate;

  private DialogSearchNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearchNoteOk,
      @NonNull TextView illustrate) {
    this.rootView = rootView;
    this.btnSearchNoteOk = btnSearchNoteOk;
    this.illustrate = illustrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only provides layout params. addView below
    // attaches the view when asked, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_search_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchNoteBinding bind(@NonNull View rootView) {
    int id;
    // If btn_search_note_ok is missing, the break leaves id at that value and illustrate is never
    // looked up, so the exception names btn_search_note_ok.
    missingId: {
      id = R.id.btn_search_note_ok;
      TextView btnSearchNoteOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchNoteOk == null) {
        break missingId;
      }

      id = R.id.illustrate;
      TextView illustrate = ViewBindings.findChildViewById(rootView, id);
      if (illustrate == null) {
        break missingId;
      }

      // Casting to LinearLayout means the layout's root element must be a LinearLayout, or this
      // line throws ClassCastException.
      return new DialogSearchNoteBinding((LinearLayout) rootView, btnSearchNoteOk, illustrate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
