/*
 * Exposes typed references to the views of fragment_language_set: a ConstraintLayout, 22 TextViews
 * (21 named for languages plus tvFollowSystem) and a nested top bar binding. It declares no layout
 * variable, so unlike the setting bindings it has no view model getter or setter. Instances come
 * from the static inflate and bind factories. These pass this layout's resource id to
 * ViewDataBinding and return a concrete subclass, which fills the final fields once through the
 * protected constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class FragmentLanguageSetBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout inside the tree, distinct from the layout root; the subclass keeps the root
   * privately and does not expose it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvArabic;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvFrench;

  @NonNull
  public final TextView tvGerman;

  @NonNull
  public final TextView tvHebrew;

  @NonNull
  public final TextView tvIndonesian;

  @NonNull
  public final TextView tvItalian;

  @NonNull
  public final TextView tvJanapese;

  @NonNull
  public final TextView tvKorean;

  @NonNull
  public final TextView tvMalay;

  @NonNull
  public final TextView tvPersian;

  @NonNull
  public final TextView tvPolish;

  @NonNull
  public final TextView tvPortuguese;

  @NonNull
  public final TextView tvRussian;

  @NonNull
  public final TextView tvSimplifiedChinese;

  @NonNull
  public final TextView tvSimplifiedChineseHk;

  @NonNull
  public final TextView tvSpanish;

  @NonNull
  public final TextView tvSwedish;

  @NonNull
  public final TextView tvThai;

  @NonNull
  public final TextView tvTurkish;

  @NonNull
  public final TextView tvVietnamese;

  /**
   * Nested binding for the top bar; it comes last here because the fields follow alphabetical
   * order.
   */
  @NonNull
  public final ViewTopbarBinding viewTopbar;

  /**
   * The subclass passes views in this parameter order. If two TextViews are swapped there, nothing
   * fails and the fields simply point at the wrong rows.
   */
  protected FragmentLanguageSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, TextView tvArabic, TextView tvEnglish,
      TextView tvFollowSystem, TextView tvFrench, TextView tvGerman, TextView tvHebrew,
      TextView tvIndonesian, TextView tvItalian, TextView tvJanapese, TextView tvKorean,
      TextView tvMalay, TextView tvPersian, TextView tvPolish, TextView tvPortuguese,
      TextView tvRussian, TextView tvSimplifiedChinese, TextView tvSimplifiedChineseHk,
      TextView tvSpanish, TextView tvSwedish, TextView tvThai, TextView tvTurkish,
      TextView tvVietnamese, ViewTopbarBinding viewTopbar) {
    // The subclass passes 0 for _localFieldCount, because no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.tvArabic = tvArabic;
    this.tvEnglish = tvEnglish;
    this.tvFollowSystem = tvFollowSystem;
    this.tvFrench = tvFrench;
    this.tvGerman = tvGerman;
    this.tvHebrew = tvHebrew;
    this.tvIndonesian = tvIndonesian;
    this.tvItalian = tvItalian;
    this.tvJanapese = tvJanapese;
    this.tvKorean = tvKorean;
    this.tvMalay = tvMalay;
    this.tvPersian = tvPersian;
    this.tvPolish = tvPolish;
    this.tvPortuguese = tvPortuguese;
    this.tvRussian = tvRussian;
    this.tvSimplifiedChinese = tvSimplifiedChinese;
    this.tvSimplifiedChineseHk = tvSimplifiedChineseHk;
    this.tvSpanish = tvSpanish;
    this.tvSwedish = tvSwedish;
    this.tvThai = tvThai;
    this.tvTurkish = tvTurkish;
    this.tvVietnamese = tvVietnamese;
    this.viewTopbar = viewTopbar;
  }

  @NonNull
  public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; with attachToRoot true the inflated view is also added to
    // it.
    return ViewDataBinding.<FragmentLanguageSetBinding>inflateInternal(inflater, R.layout.fragment_language_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is left unattached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageSetBinding>inflateInternal(inflater, R.layout.fragment_language_set, null, false, component);
  }

  public static FragmentLanguageSetBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must be the root of fragment_language_set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLanguageSetBinding)bind(component, view, R.layout.fragment_language_set);
  }
}
