/*
 * Concrete binding for fragment_language_set that locates its views once and forwards them to the
 * abstract parent. A static table maps 24 view ids to slots 1 to 24 of a 25-entry array, which
 * mapBindings fills; slot 0 holds the root ConstraintLayout. The private constructor casts each
 * slot and binds slot 1 as a ViewTopbarBinding. With no variables or expressions, the dirty flags
 * only record that a rebind was requested, and executeBindings clears them without touching a
 * view.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentLanguageSetBindingImpl extends FragmentLanguageSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No registered includes; the top bar is found by its id and bound in the private
        // constructor.
        sIncludes = null;
        // Each number is an index into the bindings array that the private constructor reads, e.g.
        // R.id.tv_arabic -> 20 -> bindings[20] -> tvArabic. Changing one side alone miswires that
        // field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.tv_follow_system, 3);
        sViewsWithIds.put(R.id.tv_simplified_chinese, 4);
        sViewsWithIds.put(R.id.tv_simplified_chinese_hk, 5);
        sViewsWithIds.put(R.id.tv_english, 6);
        sViewsWithIds.put(R.id.tv_janapese, 7);
        sViewsWithIds.put(R.id.tv_korean, 8);
        sViewsWithIds.put(R.id.tv_french, 9);
        sViewsWithIds.put(R.id.tv_german, 10);
        sViewsWithIds.put(R.id.tv_italian, 11);
        sViewsWithIds.put(R.id.tv_portuguese, 12);
        sViewsWithIds.put(R.id.tv_spanish, 13);
        sViewsWithIds.put(R.id.tv_swedish, 14);
        sViewsWithIds.put(R.id.tv_polish, 15);
        sViewsWithIds.put(R.id.tv_russian, 16);
        sViewsWithIds.put(R.id.tv_turkish, 17);
        sViewsWithIds.put(R.id.tv_hebrew, 18);
        sViewsWithIds.put(R.id.tv_thai, 19);
        sViewsWithIds.put(R.id.tv_arabic, 20);
        sViewsWithIds.put(R.id.tv_vietnamese, 21);
        sViewsWithIds.put(R.id.tv_indonesian, 22);
        sViewsWithIds.put(R.id.tv_malay, 23);
        sViewsWithIds.put(R.id.tv_persian, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLanguageSetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root slot 0 plus the 24 ids above; a new id needs a larger count or it indexes
        // past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentLanguageSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            );
        // The root ConstraintLayout, which is a different view from the constraintLayout field at
        // slot 2.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit ever set here; executeBindings resets the whole word to 0.
                mDirtyFlags = 0x1L;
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
        // No layout variables exist, so nothing is stored, and every id, known or not, is reported
        // as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no expressions whose values would be written to
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
