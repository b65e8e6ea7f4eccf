/*
 * Concrete binding for the earphone connect layout. Its constructor finds the root
 * ConstraintLayout and six id-tagged views in one pass, turns the top bar include into its own
 * binding, and passes everything to the parent in that parent's parameter order. Flags track
 * pending work, but executeBindings only clears them because no view reads the view model.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentEarphoneConnectBindingImpl extends FragmentEarphoneConnectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this id order, so the constructor must reorder them to match the parent's
    // parameters.
    sViewsWithIds.put(R.id.cl_connect_topbar, 1);
    sViewsWithIds.put(R.id.view_connect_bg, 2);
    sViewsWithIds.put(R.id.iv_connect_img, 3);
    sViewsWithIds.put(R.id.tv_connect_value, 4);
    sViewsWithIds.put(R.id.tv_connect_status, 5);
    sViewsWithIds.put(R.id.tv_connect_device_msg, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentEarphoneConnectBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root at 0 plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentEarphoneConnectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order maps slots 1, 3, 6, 5, 4, 2 onto the topbar, image, device message, status, value and
    // background fields; slot 1 gives null instead of a binding when no view fills it.
    super(bindingComponent, root, 0
        , (bindings[1] != null) ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Together with setRootTag, this clears the root's tag and then stores this binding there for
    // later lookup from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag value used; requestRebind then has the library run executeBindings,
      // which sets the word back to 0.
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
    // Only variable id 14 is handled; any other id leaves the binding unchanged and returns false.
    if (14 == variableId) {
      setEarphoneConnectViewModel((com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEarphoneConnectViewModel(
      @Nullable com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectViewModel EarphoneConnectViewModel) {
    // Keeps the reference only and schedules no rebind, because no expression here depends on the
    // model.
    mEarphoneConnectViewModel = EarphoneConnectViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field change notices are always ignored, since the binding observes no fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
