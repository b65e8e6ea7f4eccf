/*
 * Keeps the toolbar views in step with a ToolbarViewModel. It sets the title and right text, the
 * visibility of the right icon, the right text and the bottom view, and the click commands for the
 * back icon, right icon and right text. Five observables of the view model are registered as local
 * fields 0 to 4. A change in any of them, a new view model or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes the bits, re-reads only the values
 * whose masks they hit, re-registers listeners on the observables it read, and writes those values
 * to the views.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no untagged views: all six are found by their layout tags, so no id map is
        // needed.
        sViewsWithIds = null;
    }
    /**
     * The view in slot 5 has no field in the base class, and only its visibility is bound.
     */
    @NonNull
    private final android.view.View mboundView5;


    public LayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, holding in order the toolbar, back icon, title, right text, right
        // icon and the slot-5 view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.ivRightIcon.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.toolbar.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 forces a full rebind, since every mask in executeBindings contains it
                // through 0x60. Assigning instead of ORing loses nothing, because 0x40 already
                // reaches every read and write.
                mDirtyFlags = 0x40L;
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
        // 49 is the only variable id accepted, and others return false.
        if (49 == variableId) {
            setToolbarViewModel((com.ixnevo.earbuds.ui.base.viewmodel.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.ixnevo.earbuds.ui.base.viewmodel.ToolbarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // 0x20 marks a new view model. Like 0x40 it is in every mask, so all values are
            // re-read, including the click commands.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 title, 1
        // right icon visibility, 2 right text visibility, 3 bottom view visibility, 4 right text.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelRightIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelRightTextVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelBottomLineVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeToolbarViewModelRightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true makes the base class schedule a
        // rebind, while false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelRightIconVisibleObservable, int fieldId) {
        // Sets 0x2, which only the 0x62 mask tests, so the next bind touches just the right icon's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightTextVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelRightTextVisibleObservable, int fieldId) {
        // 0x4 is tested only by the 0x64 mask, which covers the right text visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelBottomLineVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelBottomLineVisibleObservable, int fieldId) {
        // 0x8 reaches only the 0x68 mask, which covers the slot-5 view's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightText(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightText, int fieldId) {
        // 0x10 hits only the 0x70 mask, so just the right text string is re-read and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive while binding set new bits
            // and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // toolbarViewModel
        com.ixnevo.earbuds.ui.base.viewmodel.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        // toolbarViewModel.titleText
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelTitleText = null;
        // toolbarViewModel.rightIconVisibleObservable
        androidx.databinding.ObservableInt toolbarViewModelRightIconVisibleObservable = null;
        // toolbarViewModel.backOnClick
        BindingCommand toolbarViewModelBackOnClick = null;
        // toolbarViewModel.rightTextVisibleObservable
        androidx.databinding.ObservableInt toolbarViewModelRightTextVisibleObservable = null;
        // toolbarViewModel.rightIconOnClick
        BindingCommand toolbarViewModelRightIconOnClick = null;
        // toolbarViewModel.titleText.get()
        java.lang.String toolbarViewModelTitleTextGet = null;
        // toolbarViewModel.rightIconVisibleObservable.get()
        int toolbarViewModelRightIconVisibleObservableGet = 0;
        // toolbarViewModel.bottomLineVisibleObservable.get()
        int toolbarViewModelBottomLineVisibleObservableGet = 0;
        // toolbarViewModel.bottomLineVisibleObservable
        androidx.databinding.ObservableInt toolbarViewModelBottomLineVisibleObservable = null;
        // toolbarViewModel.rightTextOnClick
        BindingCommand toolbarViewModelRightTextOnClick = null;
        // toolbarViewModel.rightTextVisibleObservable.get()
        int toolbarViewModelRightTextVisibleObservableGet = 0;
        // toolbarViewModel.rightText
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelRightText = null;
        // toolbarViewModel.rightText != null
        boolean toolbarViewModelRightTextJavaLangObjectNull = false;
        // toolbarViewModel.rightText.get()
        java.lang.String toolbarViewModelRightTextGet = null;

        // 0x7f covers all seven flags, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Each read block's mask is its own bit plus 0x60, the view-model and full-rebind
                // bits. For example, with only 0x1 set after the title changes, 0x1 & 0x61 is
                // nonzero while 0x62, 0x64, 0x68, 0x70 and 0x60 all give 0. So only the title is
                // read and written.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (toolbarViewModel != null) {
                            // read toolbarViewModel.titleText
                            toolbarViewModelTitleText = toolbarViewModel.titleText;
                        }
                        // Points listener slot 0 at the current title observable. With a null view
                        // model, the null value drops the old listener, so an earlier view model's
                        // title stops triggering rebinds.
                        updateRegistration(0, toolbarViewModelTitleText);

                        if (toolbarViewModelTitleText != null) {
                            // read toolbarViewModel.titleText.get()
                            toolbarViewModelTitleTextGet = toolbarViewModelTitleText.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (toolbarViewModel != null) {
                            // read toolbarViewModel.rightIconVisibleObservable
                            toolbarViewModelRightIconVisibleObservable = toolbarViewModel.rightIconVisibleObservable;
                        }
                        updateRegistration(1, toolbarViewModelRightIconVisibleObservable);

                        // If the observable is null the visibility stays 0, which is View.VISIBLE.
                        if (toolbarViewModelRightIconVisibleObservable != null) {
                            // read toolbarViewModel.rightIconVisibleObservable.get()
                            toolbarViewModelRightIconVisibleObservableGet = toolbarViewModelRightIconVisibleObservable.get();
                        }
                }
                // The click commands are read without registering any listener, so only 0x20 or
                // 0x40 re-reads them. Replacing one on the same view model takes effect only after
                // setToolbarViewModel or invalidateAll.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (toolbarViewModel != null) {
                            // read toolbarViewModel.backOnClick
                            toolbarViewModelBackOnClick = toolbarViewModel.backOnClick;
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (toolbarViewModel != null) {
                            // read toolbarViewModel.rightTextVisibleObservable
                            toolbarViewModelRightTextVisibleObservable = toolbarViewModel.rightTextVisibleObservable;
                        }
                        updateRegistration(2, toolbarViewModelRightTextVisibleObservable);

                        if (toolbarViewModelRightTextVisibleObservable != null) {
                            // read toolbarViewModel.rightTextVisibleObservable.get()
                            toolbarViewModelRightTextVisibleObservableGet = toolbarViewModelRightTextVisibleObservable.get();
                        }
                }
                if ((dirtyFlags & 0x60L) != 0) {

                        if (toolbarViewModel != null) {
                            // read toolbarViewModel.rightIconOnClick
                            toolbarViewModelRightIconOnClick = toolbarViewModel.rightIconOnClick;
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (toolbarViewModel != null) {
                            // read toolbarViewModel.bottomLineVisibleObservable
                            toolbarViewModelBottomLineVisibleObservable = toolbarViewModel.bottomLineVisibleObservable;
                        }
                        updateRegistration(3, toolbarViewModelBottomLineVisibleObservable);

                        if (toolbarViewModelBottomLineVisibleObservable != null) {
                            // read toolbarViewModel.bottomLineVisibleObservable.get()
                            toolbarViewModelBottomLineVisibleObservableGet = toolbarViewModelBottomLineVisibleObservable.get();
                        }
                }
                if ((dirtyFlags & 0x60L) != 0) {

                        if (toolbarViewModel != null) {
                            // read toolbarViewModel.rightTextOnClick
                            toolbarViewModelRightTextOnClick = toolbarViewModel.rightTextOnClick;
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (toolbarViewModel != null) {
                            // read toolbarViewModel.rightText
                            toolbarViewModelRightText = toolbarViewModel.rightText;
                        }
                        // Registration happens before the null check, so a null observable still
                        // clears slot 4's old listener.
                        updateRegistration(4, toolbarViewModelRightText);


                        // read toolbarViewModel.rightText != null
                        toolbarViewModelRightTextJavaLangObjectNull = (toolbarViewModelRightText) != (null);
                        // When the observable is null, the right text stays null and the view's
                        // text is cleared.
                        if (toolbarViewModelRightTextJavaLangObjectNull) {


                            // read toolbarViewModel.rightText.get()
                            toolbarViewModelRightTextGet = toolbarViewModelRightText.get();
                        }
                }
        }
        // The write phase uses the same masks as the reads, so a view is touched only when the
        // value read for it could have changed.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewAdapter.onClickCommand(this.ivBack, toolbarViewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.ivRightIcon, toolbarViewModelRightIconOnClick, false);
            ViewAdapter.onClickCommand(this.tvRightText, toolbarViewModelRightTextOnClick, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The int is passed to setVisibility as is, so the observable has to hold one of the
            // View visibility constants.
            this.ivRightIcon.setVisibility(toolbarViewModelRightIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView5.setVisibility(toolbarViewModelBottomLineVisibleObservableGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, toolbarViewModelRightTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.tvRightText.setVisibility(toolbarViewModelRightTextVisibleObservableGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null title, from a missing view model or observable, reaches the adapter as null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, toolbarViewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.titleText
        flag 1 (0x2L): toolbarViewModel.rightIconVisibleObservable
        flag 2 (0x4L): toolbarViewModel.rightTextVisibleObservable
        flag 3 (0x8L): toolbarViewModel.bottomLineVisibleObservable
        flag 4 (0x10L): toolbarViewModel.rightText
        flag 5 (0x20L): toolbarViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
