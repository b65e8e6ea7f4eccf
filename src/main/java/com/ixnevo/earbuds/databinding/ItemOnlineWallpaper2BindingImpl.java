/*
 * Binds a wallpaper list item's title, image URL and click callback to a ConstraintLayout row that
 * holds a rounded cached image view and a title text view. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, then updates only the views whose bits are set. A tap on the image goes through
 * mCallback1 into _internalCallbackOnClick, which reads the current position and callback when the
 * click happens rather than when binding runs.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter;

public class ItemOnlineWallpaper2BindingImpl extends ItemOnlineWallpaper2Binding implements com.ixnevo.earbuds.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemOnlineWallpaper2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the array that mapBindings fills from the layout: index 0 is the root, 1 the
        // image view and 2 the title view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemOnlineWallpaper2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixnevo.earbuds.ui.widget.RoundCornerCacheImgView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Once each mapped view is held in a field, its tag is reset to null.
        this.ivItemWallpaperImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemWallpaperTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixnevo.earbuds.generated.callback.OnClickListener(this, 1);
        // This must run after mCallback1 exists, because the full rebind it schedules attaches
        // that listener to the image. It also replaces the all-ones starting value of mDirtyFlags
        // with just 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone forces every view update, because each test in executeBindings
                // includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even one from a setter whose value no view displays.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognised id goes to its setter, and the cast throws ClassCastException for a
        // wrong type. Any other id leaves state untouched and returns false.
        if (48 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (40 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (52 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setClick((com.ixnevo.earbuds.ui.earphone.adapter.OnlineWallpaperItemAdapter2.ItemClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Only bit 0x1 is added, so the next pass refreshes the title text and leaves the
            // image alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No view shows the position, so bit 0x2 triggers no update in executeBindings; clicks
            // read mPosition directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setClick(@Nullable com.ixnevo.earbuds.ui.earphone.adapter.OnlineWallpaperItemAdapter2.ItemClickCallback Click) {
        this.mClick = Click;
        synchronized(this) {
            // Like position, the callback is read at click time, so bit 0x8 updates no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 passed to super, no observables are registered and there
        // is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock keeps a concurrent setter's bits for
            // the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Integer position = mPosition;
        java.lang.String url = mUrl;
        com.ixnevo.earbuds.ui.earphone.adapter.OnlineWallpaperItemAdapter2.ItemClickCallback click = mClick;
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivItemWallpaperImg.setOnClickListener(mCallback1);
        }
        // 0x14 is url (0x4) plus full rebind (0x10). After setUrl alone, 0x4 & 0x14 is nonzero, so
        // the image reloads, while 0x4 & 0x11 is zero, so the title is untouched.
        if ((dirtyFlags & 0x14L) != 0) {

                ViewAdapter.setImageUri(this.ivItemWallpaperImg, url, 0);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemWallpaperTitle, title);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        java.lang.Integer position = mPosition;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.ixnevo.earbuds.ui.earphone.adapter.OnlineWallpaperItemAdapter2.ItemClickCallback click = mClick;



        // A click does nothing until a callback is set. Position is passed as stored, so it is
        // null if setPosition was never called.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.itemClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): position
        flag 2 (0x4L): url
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
