/*
 * Presents a share sheet whose settings come from Builder: cancelability, window gravity, an
 * optional background drawable and the list of share ways. The ways are laid out in a one-row
 * grid. Tapping one passes its ShareBean to the ShareListener, which is also told when the sheet
 * is dismissed. The scalar settings survive recreation through the saved state, while the share
 * list is rebuilt from createShareWays. refreshShareWays swaps the shown items and only works once
 * onCreateView has created the adapter.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogShareBinding;
import com.ixnevo.earbuds.ui.earphone.adapter.ShareAdapter;

import java.util.ArrayList;

public class ShareDialog extends BaseDialogFragment {

    /**
     * Binding for the inflated sheet layout, assigned in onCreateView.
     */
    private DialogShareBinding mBinding;

    private ShareAdapter mAdapter;

    private ArrayList<ShareAdapter.ShareBean> shareItems;

    private ShareListener mListener;

    /**
     * Applied through setCancelable in onCreateView; the Builder default is true.
     */
    private boolean isCancelable;

    /**
     * Gravity for the dialog window; the Builder default is Gravity.BOTTOM.
     */
    private int gravity;

    /**
     * Drawable resource id for the sheet background; 0 keeps the layout's own background.
     */
    private int dialogBackground;

    public ShareDialog() {
    }

    /**
     * Copies the Builder's settings; the share list and listener are the same objects the Builder
     * holds.
     */
    public ShareDialog(Builder builder) {
        this.isCancelable = builder.isCancelable;
        this.gravity = builder.gravity;
        this.shareItems = builder.shareItems;
        this.dialogBackground = builder.dialogBackground;
        this.mListener = builder.mListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isCancelable = savedInstanceState.getBoolean("isCancelable");
            gravity = savedInstanceState.getInt("gravity");
            dialogBackground = savedInstanceState.getInt("dialogBackground");
            // The share beans cannot be put in a Bundle, so a recreated sheet lists this class's
            // own share ways.
            shareItems = createShareWays(requireContext());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isCancelable", isCancelable);
        outState.putInt("gravity", gravity);
        outState.putInt("dialogBackground", dialogBackground);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            final Window window = getDialog().getWindow();
            if (window != null) {
                // Remove the default padding
                window.getDecorView().setPadding(0, 0, 0, 0);

                // Resize the pop up
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // No y offset is set, so with the default bottom gravity the sheet rests on the
                // screen edge.
                layoutParams.gravity = gravity;
                layoutParams.dimAmount = 0.3f;
                layoutParams.windowAnimations = R.style.BottomToTopAnim;
                window.setAttributes(layoutParams);

                // Nullify the default background
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_share, container, false));
        setCancelable(isCancelable);

        // Only a positive resource id is applied, so the Builder's default of 0 leaves the layout
        // background in place.
        if (dialogBackground > 0) {
            mBinding.clShare.setBackground(ContextCompat.getDrawable(mBinding.clShare.getContext(), dialogBackground));
        }

        mAdapter = new ShareAdapter(shareItems);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                // The bean is read from the adapter's current data, so after refreshShareWays a
                // tap reports the new item at that position.
                mListener.onShareWay(mAdapter.getData().get(position));
            }
        });
        // Span count equals the item count, so every share way gets its own column in a single
        // row; two ways give two columns.
        mBinding.rvItems.setLayoutManager(new GridLayoutManager(getContext(), mAdapter.getItemCount(), GridLayoutManager.VERTICAL, false));
        mBinding.rvItems.setAdapter(mAdapter);

        return mBinding.getRoot();
    }

    /**
     * 更新分享图标
     *
     * @param shareItems 要分享的图标
     */
    public void refreshShareWays(ArrayList<ShareAdapter.ShareBean> shareItems) {
        // mAdapter is created only in onCreateView, so this must not be called before the sheet's
        // view exists.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(shareItems);
        // The whole list is redrawn because the items are replaced wholesale rather than changed
        // one by one.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears every dismissal, whether from the back button, an outside tap when
        // cancelable, or a dismiss call.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * 创建分享的方式
     *
     * @param context
     * @return ShareBean集合
     */
    public static ArrayList<ShareAdapter.ShareBean> createShareWays(Context context) {
        // Builds two ways, with ids 1 and 2, each pairing an icon with a label read from the given
        // context.
        ArrayList<ShareAdapter.ShareBean> shareWays = new ArrayList<>();

        shareWays.add(new ShareAdapter
                .ShareBean(1, R.mipmap.ic_wechat, context.getString(R.string.wechat)));

        shareWays.add(new ShareAdapter
                .ShareBean(2, R.mipmap.ic_wechat_moments, context.getString(R.string.wechat_moments)));

        return shareWays;

    }


    public interface ShareListener {
        void onShareWay(ShareAdapter.ShareBean shareWay);

        void onDismiss();
    }

    /**
     * Collects the settings for a ShareDialog; the defaults are cancelable, bottom gravity and no
     * custom background, with no share list or listener until they are set.
     */
    public static class Builder {

        private boolean isCancelable = true;

        private ArrayList<ShareAdapter.ShareBean> shareItems;

        private ShareListener mListener;

        private int gravity = Gravity.BOTTOM;

        private int dialogBackground;

        public Builder setListener(ShareListener val) {
            mListener = val;
            return this;
        }

        public Builder isCancelable(boolean val) {
            isCancelable = val;
            return this;
        }

        public Builder setShareWays(ArrayList<ShareAdapter.ShareBean> val) {
            shareItems = val;
            return this;
        }

        public Builder setDialogBackground(int background) {
            dialogBackground = background;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Each call returns a new ShareDialog built from the Builder's current values.
         */
        public ShareDialog builder() {
            return new ShareDialog(this);
        }
    }

}
