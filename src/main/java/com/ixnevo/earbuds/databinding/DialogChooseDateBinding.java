/*
 * Binds the dialog_choose_date layout: a LinearLayout root with a confirm text view and three
 * WheelView pickers for day, month and year. Both inflate overloads route through bind, which must
 * find all four children or throw. The one-argument inflate uses no parent and does not attach.
 * The views are exposed as final fields, and getRoot returns the root layout.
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

import com.contrarywind.view.WheelView;
import com.ixnevo.earbuds.R;

public final class DialogChooseDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WheelView wheelviewDateChoseDay;

  @NonNull
  public final WheelView wheelviewDateChoseMonth;

  @NonNull
  public final WheelView wheelviewDateChoseYear;

  private DialogChooseDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull WheelView wheelviewDateChoseDay, @NonNull WheelView wheelviewDateChoseMonth,
      @NonNull WheelView wheelviewDateChoseYear) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.wheelviewDateChoseDay = wheelviewDateChoseDay;
    this.wheelviewDateChoseMonth = wheelviewDateChoseMonth;
    this.wheelviewDateChoseYear = wheelviewDateChoseYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; attaching is done by addView below, so bind always
    // receives the layout's own root instead of the parent. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_choose_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseDateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: confirm, day, month, year. The first null stops the block with
    // id naming that view, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.wheelview_date_chose_day;
      WheelView wheelviewDateChoseDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewDateChoseDay == null) {
        break missingId;
      }

      id = R.id.wheelview_date_chose_month;
      WheelView wheelviewDateChoseMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewDateChoseMonth == null) {
        break missingId;
      }

      id = R.id.wheelview_date_chose_year;
      WheelView wheelviewDateChoseYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewDateChoseYear == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogChooseDateBinding((LinearLayout) rootView, tvConfirm, wheelviewDateChoseDay,
          wheelviewDateChoseMonth, wheelviewDateChoseYear);
    }
    // getResourceName turns the int id into its readable resource name for the message; it throws
    // Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
