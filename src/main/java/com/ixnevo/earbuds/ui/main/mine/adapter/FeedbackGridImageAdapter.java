/*
 * Grid adapter for feedback attachments: each cell shows one chosen media file with its upload
 * state. While fewer than selectMax items are held, a trailing add cell is also shown. Items live
 * in list, copied from the constructor argument. delete and the per-cell delete icon remove an
 * item and notify the RecyclerView, while remove only edits the list and leaves the redraw to the
 * caller. Clicks on the add cell go to openPicture; clicks and long clicks on media cells reach
 * the listeners with the cell's current position. Glide loads the images; audio gets a
 * placeholder.
 */
package com.ixnevo.earbuds.ui.main.mine.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.main.mine.entity.UploadServerMedia;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackGridImageAdapter extends RecyclerView.Adapter<FeedbackGridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    /**
     * Cap on attachments, 9 by default; once the list holds this many items, the add cell
     * disappears.
     */
    private int selectMax = 9;
    /**
     * TYPE_CAMERA marks the trailing add cell and TYPE_PICTURE a media cell; both inflate the same
     * layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * getData returns this list itself, so edits made through it change what the grid shows.
     */
    private final ArrayList<UploadServerMedia> list = new ArrayList<>();
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public void delete(int deletePosition) {
        try {
            // The check rejects NO_POSITION and stale indices; notifyItemRangeChanged rebinds the
            // cells that shifted after the removal.
            if (deletePosition != RecyclerView.NO_POSITION && this.list.size() > deletePosition) {
                this.list.remove(deletePosition);
                notifyItemRemoved(deletePosition);
                notifyItemRangeChanged(deletePosition, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public FeedbackGridImageAdapter(Context context, List<UploadServerMedia> result) {
        mInflater = LayoutInflater.from(context);
        list.addAll(result);
    }

    public ArrayList<UploadServerMedia> getData() {
        return list;
    }

    public ArrayList<LocalMedia> getFileData() {
        // Unwraps each entry to its LocalMedia, keeping the list order.
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        for (UploadServerMedia item : list) {
            selectList.add(item.getLocalMedia());
        }
        return selectList;
    }

    public void remove(int position) {
        if (position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three items give 4 cells (3 media plus the add cell); nine items give
        // 9 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_feedback_grid_img, viewGroup, false);
        return new ViewHolder(view);
    }

    private boolean isShowAddItem(int position) {
        // The add cell sits at index list.size(), which exists only when getItemCount added the
        // extra cell.
        int size = list.size();
        return position == size;
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            // The add cell shows the add icon and hides the delete icon; tapping it opens the
            // picker through the listener.
            viewHolder.mImg.setImageResource(R.mipmap.ic_add_image);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            UploadServerMedia uploadServerMedia = list.get(position);

            // status: 0 uploading, 1 uploaded, 2 failed
            viewHolder.progressBar.setVisibility(uploadServerMedia.getStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
            // The status text is hidden only after upload; otherwise it shows an uploading or
            // re-upload prompt.
            viewHolder.tvStatus.setVisibility(uploadServerMedia.getStatus() == 1 ? View.GONE : View.VISIBLE);
            // ImageView.setAlpha(int) takes 0 to 255, so uploaded images are fully opaque and all
            // others are faint at 40/255.
            viewHolder.mImg.setAlpha(uploadServerMedia.getStatus() == 1 ? 255 : 40);
            if (uploadServerMedia.getStatus() == 0) {
                viewHolder.tvStatus.setText(R.string.text_uploading);
            } else if (uploadServerMedia.getStatus() == 2) {
                viewHolder.tvStatus.setText(R.string.text_reupload);
            }


            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.mIvDel.setOnClickListener(v -> {
                // Reads the position at click time, not at bind time, because earlier deletions
                // shift the indices.
                int index = viewHolder.getAbsoluteAdapterPosition();
                // 这里有时会获取不到
                if (index != RecyclerView.NO_POSITION
                        && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
            });
            LocalMedia media = uploadServerMedia.getLocalMedia();

            int mimeType = media.getChooseModel();

            long duration = media.getDuration();
            // The duration label shows for video mime types; the audio branch below forces it
            // visible and swaps in the audio icon.
            viewHolder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (mimeType == SelectMimeType.ofAudio()) {
                viewHolder.tvDuration.setVisibility(View.VISIBLE);
                viewHolder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                viewHolder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            viewHolder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (mimeType == SelectMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                String path = media.getAvailablePath();

                // A content path becomes a Uri only for untouched originals; cropped or compressed
                // media pass their path string to Glide as it is.
                Object uriPath = PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
                        Uri.parse(path) : path;
                Glide.with(viewHolder.itemView.getContext())
                        .load(uriPath)
                        .centerCrop()
                        .placeholder(R.color.gray_ECECEC)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(viewHolder.mImg);
            }
            // The listener is checked when the cell binds, so one set later takes effect only when
            // the cell is bound again.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
            if (mItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(viewHolder, adapterPosition, v);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                });
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;
        TextView tvStatus;
        ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mIvDel = (ImageView) view.findViewById(R.id.iv_del);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        }
    }

    /**
     * openPicture fires from the add cell and onItemClick from media cells.
     */
    public interface OnItemClickListener {
        void openPicture();

        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }
}
