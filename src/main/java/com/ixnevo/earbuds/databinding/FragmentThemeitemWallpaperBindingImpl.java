/*
 * Concrete binding for fragment_themeitem_wallpaper that maps four id-tagged views and one
 * included layout, then keeps that included binding in step with itself. The included
 * LayoutEmptyWallpaperBinding is registered as a contained binding and is handled as local field
 * 0. A change reported on it sets dirty bit 0x1, invalidateAll sets bit 0x4 and invalidates the
 * child too, and executeBindings clears the flags and then runs the child's pending bindings. A
 * lifecycle owner set here is forwarded to the child, and hasPendingBindings is true when either
 * binding has work left.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixnevo.earbuds.R;

public class FragmentThemeitemWallpaperBindingImpl extends FragmentThemeitemWallpaperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots in total. The include inside the root (slot 0) is named layout_empty_wallpaper,
    // goes to slot 1 and is inflated from R.layout.layout_empty_wallpaper.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"layout_empty_wallpaper"},
        new int[] {1},
        new int[] {com.ixnevo.earbuds.R.layout.layout_empty_wallpaper});
    // Views found by id fill slots 2 to 5, after the root and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.smart_refresh, 2);
    sViewsWithIds.put(R.id.smart_header, 3);
    sViewsWithIds.put(R.id.rv_items, 4);
    sViewsWithIds.put(R.id.smart_footer, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentThemeitemWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 matches the slot count: the root, the include and four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentThemeitemWallpaperBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the local field count, for the included binding. mapBindings has already turned slot 1
    // into a LayoutEmptyWallpaperBinding, so it is cast directly rather than bound here.
    super(bindingComponent, root, 1
        , (com.ixnevo.earbuds.databinding.LayoutEmptyWallpaperBinding) bindings[1]
        , (com.ixnevo.earbuds.ui.widget.ViewPager2RecycleView) bindings[4]
        , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[5]
        , (com.scwang.smart.refresh.header.MaterialHeader) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included binding as a child of this one.
    setContainedBinding(this.layoutEmptyWallpaper);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full refresh, as opposed to 0x1, which only records a change reported by the
        // included binding.
        mDirtyFlags = 0x4L;
    }
    // Invalidating the child as well makes a full refresh reach the included layout's views.
    layoutEmptyWallpaper.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock. A child with pending work counts as pending work for this binding.
    if (layoutEmptyWallpaper.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 39 is accepted; any other id returns false to tell the caller this layout
    // has no such variable.
    if (39 == variableId) {
      setPopupWindowViewModel((com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPopupWindowViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel PopupWindowViewModel) {
    this.mPopupWindowViewModel = PopupWindowViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding makes the included layout observe with the same owner as this one.
    layoutEmptyWallpaper.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included empty-state binding; any other id is declined with false.
        return onChangeLayoutEmptyWallpaper((com.ixnevo.earbuds.databinding.LayoutEmptyWallpaperBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutEmptyWallpaper(com.ixnevo.earbuds.databinding.LayoutEmptyWallpaperBinding LayoutEmptyWallpaper, int fieldId) {
    switch (fieldId) {
      // Only the catch-all id BR._all counts as a change. It sets flag 0x1 and returns true, so
      // the library requests a rebind; other field ids return false.
      case com.ixnevo.earbuds.BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The child's bindings run after the flags are cleared, so the included layout is refreshed in
    // the same pass.
    executeBindingsOn(layoutEmptyWallpaper);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layout_empty_wallpaper
    flag mapping end*/
}
