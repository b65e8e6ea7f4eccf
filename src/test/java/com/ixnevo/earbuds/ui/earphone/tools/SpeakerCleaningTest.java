/*
 * Opens the main activity's tools tab and drives the cleaning player by clicks. It checks the
 * loaded sound resource, the music stream volume, the start button's label and the mm:ss
 * countdown. setUp registers the raw sounds and records every MediaPlayer the app creates, so
 * player() can return the newest. It also routes RxJava's computation scheduler to a TestScheduler
 * and sets the user's volume to 4. The countdown only moves when a test calls pass, which advances
 * both the main looper and that scheduler. tearDown removes the RxJava hook.
 */
package com.ixnevo.earbuds.ui.earphone.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.RawSounds;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Tools tab: the chosen sound plays at full volume with a 60 s countdown; pause and reset give
 * the user's volume back.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerCleaningTest {
    /**
     * Stands in for every computation scheduler, so timers on it do not move in real time, only
     * through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Players in creation order, so the last one is the sound loaded most recently.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private AudioManager audio;

    @Before
    public void setUp() throws Exception {
        RawSounds.register();
        // Registered before the activity is built, so the first player the tools tab creates is
        // captured too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The handler ignores the scheduler it is given and always returns clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Stores a token from the test backend's sign-in before the main activity is built.
        CacheUtil.setToken(TestBackend.signIn("tools@example.com"));
        audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // 4 is the user's volume that pause, reset and the end of the sound must restore; flag 0
        // asks for no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
    }

    @After
    public void tearDown() {
        // Puts back the real schedulers for the tests that follow.
        RxJavaPlugins.reset();
    }

    /** Lets the app's clock and the countdown's ticks run for the given time. */
    private void pass(long seconds) {
        // The looper goes first, then the Rx clock fires its ticks, then a second idle runs the
        // main-thread work those ticks posted. For example, pass(15) turns 01:00 into 00:45, while
        // pass(0) only runs pending work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowMediaPlayer player() {
        // Reset and tab changes create a new player, so callers ask again after each of them
        // instead of keeping the old one.
        return players.get(players.size() - 1);
    }

    @Test
    public void soundPlaysLoudWithCountdownAndPauseAndResetRestoreVolume() {
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView start = main.findViewById(R.id.tv_start);
        TextView time = main.findViewById(R.id.tv_time);
        // Read from the stream rather than fixed, so the full-volume check holds whatever the
        // maximum is.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Before any tab is chosen, the tools tab has loaded the cleaning sound.
        assertEquals(R.raw.cleanning, player().getSourceResId());

        // Drainage chosen: its sound, started at full volume, counts down from a minute.
        TabLayout tabs = main.findViewById(R.id.tb_tools_header);
        // Tab index 1 is drainage; selecting it loads a new player with that sound.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.raw.drainage, player().getSourceResId());
        start.performClick();
        // pass(0) lets the click's posted work start playback without moving the countdown.
        pass(0);
        assertTrue(player().isReallyPlaying());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(main.getString(R.string.text_player_pause), start.getText().toString());
        assertEquals("01:00", time.getText().toString());
        pass(15);
        assertEquals("00:45", time.getText().toString());

        // Pause gives the volume back; start again continues.
        start.performClick();
        assertFalse(player().isReallyPlaying());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(main.getString(R.string.text_start), start.getText().toString());
        start.performClick();
        // 00:45 becomes 00:44 after one second, so restarting continues the countdown instead of
        // starting again from a minute.
        pass(1);
        assertEquals("00:44", time.getText().toString());

        // Reset stops it, gives the volume back and loads the same sound afresh.
        ShadowMediaPlayer playing = player();
        main.findViewById(R.id.ll_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playing.isReallyPlaying());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.raw.drainage, player().getSourceResId());
        assertEquals(main.getString(R.string.text_start), start.getText().toString());

        // Played to its end after a minute, it is ready to start again.
        start.performClick();
        // At 59 s the sound still plays; the 60th second below ends it.
        pass(59);
        playing = player();
        assertTrue(playing.isReallyPlaying());
        pass(1);
        assertFalse(playing.isReallyPlaying());
        assertEquals(main.getString(R.string.text_start), start.getText().toString());
    }

    @Test
    public void soundPlayedToItsEndGivesTheVolumeBack() {
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_start).performClick();
        // One second past the minute, so the end has been reached before the volume is checked.
        pass(61);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
