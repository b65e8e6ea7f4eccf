/*
 * Concrete binding for the wallpaper discovery layout. The constructor gathers the root and four
 * id-tagged views into a slot array, passes them to the parent in its parameter order, and marks
 * the binding dirty. executeBindings only resets the dirty word because no view reads the popup
 * view model.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentDiscoverWallpaperBindingImpl extends FragmentDiscoverWallpaperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the ids' order here, not the parent's field order; the constructor
    // reorders them when calling super.
    sViewsWithIds.put(R.id.tv_theme_left, 1);
    sViewsWithIds.put(R.id.rv_item, 2);
    sViewsWithIds.put(R.id.tv_theme_right, 3);
    sViewsWithIds.put(R.id.vp2_discover_wallpaper_container, 4);
  }

  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  private long mDirtyFlags = -1;

  public FragmentDiscoverWallpaperBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root at 0 plus the four ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentDiscoverWallpaperBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2, the list, goes first because the parent expects it before the two images in slots 1
    // and 3.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clearing the root's tag and then calling setRootTag leaves this binding stored on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks the binding dirty and asks the library to schedule executeBindings, which resets the
      // word to 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work for any non-zero flag value, including the 0x2 set at construction,
      // until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only variable id 39 and returns false for every other id.
    if (39 == variableId) {
      setPopupWindowViewModel((com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPopupWindowViewModel(
      @Nullable com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel PopupWindowViewModel) {
    // Only stores the reference; with no flag set and no rebind requested, changing the model
    // updates no view.
    mPopupWindowViewModel = PopupWindowViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: the constructor registers no observable fields, so no change can require a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
