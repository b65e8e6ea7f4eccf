/*
 * Wraps the dialog_select_translate_language layout in typed fields: a cancel image, a title, a
 * TabLayout with a LinearLayout beside it, and a ViewPager2. inflate creates the view tree and
 * passes it to bind. bind resolves the five children by id in declaration order and constructs the
 * binding only when every lookup succeeds. A missing child stops the lookup chain and raises an
 * exception naming that id, so a returned binding never holds a null field. Nothing here connects
 * the tabs to the pager; callers have to do that themselves.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogSelectTranslateLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TabLayout translateTalbe;

  @NonNull
  public final LinearLayout translateTalbeView;

  @NonNull
  public final ViewPager2 translateViewPager;

  private DialogSelectTranslateLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull TextView title, @NonNull TabLayout translateTalbe,
      @NonNull LinearLayout translateTalbeView, @NonNull ViewPager2 translateViewPager) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.title = title;
    this.translateTalbe = translateTalbe;
    this.translateTalbeView = translateTalbeView;
    this.translateViewPager = translateViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the parent only lends layout params. Attachment happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_translate_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTranslateLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking translate_viewPager passes the first four lookups, then breaks
    // with id equal to R.id.translate_viewPager, so the message names that entry and no binding is
    // built.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.translate_talbe;
      // The found view is assigned to a TabLayout variable, so the view with this id must be a
      // TabLayout, or the assignment throws ClassCastException.
      TabLayout translateTalbe = ViewBindings.findChildViewById(rootView, id);
      if (translateTalbe == null) {
        break missingId;
      }

      id = R.id.translate_talbe_view;
      LinearLayout translateTalbeView = ViewBindings.findChildViewById(rootView, id);
      if (translateTalbeView == null) {
        break missingId;
      }

      id = R.id.translate_viewPager;
      ViewPager2 translateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (translateViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSelectTranslateLanguageBinding((ConstraintLayout) rootView, cancelButton,
          title, translateTalbe, translateTalbeView, translateViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
