/*
 * Drives a screen that plays a sound clip with an animated GIF for one of two earphone tools,
 * cleaning or drainage, chosen by tab. The chosen tool lives in the view model's LiveData, and
 * every posted value, including a re-post of the current one on reset or completion, makes the
 * observer stop playback, restore the saved volume, load the matching GIF and build a fresh
 * MediaPlayer. The start button toggles play and pause, raising system volume to maximum while
 * playing. A timer refreshes the progress bar and a countdown that assumes a sixty-second clip.
 */
package com.ixnevo.earbuds.ui.earphone.tools;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentToolsBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.utils.AudioUtils;
import com.ixnevo.earbuds.utils.CalendarUtil;
import com.ixnevo.earbuds.utils.RxTimer;
import com.google.android.material.tabs.TabLayout;

public class ToolsFragment extends MyBaseFragment<FragmentToolsBinding, ToolsViewModel> {

    /**
     * Shared by the start button and setMediaPlayer; cancelled whenever the player is rebuilt and
     * on destroy.
     */
    private final RxTimer rxTimer = new RxTimer();

    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    private MediaPlayer mediaPlayer;
    /**
     * System volume saved when playback starts; restored on pause, tool switch, completion and
     * destroy.
     */
    int currentVolume;

    @Override
    public void initData() {
        super.initData();
        initUI();
        setListener();
        // Selects cleaning first; the observer then creates the first player and resets the
        // display.
        viewModel.toolTypeMLD.postValue(ToolsViewModel.TOOL_CLEANNING);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.toolTypeMLD.observe(getViewLifecycleOwner(), integer -> {
            // Volume was raised to maximum on start, so it is put back before stopping.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    AudioUtils.setPhoneSystemVolume(currentVolume);
                    mediaPlayer.stop();
                }
            }
            Glide.with(requireContext())
                    .asGif()
                    .load(integer == ToolsViewModel.TOOL_CLEANNING ? R.drawable.ic_cleanning : R.drawable.ic_drainage)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(binding.ivGifIcon);

            setMediaPlayer(integer == ToolsViewModel.TOOL_CLEANNING ? R.raw.cleanning : R.raw.drainage);
        });
    }

    private void initUI() {
        binding.tbToolsHeader.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 maps to cleaning; any other position maps to drainage.
                viewModel.toolTypeMLD.postValue(tab.getPosition() == 0 ? ToolsViewModel.TOOL_CLEANNING : ToolsViewModel.TOOL_DRAINAGE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setListener() {
        binding.tvStart.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                AudioUtils.setPhoneSystemVolume(currentVolume);
                mediaPlayer.pause();
                binding.tvStart.setText(getString(R.string.text_start));
            } else {
                "01:00".equals(binding.tvTime.getText());
                // Remember the user's volume and play at maximum volume
                currentVolume = AudioUtils.getPhoneSystemVolume();
                AudioUtils.setPhoneSystemVolume(AudioUtils.getPhoneSystemMaxVolume());
                mediaPlayer.start();
                binding.tvStart.setText(getString(R.string.text_player_pause));
                // Update the remaining time and progress every second
                rxTimer.interval(0, 1000, aLong -> {
                    if (mediaPlayer != null) {
                        // Both terms scale seconds to percent of sixty. For example, a 60000 ms
                        // clip at position 15000 ms gives 100 - 25 = 75.
                        binding.progressBar.setProgress(((mediaPlayer.getDuration() / 1000) * 100 / 60) - ((mediaPlayer.getCurrentPosition() / 1000) * 100 / 60));
                        // Remaining seconds, e.g. 60 - 15 = 45 at position 15000 ms.
                        binding.tvTime.setText(CalendarUtil.formatMinutesSeconds(60 - mediaPlayer.getCurrentPosition() / 1000));
                    }
                });
            }
        });

        binding.llReset.setOnClickListener(v -> reset());
    }

    private void setMediaPlayer(int resId) {
        // Stops ticks from reading a player that is about to be released.
        rxTimer.cancel();
        binding.tvStart.setText(getString(R.string.text_start));

        if (mediaPlayer != null) {
            // The old player is released before being replaced, so only one is held at a time.
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(requireActivity(), resId);
        mediaPlayer.setLooping(false);

        // Shows the full, unplayed state for the new clip.
        binding.progressBar.setProgress(100);
        binding.tvTime.setText("01:00");
        mediaPlayer.setOnCompletionListener(mp -> {
            // Restores volume, then re-posts the tool so a new player is ready to start again.
            AudioUtils.setPhoneSystemVolume(currentVolume);
            reset();
        });
    }

    private void reset() {
        // Posting the same value still notifies observers, which rebuilds the player and resets
        // progress and time.
        viewModel.toolTypeMLD.postValue(viewModel.toolTypeMLD.getValue());
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no tick touches the player after it is released.
        rxTimer.cancel();

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                AudioUtils.setPhoneSystemVolume(currentVolume);
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tools;
    }

    @Override
    public int initVariableId() {
        return 50;
    }
}
