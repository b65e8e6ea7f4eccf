/*
 * Fills the welcome screen binding from an inflated layout and stores a WelcomeViewModel. The
 * constructor uses sViewsWithIds to turn tagged views into slots and hands four of them to the
 * superclass. It then records the binding on the root and requests a first binding pass.
 * executeBindings only resets mDirtyFlags, so the stored model is never read here; the flags are
 * touched only under the instance lock.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.welcome.WelcomeViewModel;
import com.zhpan.bannerview.BannerViewPager;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner_view, 1);
    sViewsWithIds.put(R.id.iv_big_logo, 2);
    sViewsWithIds.put(R.id.tv_welcome, 3);
    // Slots 1 to 4 follow the layout ids, not the order of the superclass parameters.
    sViewsWithIds.put(R.id.tv_experience_now, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root at index 0 plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, so tvExperienceNow comes from slot 4 before tvWelcome
    // from slot 3; swapping those two casts would put each text view in the other's field.
    super(bindingComponent, root, 0
        , (BannerViewPager) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit set here; hasPendingBindings treats any non-zero value as pending.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 54 selects the welcome view model; other ids return false and change nothing, and a value
    // of the wrong type fails the cast with ClassCastException.
    if (54 == variableId) {
      setWelcomeViewModel((WelcomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWelcomeViewModel(@Nullable WelcomeViewModel WelcomeViewModel) {
    // Stores the reference without setting a dirty bit or requesting a rebind.
    this.mWelcomeViewModel = WelcomeViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; no view property is written.
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
