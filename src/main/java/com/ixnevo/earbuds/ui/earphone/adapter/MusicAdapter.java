/*
 * Lists local songs in one of two modes fixed at construction. In selection mode each row shows a
 * check box and an album/size hint, and a tap toggles the song in cacheList. In delete mode those
 * are hidden and a long press reveals a per-row delete button. The selection lives in cacheList
 * plus the isCheckAll flag: checkAll fills or empties cacheList and rebinds every row, while
 * unticking one song clears isCheckAll. Each selection change goes to MusicEventCallback with the
 * list and whether it covers every song, and a SectionIndexer over Sidebar.alphabets lets a letter
 * bar jump to songs.
 */
package com.ixnevo.earbuds.ui.earphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ItemMusicBinding;
import com.ixnevo.earbuds.ui.custormview.Sidebar;
import com.ixnevo.earbuds.ui.main.device.d12.LocalMusicInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> implements SectionIndexer {
    private static final String TAG = "MusicAdapter";
    private final Context mContext;
    private MusicEventCallback callback;
    private final List<LocalMusicInfo> dataList;
    /**
     * Selected songs, holding the same objects as dataList; contains and remove use LocalMusicInfo
     * equality, and this same list object is passed to onSelectMusic.
     */
    private final List<LocalMusicInfo> cacheList;
    // 是否删除事件
    private boolean isDeleteEvent;
    // 检查所有
    private boolean isCheckAll;


    public MusicAdapter(RecyclerView recyclerView, List<LocalMusicInfo> list) {
        mContext = recyclerView.getContext();
        dataList = list;
        cacheList = new ArrayList<>();
    }

    /**
     * With isDeleteEvent true, taps change nothing and long presses show the delete button; the
     * two-argument constructor leaves it false.
     */
    public MusicAdapter(RecyclerView recyclerView, List<LocalMusicInfo> list, boolean isDeleteEvent) {
        mContext = recyclerView.getContext();
        dataList = list;
        cacheList = new ArrayList<>();
        this.isDeleteEvent = isDeleteEvent;
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_music, parent, false);
        return new MusicViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        // Position 0 gets rounded top corners, the last position rounded bottom corners and the
        // rest plain fills; in a one-song list position 0 is also the last, and the first branch
        // wins.
        if (holder.getLayoutPosition() == 0) {
            holder.musicBinding.vLine.setVisibility(View.VISIBLE);
            holder.musicBinding.clInfo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_rounded_corners_top_left_right));
            holder.musicBinding.tvDelete.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_red_rounded_corners_top_right));
        } else if (holder.getLayoutPosition() == dataList.size() - 1) {
            holder.musicBinding.vLine.setVisibility(View.GONE);
            holder.musicBinding.clInfo.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_rounded_corners_bottom_left_right));
            holder.musicBinding.tvDelete.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_red_rounded_corners_bottom_right));
        } else {
            holder.musicBinding.vLine.setVisibility(View.VISIBLE);
            holder.musicBinding.clInfo.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.musicBinding.tvDelete.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red_FF4D4D));
        }

        // For song "Intro" with singer "A" the title is "Intro-A"; a null or empty singer shows
        // just "Intro".
        if (dataList.get(position).getSinger() == null || dataList.get(position).getSinger().isEmpty()) {
            holder.musicBinding.tvTitle.setText(String.format("%s", dataList.get(position).getSong()));
        } else {
            holder.musicBinding.tvTitle.setText(String.format("%s-%s", dataList.get(position).getSong(), dataList.get(position).getSinger()));
        }
        if (!isDeleteEvent) {
            holder.musicBinding.cbSelect.setVisibility(View.VISIBLE);
            holder.musicBinding.ivIcon.setVisibility(View.INVISIBLE);
            holder.musicBinding.tvDelete.setVisibility(View.GONE);
            holder.musicBinding.tvHint.setVisibility(View.VISIBLE);
            holder.musicBinding.tvHint.setText(String.format("%s  %sMB", dataList.get(position).getAlbum(), dataList.get(position).getSize()));
        } else {
            holder.musicBinding.cbSelect.setVisibility(View.GONE);
            holder.musicBinding.ivIcon.setVisibility(View.VISIBLE);
            holder.musicBinding.tvDelete.setVisibility(View.GONE);
            holder.musicBinding.tvHint.setVisibility(View.GONE);
        }
        // isCheckAll forces every box checked; otherwise the box mirrors cacheList membership,
        // which also resets a recycled holder's box from its previous row.
        if (isCheckAll) {
            holder.musicBinding.cbSelect.setChecked(true);
        } else {
            holder.musicBinding.cbSelect.setChecked(cacheList.contains(dataList.get(holder.getLayoutPosition())));
        }
        holder.musicBinding.clInfo.setOnClickListener(v -> {
            if (!isDeleteEvent) {
                // The box is flipped by hand and cacheList is changed to match. A removal also
                // clears isCheckAll so later binds read cacheList. The callback then receives the
                // row and whether the selection size equals the list size, so 3 of 3 selected
                // reports true.
                holder.musicBinding.cbSelect.setChecked(!holder.musicBinding.cbSelect.isChecked());
                if (cacheList.contains(dataList.get(holder.getLayoutPosition()))) {
                    cacheList.remove(dataList.get(holder.getLayoutPosition()));
                    isCheckAll = false;
                } else {
                    cacheList.add(dataList.get(holder.getLayoutPosition()));
                }
                if (callback != null) {
                    callback.onSingeSelect(holder.getLayoutPosition());
                    callback.onSelectMusic(cacheList, cacheList.size() == dataList.size());
                }
            }
        });
        holder.musicBinding.clInfo.setOnLongClickListener(v -> {
            if (isDeleteEvent) {
                holder.musicBinding.ivIcon.setVisibility(View.VISIBLE);
                holder.musicBinding.cbSelect.setVisibility(View.GONE);
                holder.musicBinding.tvDelete.setVisibility(View.VISIBLE);

            }
            // Returning false leaves the long press unconsumed, so the click handler still runs on
            // release; in delete mode that click does nothing.
            return false;
        });
        holder.musicBinding.tvDelete.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSingeDelete(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setMusicEventCallback(MusicEventCallback callback) {
        this.callback = callback;
    }

    /**
     * Empties the selection without changing isCheckAll, rebinding rows or calling the callback.
     */
    public void clearCacheCheck() {
        cacheList.clear();
    }

    /**
     * Clearing before addAll keeps repeated checkAll(true) calls from adding duplicates; the
     * callback fires before the rebind.
     */
    public void checkAll(boolean isCheck) {
        isCheckAll = isCheck;
        if (isCheck) {
            cacheList.clear();
            cacheList.addAll(dataList);
        } else {
            cacheList.clear();
        }
        if (callback != null) {
            callback.onSelectMusic(cacheList, cacheList.size() == dataList.size());
        }
        notifyDataSetChanged();
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        private final ItemMusicBinding musicBinding;

        public MusicViewHolder(View itemView) {
            super(itemView);
            musicBinding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public Object[] getSections() {
        return Arrays.copyOf(Sidebar.alphabets, Sidebar.alphabets.length);
    }

    /**
     * Scans for the first song whose first alphabet character equals the section string's first
     * character, and returns 0 when none matches. For songs starting A, B, C, C, the section
     * starting with "C" gives 2.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            if (((String) getSections()[sectionIndex]).charAt(0) == dataList.get(i).getFirstAlphabet().charAt(0)) {
                KLog.w("字母导航", "导航选中的歌曲-" + dataList.get(i).getSong());
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0.
        return 0;
    }

    public interface MusicEventCallback {
        void onSelectMusic(List<LocalMusicInfo> musicInfoList, boolean isCheckAll);

        void onSingeDelete(int position);

        void onSingeSelect(int position);
    }

    /**
     * All three methods are empty, so a subclass overrides only the ones it needs.
     */
    public static class MusicEventCallbackImpl implements MusicEventCallback {

        @Override
        public void onSelectMusic(List<LocalMusicInfo> musicInfoList, boolean isCheckAll) {

        }

        @Override
        public void onSingeDelete(int position) {

        }

        @Override
        public void onSingeSelect(int position) {

        }
    }
}
