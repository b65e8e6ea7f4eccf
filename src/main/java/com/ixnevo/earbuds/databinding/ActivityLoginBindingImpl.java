/*
 * Styles the two login-mode labels, tvLoginByPassword and tvLoginByCode, from the integer in
 * LoginViewModel.loginModeMLD. When the mode is 1, the password label is white at text_21sp and
 * the code label is gray at text_15sp; mode 2 reverses this, and any other value makes both gray
 * at text_15sp. Three dirty bits feed one pass: 0x1 when the observed LiveData changes, 0x2 when
 * the view model is replaced and 0x4 from invalidateAll. executeBindings re-reads the LiveData and
 * restyles both labels whenever any bit in 0x7 is set.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.login.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding   {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 10 are views with ids only; slot 0 is the root and slots 1 and 2 are the two
    // labels, which are found by their binding tags because expressions set them.
    sViewsWithIds.put(R.id.iv_logo, 3);
    sViewsWithIds.put(R.id.tv_hello_welcome, 4);
    sViewsWithIds.put(R.id.view_base_line, 5);
    sViewsWithIds.put(R.id.launcher_container, 6);
    sViewsWithIds.put(R.id.ll_user_service, 7);
    sViewsWithIds.put(R.id.checkbox, 8);
    sViewsWithIds.put(R.id.tv_content, 9);
    sViewsWithIds.put(R.id.rl_id_login, 10);
  }
  @NonNull
  private final LinearLayout boundRootLayout;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 11 covers the root, the two tagged labels and the eight id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: slot 0, the loginModeMLD LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (CheckBox) bindings[8]
        , (ImageView) bindings[3]
        , (FrameLayout) bindings[6]
        , (LinearLayoutCompat) bindings[7]
        , (LinearLayoutCompat) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (View) bindings[5]
        );
    // The root LinearLayout is kept here because the superclass constructor takes no parameter for
    // it.
    this.boundRootLayout = (LinearLayout) bindings[0];
    this.boundRootLayout.setTag(null);
    // Clears the binding tags on the expression-bound labels once the views have been collected.
    this.tvLoginByCode.setTag(null);
    this.tvLoginByPassword.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls inside the 0x7 mask, so the next pass recomputes and reapplies both labels'
      // styles.
      mDirtyFlags = 0x4L;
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
    // 27 is the generated id of the loginViewModel variable; other ids return false.
    if (27 == variableId) {
      setLoginViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoginViewModel(@Nullable LoginViewModel LoginViewModel) {
    // Sets bit 0x2, notifies listeners of property 27, and schedules a pass that registers the new
    // view model's LiveData.
    this.mLoginViewModel = LoginViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // localFieldId 0 corresponds to the updateLiveDataRegistration(0, ...) call in
      // executeBindings.
      case 0 :
        return onChangeLoginViewModelLoginModeMLD((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoginViewModelLoginModeMLD(MutableLiveData<Integer> LoginViewModelLoginModeMLD, int fieldId) {
    // fieldId 0 signals a change of the whole object, which is how a LiveData change arrives; it
    // sets bit 0x1 and returns true so that a rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change during the pass sets new bits
    // for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxLoginViewModelLoginModeMLDGetValueInt0 = 0;
    boolean loginModeIs2 = false;
    LoginViewModel loginViewModel = mLoginViewModel;
    Integer androidxDatabindingViewDataBindingSafeUnboxLoginViewModelLoginModeMLDGetValue = null;
    boolean loginModeIs1 = false;
    int tvLoginByPasswordAndroidColorWhiteTvLoginByPasswordAndroidColorGray999999 = 0;
    MutableLiveData<Integer> loginViewModelLoginModeMLD = null;
    float tvLoginByCodeAndroidTextAttrTextSize = 0;
    float tvLoginByPasswordAndroidTextAttrTextSize = 0;
    int tvLoginByCodeAndroidColorWhiteTvLoginByCodeAndroidColorGray999999 = 0;

    // Any of the three bits triggers a full recompute, because both labels depend on the same
    // single value.
    if ((dirtyFlags & 0x7L) != 0) {

                // If the view model is null, loginViewModelLoginModeMLD stays null and the
                // registration below removes any earlier LiveData observer.
                if (loginViewModel != null) {
                    // read loginViewModel.loginModeMLD
                    loginViewModelLoginModeMLD = loginViewModel.loginModeMLD;
                }
                // Registering in every pass means that replacing the view model moves the observer
                // from the old LiveData to the new one.
                updateLiveDataRegistration(0, loginViewModelLoginModeMLD);

                // safeUnbox turns a null Integer into 0, so a missing view model, LiveData or
                // value ends in the gray, text_15sp state for both labels.
                if (loginViewModelLoginModeMLD != null) {
                    // read loginViewModel.loginModeMLD.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxLoginViewModelLoginModeMLDGetValue = loginViewModelLoginModeMLD.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(loginViewModel.loginModeMLD.getValue())
                androidxDatabindingViewDataBindingSafeUnboxLoginViewModelLoginModeMLDGetValueInt0 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxLoginViewModelLoginModeMLDGetValue);

                // read androidx.databinding.ViewDataBinding.safeUnbox(loginViewModel.loginModeMLD.getValue()) == 1
                loginModeIs1 = (androidxDatabindingViewDataBindingSafeUnboxLoginViewModelLoginModeMLDGetValueInt0) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(loginViewModel.loginModeMLD.getValue()) == 2
                loginModeIs2 = (androidxDatabindingViewDataBindingSafeUnboxLoginViewModelLoginModeMLDGetValueInt0) == (2);
        // Records which branch the mode-1 choice took: 0x40 and 0x100 when true, 0x20 and 0x80
        // when false.
        if((dirtyFlags & 0x7L) != 0) {
            if(loginModeIs1) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }
        // Example: for mode 2, loginModeIs1 is false and loginModeIs2 is true, so bits 0x20, 0x80,
        // 0x10 and 0x400 are set, tvLoginByCode gets white at text_21sp and tvLoginByPassword gets
        // gray at text_15sp.
        if((dirtyFlags & 0x7L) != 0) {
            if(loginModeIs2) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
        }

        // read loginModeIs1 ? @color/white : @color/gray_999999
        tvLoginByPasswordAndroidColorWhiteTvLoginByPasswordAndroidColorGray999999 = ((loginModeIs1) ? (getColorFromResource(tvLoginByPassword, R.color.white)) : (getColorFromResource(tvLoginByPassword, R.color.gray_999999)));
        // read loginModeIs1 ? @dimen/text_21sp : @dimen/text_15sp
        tvLoginByPasswordAndroidTextAttrTextSize = ((loginModeIs1) ? (tvLoginByPassword.getResources().getDimension(R.dimen.text_21sp)) : (tvLoginByPassword.getResources().getDimension(R.dimen.text_15sp)));
        // read loginModeIs2 ? @dimen/text_21sp : @dimen/text_15sp
        tvLoginByCodeAndroidTextAttrTextSize = ((loginModeIs2) ? (tvLoginByCode.getResources().getDimension(R.dimen.text_21sp)) : (tvLoginByCode.getResources().getDimension(R.dimen.text_15sp)));
        // read loginModeIs2 ? @color/white : @color/gray_999999
        tvLoginByCodeAndroidColorWhiteTvLoginByCodeAndroidColorGray999999 = ((loginModeIs2) ? (getColorFromResource(tvLoginByCode, R.color.white)) : (getColorFromResource(tvLoginByCode, R.color.gray_999999)));
    }
    // Uses the same mask as the computation, so the values applied here are always the ones just
    // computed in this pass.
    if ((dirtyFlags & 0x7L) != 0) {
        // getDimension returns pixels, and TextViewBindingAdapter.setTextSize applies the size in
        // pixel units, so no sp scaling is applied a second time.
        TextViewBindingAdapter.setTextSize(this.tvLoginByCode, tvLoginByCodeAndroidTextAttrTextSize);
        this.tvLoginByCode.setTextColor(tvLoginByCodeAndroidColorWhiteTvLoginByCodeAndroidColorGray999999);
        TextViewBindingAdapter.setTextSize(this.tvLoginByPassword, tvLoginByPasswordAndroidTextAttrTextSize);
        this.tvLoginByPassword.setTextColor(tvLoginByPasswordAndroidColorWhiteTvLoginByPasswordAndroidColorGray999999);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
