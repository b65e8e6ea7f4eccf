/*
 * Concrete binding that keeps the list and the empty-state container in step with the model's
 * device music list. setMusicManagement stores the model, marks bit 0x1 dirty and requests a
 * rebind. executeBindings then reads getDeviceMusics once and gives the two views opposite
 * visibilities. onFieldChange returns false and nothing observes the list, so changes inside the
 * list reach the views only after the model is set again or invalidateAll runs.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentMusicManagementBindingImpl extends FragmentMusicManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the top bar and the image are listed by id. mapBindings fills slots 1 and 2, the
        // empty container and the list, without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 3);
        sViewsWithIds.put(R.id.tv_local_music, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMusicManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the empty container at 1, the list at 2, the top bar at 3 and
        // the image at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMusicManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (bindings[3] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((View) bindings[3]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.ixnevo.earbuds.ui.custormview.SwipeDeleteRecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.llNoMusic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sdBleDeviceMusic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings checks, so this alone makes
                // the next pass recompute and apply both visibilities.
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
        // 35 is the only accepted id and routes to setMusicManagement; any other id returns false.
        if (35 == variableId) {
            setMusicManagement((com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMusicManagement(@Nullable com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementViewModel MusicManagement) {
        this.mMusicManagement = MusicManagement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits a setter adds after this point
            // cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementViewModel musicManagement = mMusicManagement;
        // deviceMusics
        java.util.List<com.ixnevo.earbuds.ui.main.device.d12.LocalMusicInfo> musicManagementDeviceMusics = null;
        // deviceMusics == null
        boolean musicManagementDeviceMusicsNull = false;
        // deviceMusics == null || deviceMusics.size() == 0
        boolean musicManagementDeviceMusicsEmpty = false;
        // sd_ble_device_music visibility
        int sdBleDeviceMusicVisibility = 0;
        // llNoMusic visibility
        int llNoMusicVisibility = 0;

        // 0x3 means either the model changed (0x1) or everything was invalidated (0x2); with
        // neither bit set, the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the list null, which leads to the empty state.
                if (musicManagement != null) {
                    // read MusicManagement.deviceMusics
                    musicManagementDeviceMusics = musicManagement.getDeviceMusics();
                }


                // read MusicManagement.deviceMusics == null
                musicManagementDeviceMusicsNull = (musicManagementDeviceMusics) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(musicManagementDeviceMusicsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        // 0x4 marks a non-null list and gates the size check below, so size() is
                        // never called on null.
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // read MusicManagement.deviceMusics.size() == 0
        boolean musicManagementDeviceMusicsSizeEqualZero = (dirtyFlags & 0x4L) != 0
                && ((musicManagementDeviceMusics != null) ? musicManagementDeviceMusics.size() : 0) == 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Worked cases: a null model or null list gives true, and so does a list of size
                // 0. A list of size 3 gives false, which shows the list and hides the hint.
                musicManagementDeviceMusicsEmpty = musicManagementDeviceMusicsNull || musicManagementDeviceMusicsSizeEqualZero;
            if((dirtyFlags & 0x3L) != 0) {
                if(musicManagementDeviceMusicsEmpty) {
                        // These bits only record the branch taken; the view updates below are
                        // gated by 0x3 alone.
                        dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x40L;
                }
            }

                // the list is hidden and the empty hint shown when there is no music
                sdBleDeviceMusicVisibility = musicManagementDeviceMusicsEmpty ? View.GONE : View.VISIBLE;
                llNoMusicVisibility = musicManagementDeviceMusicsEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.llNoMusic.setVisibility(llNoMusicVisibility);
            this.sdBleDeviceMusic.setVisibility(sdBleDeviceMusicVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
