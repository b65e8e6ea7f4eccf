/*
 * Loads a video into the player. When it is prepared, a two-thumb RangeSlider spans the clip in
 * milliseconds, starting at the first MAX_TRIM_MS. The slider's two values are the only record of
 * the chosen piece, and getStartMs and getEndMs read them. Play starts inside the piece, and a
 * runnable polled every 100 ms pauses and rewinds once the player passes the end. Done passes the
 * piece to a background thread that copies it with MediaExtractor and MediaMuxer and posts
 * progress and the result to the UI thread. onDestroy stops playback and makes the copy loop and
 * the result callbacks stand down.
 */
package com.ixnevo.earbuds.ui.custormview.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;
import com.ixnevo.earbuds.databinding.VideoTrimmerViewBinding;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Cuts a piece of at most MAX_TRIM_MS out of a video: the piece is chosen with a two-thumb slider
 * and played with the play icon; done copies its samples, without re-encoding, into an mp4 in the
 * cache directory and reports that file through VideoTrimListener.
 */
public class VideoTrimmerView extends FrameLayout {
    private static final long MAX_TRIM_MS = 5000;

    private final VideoTrimmerViewBinding mBinding;
    private final RangeSlider mRangeSlider;
    private Uri mSourceUri;
    private String mFileName;
    private VideoTrimListener mListener;
    private boolean isRestoreState;
    /**
     * Volatile because the worker thread reads it in the copy loop while the UI thread sets it in
     * onDestroy.
     */
    private volatile boolean isDestroyed;

    /**
     * Runs on the UI thread and reposts itself every 100 ms until the player reaches the end of
     * the piece; onVideoPause and onDestroy remove it.
     */
    private final Runnable mPlayChecker = new Runnable() {
        @Override
        public void run() {
            if (mBinding.videoLoader.getCurrentPosition() >= getEndMs()) {
                onVideoPause();
                // Rewinding to the start of the piece means the next play begins there again.
                mBinding.videoLoader.seekTo((int) getStartMs());
            } else {
                postDelayed(this, 100);
            }
        }
    };

