/*
 * Shows a carousel of screensaver entries, one page at a time, in which a single entry is current;
 * the user moves with arrows that wrap around or by scrolling, and confirm reports the current
 * entry and closes the dialog. The data list and listener come from the constructor, and checkInit
 * throws if either is missing, both when the view is built and on delete. currentPosition is
 * shared by the scroll listener, the arrows, confirm and delete, and it indexes the same list the
 * adapter displays. delete removes the current entry and moves back to the first, and showSize
 * writes two sizes into the layout once the view exists.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogScreensaverDeleteBinding;
import com.ixnevo.earbuds.databinding.ItemScreensaverSelectBinding;
import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class ScreensaverDeleteDialog extends BaseDialogFragment {
    private DialogScreensaverDeleteBinding mBinding;
    private List<WatchInfo> mData;
    private ScreensaverDeleteAdapter mAdapter;
    /**
     * Index into mData of the entry treated as current; it starts at 0, arrows and settled scrolls
     * update it, and confirm and delete read it.
     */
    private int currentPosition;
    private final ScreensaverSelectListener mListener;
    private long watchSysLeftSize, transmitSize;

    public ScreensaverDeleteDialog() {
        this(null, null);
    }

    public ScreensaverDeleteDialog(List<WatchInfo> data, ScreensaverSelectListener listener) {
        mData = data;
        mListener = listener;
    }

    /**
     * Recreated by the system, the dialog has lost its entries, which cannot be put in a Bundle,
     * and its listener, both of which checkInit requires, so it closes itself.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && mListener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
                // The dialog takes 94% of the screen width, for example Math.round(1080 * 0.94f) =
                // 1015 px, and is centred with a light dim.
                wlp.width = Math.round(getScreenWidth() * 0.94f);
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.gravity = Gravity.CENTER;
                wlp.dimAmount = 0.3f;
                wlp.windowAnimations = R.style.BottomToTopAnim;
                dialogWindow.setAttributes(wlp);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_screensaver_delete, container, false);

        mBinding = DataBindingUtil.bind(view);
        // Checking here makes a missing list or listener fail at once with a message, before the
        // adapter is built on them.
        checkInit();

        // One span laid out horizontally places the entries side by side in a single row.
        mBinding.rvSelect.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        // The adapter is given the same list object as mData, so the removals delete makes appear
        // after notifyDataSetChanged.
        mAdapter = new ScreensaverDeleteAdapter(mBinding.rvSelect, mData);
        mAdapter.setListener(mListener);
        mBinding.rvSelect.setAdapter(mAdapter);
        mBinding.rvSelect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the first attached child becomes current and the list
                // snaps to it. An unbound child yields position -1 and is ignored; other
                // exceptions are caught and logged here.
                if (recyclerView.getChildCount() > 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                            int position = params.getBindingAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            currentPosition = position;
                            mBinding.rvSelect.scrollToPosition(currentPosition);
                            if (mListener != null) {
                                // The listener hears which entry is current only after a scroll
                                // settles; the arrow buttons change currentPosition without
                                // calling onVisible.
                                mListener.onVisible(mData.get(currentPosition));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // The left arrow wraps from the first entry to the last; with 4 entries, 0 becomes 3, and
        // with 0 or 1 entries the position stays at 0.
        mBinding.ivSelectLeft.setOnClickListener(v -> {
            if (mAdapter.getItemCount() > 1) {
                if (currentPosition == 0) {
                    currentPosition = mAdapter.getItemCount() - 1;
                } else {
                    currentPosition--;
                }
            } else {
                currentPosition = 0;
            }
            mBinding.rvSelect.scrollToPosition(currentPosition);
        });
        // The right arrow wraps from the last entry to the first; with 4 entries, 3 becomes 0.
        mBinding.ivSelectRight.setOnClickListener(v -> {
            if (mAdapter.getItemCount() > 1) {
                if (currentPosition == mAdapter.getItemCount() - 1) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }
            } else {
                currentPosition = 0;
            }
            mBinding.rvSelect.scrollToPosition(currentPosition);
        });

        mBinding.tvConfirm.setVisibility(View.VISIBLE);
        mBinding.tvConfirm.setOnClickListener(v -> {
            // onSelect gets the current entry, or null when currentPosition is past the end of the
            // list; the dialog closes in either case.
            if (mData != null) {
                if (mData.size() > currentPosition) {
                    mListener.onSelect(mData.get(currentPosition));
                } else {
                    mListener.onSelect(null);
                }
            } else {
                mListener.onSelect(null);
            }
            dismiss();
        });
        return mBinding.getRoot();
    }

    /**
     * Stores both values, and shows and fills the two labels with the raw numbers only if the view
     * already exists; onCreateView does not read the stored values.
     */
    public void showSize(long watchSysLeftSize, long transmitSize) {
        this.watchSysLeftSize = watchSysLeftSize;
        this.transmitSize = transmitSize;
        if (mBinding != null) {
            mBinding.tvWatchSysLeftSize.setVisibility(View.VISIBLE);
            mBinding.tvTransmitSize.setVisibility(View.VISIBLE);
            mBinding.tvWatchSysLeftSize.setText(String.format(Locale.getDefault(), "仓空间剩余：\n%d", this.watchSysLeftSize));
            mBinding.tvTransmitSize.setText(String.format(Locale.getDefault(), "传输数据：\n%d", this.transmitSize));
        }
    }

    /**
     * Only replaces the field: an adapter built earlier keeps the list it was given, so this
     * reaches the carousel only if it is called before onCreateView.
     */
    public void setData(List<WatchInfo> data) {
        mData = data;
    }

    /**
     * Must run after onCreateView, since it uses mAdapter, and with a non-empty list, since it
     * removes at currentPosition. It moves back to entry 0 without scrolling or calling onVisible.
     */
    public void delete() {
        checkInit();
        mData.remove(currentPosition);
        currentPosition = 0;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Throws a RuntimeException that names whichever of the data list or the listener is null.
     */
    private void checkInit() {
        if (mData == null) {
            throw new RuntimeException("ScreensaverDeleteDialog data is null");
        }

        if (mListener == null) {
            throw new RuntimeException("ScreensaverDeleteDialog listener is null");
        }
    }

    /**
     * Displays the list it is given directly rather than a copy, so changes the dialog makes to
     * that list appear after a notify call.
     */
    public static class ScreensaverDeleteAdapter extends RecyclerView.Adapter<ScreensaverDeleteAdapter.ScreensaverHolder> {
        private final List<WatchInfo> dataList;
        private final Context mContext;
        private ScreensaverSelectListener mListener;

        public ScreensaverDeleteAdapter(RecyclerView recyclerView, List<WatchInfo> data) {
            mContext = recyclerView.getContext();
            dataList = data;
        }

        @NonNull
        @Override
        public ScreensaverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_screensaver_select, parent, false);
            return new ScreensaverHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ScreensaverHolder holder, int position) {
            WatchInfo info = dataList.get(position);
            // The bitmap URI wins, and the file URL is used only when the URI is null or empty.
            String url = info.getBitmapUri();
            if (TextUtils.isEmpty(url)) {
                url = info.getFileUrl();
            }

            if (!TextUtils.isEmpty(url)) {
                // An https URL is loaded over the network; any other non-empty string is opened as
                // a local file path, and both loads cache the source data on disk.
                if (URLUtil.isHttpsUrl(url)) {
                    Glide.with(holder.musicBinding.ivSelect.getContext())
                            .asDrawable()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.musicBinding.ivSelect);
                } else {
                    File tempFile = new File(url);
                    Glide.with(holder.musicBinding.ivSelect.getContext())
                            .asDrawable()
                            .load(tempFile)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.musicBinding.ivSelect);
                }
            } else {
                // With no source, any pending load is cancelled and the image cleared, so a
                // recycled row does not keep showing the previous entry.
                Glide.with(holder.musicBinding.ivSelect.getContext()).clear(holder.musicBinding.ivSelect);
                holder.musicBinding.ivSelect.setImageDrawable(null);
            }
            holder.musicBinding.ivSelect.setOnClickListener(v -> {
                if (mListener != null) {
                    // The click reports the entry at the position the row was bound with.
                    mListener.onClick(dataList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items instead of throwing.
            return dataList == null ? 0 : dataList.size();
        }

        public void setListener(ScreensaverSelectListener listener) {
            mListener = listener;
        }

        public static class ScreensaverHolder extends RecyclerView.ViewHolder {
            private final ItemScreensaverSelectBinding musicBinding;

            public ScreensaverHolder(@NonNull View itemView) {
                super(itemView);
                musicBinding = DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * The dialog's host implements this: onClick fires on an image tap, onVisible after a scroll
     * settles, and onSelect on confirm, possibly with null.
     */
    public interface ScreensaverSelectListener {
        void onClick(WatchInfo watchInfo);

        void onVisible(WatchInfo watchInfo);

        void onSelect(WatchInfo watchInfo);
    }
}
