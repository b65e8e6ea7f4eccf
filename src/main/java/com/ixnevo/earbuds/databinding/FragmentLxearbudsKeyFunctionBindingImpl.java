/*
 * Concrete binding for the key-function layout, whose root is a NestedScrollView. It finds 46
 * id-tagged views and passes them to the superclass constructor in that constructor's parameter
 * order, and it wraps the included top bar as its own binding. A lock-guarded dirty-flag word
 * records whether a rebind is pending. No view depends on the view model, so executeBindings only
 * clears the flags and setting the view model schedules nothing. Construction marks the binding
 * dirty and requests a rebind, so hasPendingBindings is true until that pass runs.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentLxearbudsKeyFunctionBindingImpl extends FragmentLxearbudsKeyFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered. The top bar's root is found by id like any other
        // view and is wrapped in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the top bar and slot 2 the big logo. Four groups of eleven ids follow, each
        // made of a row layout and then, for the left and right sides, a container, icon, label,
        // value text and arrow. The groups start at slots 3, 14, 25 and 36, so for example
        // cl_long_press_left is 36 + 1 = 37.
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.iv_big_logo, 2);
        sViewsWithIds.put(R.id.ll_once_click, 3);
        sViewsWithIds.put(R.id.cl_once_click_left, 4);
        sViewsWithIds.put(R.id.iv_once_click_left, 5);
        sViewsWithIds.put(R.id.tv_once_click_left, 6);
        sViewsWithIds.put(R.id.tv_once_click_left_value, 7);
        sViewsWithIds.put(R.id.iv_once_click_left_arrow, 8);
        sViewsWithIds.put(R.id.cl_once_click_right, 9);
        sViewsWithIds.put(R.id.iv_once_click_right, 10);
        sViewsWithIds.put(R.id.tv_once_click_right, 11);
        sViewsWithIds.put(R.id.tv_once_click_right_value, 12);
        sViewsWithIds.put(R.id.iv_once_click_arrow, 13);
        sViewsWithIds.put(R.id.ll_double_click, 14);
        sViewsWithIds.put(R.id.cl_double_click_left, 15);
        sViewsWithIds.put(R.id.iv_double_click_left, 16);
        sViewsWithIds.put(R.id.tv_double_click_left, 17);
        sViewsWithIds.put(R.id.tv_double_click_left_value, 18);
        sViewsWithIds.put(R.id.iv_double_left_click_arrow, 19);
        sViewsWithIds.put(R.id.cl_double_click_right, 20);
        sViewsWithIds.put(R.id.iv_double_click_right, 21);
        sViewsWithIds.put(R.id.tv_double_click_right, 22);
        sViewsWithIds.put(R.id.tv_double_click_right_value, 23);
        sViewsWithIds.put(R.id.iv_double_click_arrow, 24);
        sViewsWithIds.put(R.id.ll_three_click, 25);
        sViewsWithIds.put(R.id.cl_three_click_left, 26);
        sViewsWithIds.put(R.id.iv_three_click_left, 27);
        sViewsWithIds.put(R.id.tv_three_click_left, 28);
        sViewsWithIds.put(R.id.tv_three_click_left_value, 29);
        sViewsWithIds.put(R.id.iv_three_click_left_arrow, 30);
        sViewsWithIds.put(R.id.cl_three_click_right, 31);
        sViewsWithIds.put(R.id.iv_three_click_right, 32);
        sViewsWithIds.put(R.id.tv_three_click_right, 33);
        sViewsWithIds.put(R.id.tv_three_click_right_value, 34);
        sViewsWithIds.put(R.id.iv_three_click_arrow, 35);
        sViewsWithIds.put(R.id.ll_long_press, 36);
        sViewsWithIds.put(R.id.cl_long_press_left, 37);
        sViewsWithIds.put(R.id.iv_long_press_left, 38);
        sViewsWithIds.put(R.id.tv_long_press_left, 39);
        sViewsWithIds.put(R.id.tv_long_press_left_value, 40);
        sViewsWithIds.put(R.id.iv_long_press_left_arrow, 41);
        sViewsWithIds.put(R.id.cl_long_press_right, 42);
        sViewsWithIds.put(R.id.iv_long_press_right, 43);
        sViewsWithIds.put(R.id.tv_long_press_right, 44);
        sViewsWithIds.put(R.id.tv_long_press_right_value, 45);
        sViewsWithIds.put(R.id.iv_long_press_arrow, 46);
    }
    /**
     * Slot 0 of the bindings array holds the root view, which is a NestedScrollView here.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentLxearbudsKeyFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 ids plus the root slot give the count of 47. Adding an id without raising this count
        // leaves the array too short for the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentLxearbudsKeyFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. The eight
        // containers come first, starting with slot 15 (cl_double_click_left), and slot 24
        // (iv_double_click_arrow) is passed before slot 16 (iv_double_click_left). Slot 1 becomes
        // a ViewTopbarBinding, or null if that view is absent. The four row LinearLayouts and then
        // the sixteen TextViews close the list.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the root view carried from the layout. setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x2 makes the word nonzero, which is all that hasPendingBindings
                // checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the writers take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the only variable id accepted. Any other id returns false and leaves the binding
        // unchanged, and a non-null variable of another type throws ClassCastException.
        if (28 == variableId) {
            setLxBaseViewModel((com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLxBaseViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel LxBaseViewModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested.
        this.mLxBaseViewModel = LxBaseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind pass consists only of clearing the flags, which makes hasPendingBindings
            // return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