    public VideoTrimmerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = VideoTrimmerViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The slider stays disabled until the video is prepared; until then getStartMs and
        // getEndMs return 0 and startTrim does nothing.
        mRangeSlider = new RangeSlider(context);
        mRangeSlider.setEnabled(false);
        mBinding.seekBarLayout.addView(mRangeSlider, new android.widget.LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBinding.iconVideoPlay.setImageResource(android.R.drawable.ic_media_play);
        mBinding.iconVideoPlay.setOnClickListener(v -> {
            if (mBinding.videoLoader.isPlaying()) {
                onVideoPause();
            } else {
                // Play goes on from the current position when it lies inside the piece, and
                // otherwise jumps to the piece's start.
                if (mBinding.videoLoader.getCurrentPosition() < getStartMs()
                        || mBinding.videoLoader.getCurrentPosition() >= getEndMs()) {
                    mBinding.videoLoader.seekTo((int) getStartMs());
                }
                mBinding.videoLoader.start();
                mBinding.iconVideoPlay.setVisibility(View.INVISIBLE);
                post(mPlayChecker);
            }
        });
        mBinding.videoLoader.setOnClickListener(v -> onVideoPause());
        mRangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = slider.getValues();
            float start = values.get(0);
            float end = values.get(1);
            // Keeps the piece at MAX_TRIM_MS or less by moving the other thumb. E.g. with thumbs
            // at 2000 and 5000, dragging the end to 9000 gives a span of 7000; since thumb 1 is
            // active, the values become 4000 and 9000.
            if (end - start > MAX_TRIM_MS) {
                if (slider.getActiveThumbIndex() == 0) {
                    slider.setValues(start, start + MAX_TRIM_MS);
                } else {
                    slider.setValues(end - MAX_TRIM_MS, end);
                }
                return;
            }
            updateTip();
        });
        mRangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                onVideoPause();
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                // After the thumbs are released, the player moves to the new start so the preview
                // shows the piece's first frame.
                mBinding.videoLoader.seekTo((int) getStartMs());
            }
        });
        mBinding.cancelBtn.setOnClickListener(v -> {
            if (mListener != null) mListener.onCancel();
        });
        mBinding.finishBtn.setOnClickListener(v -> startTrim());
    }

    public void initVideoByURI(Uri uri, String ffmpegPath, String fileName) {
        mSourceUri = uri;
        mFileName = fileName;
        mBinding.videoLoader.setVideoURI(uri);
        // The slider is set up only when the player reports a positive duration; otherwise it
        // stays disabled.
        mBinding.videoLoader.setOnPreparedListener(mp -> {
            float duration = mp.getDuration();
            if (duration <= 0) return;
            mRangeSlider.setValueFrom(0);
            mRangeSlider.setValueTo(duration);
            // A 3000 ms clip starts as 0 to 3000, and a 60000 ms clip as 0 to 5000.
            mRangeSlider.setValues(0f, Math.min(duration, MAX_TRIM_MS));
            mRangeSlider.setEnabled(true);
            mBinding.videoLoader.seekTo(0);
            updateTip();
        });
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        this.mListener = listener;
    }

    public void onVideoPause() {
        // Removing the poll first keeps it from rewinding after a pause. When nothing is playing,
        // the only effect is to show the play icon.
        removeCallbacks(mPlayChecker);
        if (mBinding.videoLoader.isPlaying()) {
            mBinding.videoLoader.pause();
        }
        mBinding.iconVideoPlay.setVisibility(View.VISIBLE);
    }

    /**
     * When set, the view goes back to the start of the piece the next time its window has focus.
     */
    public void setRestoreState(boolean restoreState) {
        isRestoreState = restoreState;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && isRestoreState) {
            isRestoreState = false;
            mBinding.videoLoader.seekTo((int) getStartMs());
        }
    }

    public void onDestroy() {
        // Set before anything else, so a running copy stops at its next sample and results already
        // posted are dropped.
        isDestroyed = true;
        removeCallbacks(mPlayChecker);
        mBinding.videoLoader.stopPlayback();
    }

    private long getStartMs() {
        // The slider holds floats; longValue drops the fraction, so 2500.9 becomes 2500 ms.
        return mRangeSlider.isEnabled() ? mRangeSlider.getValues().get(0).longValue() : 0;
    }

    private long getEndMs() {
        return mRangeSlider.isEnabled() ? mRangeSlider.getValues().get(1).longValue() : 0;
    }

    private void updateTip() {
        mBinding.videoShootTip.setText(String.format(Locale.ROOT, "%s - %s", formatTime(getStartMs()), formatTime(getEndMs())));
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        // E.g. 65432 ms gives 65 seconds and a tenth digit of 4, shown as "01:05.4".
        return String.format(Locale.ROOT, "%02d:%02d.%d", seconds / 60, seconds % 60, ms % 1000 / 100);
    }

    private void startTrim() {
        if (mSourceUri == null || !mRangeSlider.isEnabled()) return;
        onVideoPause();
        // MediaExtractor times are in microseconds, so the millisecond values are multiplied by
        // 1000.
        final long startUs = getStartMs() * 1000;
        final long endUs = getEndMs() * 1000;
        // Without a name the file is "video.mp4". ".mp4" is added unless the name already ends
        // with it in any case, so "clip" writes trim_clip.mp4 in the cache directory.
        String name = mFileName == null || mFileName.isEmpty() ? "video.mp4" : mFileName;
        if (!name.toLowerCase(Locale.ROOT).endsWith(".mp4")) {
            name += ".mp4";
        }
        final File output = new File(getContext().getCacheDir(), "trim_" + name);
        if (mListener != null) mListener.onStartTrim();
        new Thread(() -> {
            try {
                trim(startUs, endUs, output);
                // Results are posted back to the UI thread and are not passed on once the view has
                // been destroyed.
                post(() -> {
                    if (!isDestroyed && mListener != null) mListener.onFinishTrim(output.getPath());
                });
            } catch (IOException | RuntimeException e) {
                post(() -> {
                    if (!isDestroyed && mListener != null) mListener.onFail(e.getMessage());
                });
            }
        }).start();
    }

    /**
     * Copies the audio and video samples between startUs and endUs (from the key frame before
     * startUs) into output, with times counted from the first copied sample.
     */
    @SuppressLint("WrongConstant")
    private void trim(long startUs, long endUs, File output) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(getContext(), mSourceUri, null);
            muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each source track to its muxer track; tracks that are not audio or video keep
            // -1 and are never selected, so their samples are never read.
            int[] trackMap = new int[extractor.getTrackCount()];
            Arrays.fill(trackMap, -1);
            // The buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE a track
            // declares, so a sample fits in one read.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) continue;
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                    // The source rotation is copied as an orientation hint so turned videos play
                    // the same way; it is set before muxer.start.
                    muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                }
            }
            muxer.start();
            // Seeking to the previous sync sample lets the output begin with a key frame that
            // decodes alone, so the copy may start a little before startUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long baseUs = -1;
            int lastProgress = -1;
            while (!isDestroyed) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                // A negative size means the end of the stream, which ends the copy.
                if (info.size < 0) break;
                long sampleTime = extractor.getSampleTime();
                if (sampleTime > endUs) break;
                // Times are counted from the first copied sample: with a start of 2.0 s and a key
                // frame at 1.8 s, that frame becomes 0. The max(0) keeps samples earlier than it
                // at 0.
                if (baseUs < 0) baseUs = sampleTime;
                info.presentationTimeUs = Math.max(0, sampleTime - baseUs);
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                // E.g. start 2 s, end 7 s and a sample at 4.5 s give 2.5 / 5 × 100 = 50. Samples
                // before startUs give 0, and the max(1) avoids dividing by zero when start equals
                // end.
                int progress = (int) Math.max(0, Math.min(100, (sampleTime - startUs) * 100 / Math.max(1, endUs - startUs)));
                // A post is made only when the percent differs from the one posted before.
                if (progress != lastProgress && mListener != null) {
                    lastProgress = progress;
                    post(() -> mListener.onProgress(progress));
                }
                extractor.advance();
            }
            // Also reached when onDestroy ends the loop early; on an exception the finally block
            // still releases the extractor and the muxer.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) muxer.release();
        }
    }
}
