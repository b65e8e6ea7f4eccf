/*
 * Robolectric tests drive RecordProcessActivity and RecordSimultaneousProcessActivity, each
 * started with KEY_RECORD_TYPE 3 inside the FRAGMENT_DATA bundle, through shrinking to the float
 * window, being opened from the record list, a language command posted on LiveDataBus, and the
 * loss and return of their kept state. Each test resets ConnectedEarbuds and connects a simulated
 * device first, and tearDown closes everything afterwards. The restored helper saves an activity's
 * instance state, destroys it and builds a new activity of the same class from the same intent
 * with that bundle, as after the process was let go. recordScreen and restoredWithPicker build on
 * that helper. Language choices are checked against CacheUtil.getranslate(3), the value stored for
 * record type 3.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fragment;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.tap;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.ChooseRecordHomeDialog;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.SelectTranslateLanguageDialog;
import com.ixnevo.earbuds.ui.dialog.SimultaneousLanguageDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.record.activity.RecordProcessActivity;
import com.ixnevo.earbuds.ui.earphone.record.activity.RecordSimultaneousProcessActivity;
import com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow.FloatActivity;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** The live record screen shrunk to the float window. */
@RunWith(RobolectricTestRunner.class)
public class RecordProcessTest {

    @After
    public void tearDown() {
        ConnectedEarbuds.closeAll();
    }

    /**
     * Shrinking the screen, confirming the prompt and granting the overlay on FloatActivity must
     * not finish the record screen.
     */
    @Test
    public void firstFloatPermissionKeepsTheRecordScreen() {
        ConnectedEarbuds.reset();
        ConnectedEarbuds.connect("12:34:56:78:9A:F1");
        Bundle live = new Bundle();
        live.putInt("KEY_RECORD_TYPE", 3);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first click.
        RecordProcessActivity record = Robolectric.buildActivity(RecordProcessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecordProcessActivity.class).putExtra(ContentActivity.FRAGMENT_DATA, live)).setup().get();
        record.findViewById(R.id.tv_topbar_narrow).performClick();
        // idle sits between the click and the lookup, so the OneClickDialog the click shows can be
        // found by fragment.
        idle();
        fragment(record, OneClickDialog.class).getView().findViewById(R.id.tv_confirm).performClick();

        // The see-through permission screen: the user allows drawing over other apps.
        FloatActivity ask = Robolectric.buildActivity(FloatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The permission is granted before the result is delivered, so it already holds when
        // FloatActivity handles the result.
        ShadowSettings.setCanDrawOverlays(true);
        // The result answers the request that FloatActivity itself started for a result, with
        // RESULT_OK and no data Intent.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertFalse(record.isFinishing());
    }

    /**
     * Start record, then the live-recording choice in ChooseRecordHomeDialog, must start
     * RecordProcessActivity for a result without the new-task flag.
     */
    @Test
    public void recordListOpensTheLiveRecordScreenForItsResult() {
        ConnectedEarbuds.reset();
        SimulatedDevice buds = ConnectedEarbuds.connect("12:34:56:78:9A:F3");
        // Earbuds that record, as their home page caches the product's type.
        CacheUtil.putDevicesType(buds.getPid(), buds.getUid(), 2);
        ConnectedEarbuds.signIn("jobsR-start");
        ContentActivity list = ConnectedEarbuds.open(EarphoneRecordFragment.class, null);
        list.findViewById(R.id.iv_start_record).performClick();
        idle();
        fragment(list, ChooseRecordHomeDialog.class).getView().findViewById(R.id.live_recording_view).performClick();
        idle();
        // Android cancels a result at once when the screen is started in a new task.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(RecordProcessActivity.class.getName(), started.getComponent().getClassName());
        // Masking with the flag gives 0 only when that bit is clear; if FLAG_ACTIVITY_NEW_TASK
        // were set, the result would equal the flag itself.
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void languageCommandFromTheFloatWindowIsTakenOnce() {
        ConnectedEarbuds.reset();
        ConnectedEarbuds.connect("12:34:56:78:9A:F2");
        Bundle live = new Bundle();
        live.putInt("KEY_RECORD_TYPE", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordProcessActivity.class).putExtra(ContentActivity.FRAGMENT_DATA, live);
        // The float window's language label opens the record screen with its language picker.
        LiveDataBus.get("textViewcheck").post(1);
        RecordProcessActivity first = Robolectric.buildActivity(RecordProcessActivity.class, intent).setup().get();
        idle();
        assertNotNull(fragment(first, SelectTranslateLanguageDialog.class));

        // Opened again later, the record screen does not pop the picker up by itself.
        RecordProcessActivity again = Robolectric.buildActivity(RecordProcessActivity.class, intent).setup().get();
        idle();
        // Both screens come from the same intent, so the only difference is that the first one has
        // already taken the posted command.
        assertNull(fragment(again, SelectTranslateLanguageDialog.class));
    }

    /**
     * After a restore the picker is showing again, and a choice on either page is still stored for
     * type 3.
     */
    @Test
    public void languagePickerComesBackAfterRestore() {
        ActivityController<RecordProcessActivity> screen = restoredWithPicker(false);
        SelectTranslateLanguageDialog picker = fragment(screen.get(), SelectTranslateLanguageDialog.class);
        assertTrue(picker.getDialog().isShowing());
        // Both pages still store the choice for this record type; the second page's closes the picker.
        RecyclerView single = fragment(screen.get(), RecordSlectTranslateFragment.class).getView().findViewById(R.id.rg_choose_view);
        tap(single, 1);
        assertEquals(text(single, 1, R.id.title_group), CacheUtil.getranslate(3));
        ((ViewPager2) picker.getView().findViewById(R.id.translate_viewPager)).setCurrentItem(1, false);
        idle();
        RecyclerView pairs = fragment(screen.get(), RecordTranslateFragment.class).getView().findViewById(R.id.rg_choose_view);
        tap(pairs, 1);
        assertEquals(text(pairs, 1, R.id.title_group), CacheUtil.getranslate(3));
        // The picker is gone only after the second page's tap; after the first page's tap the
        // picker's view was still usable.
        assertNull(fragment(screen.get(), SelectTranslateLanguageDialog.class));
        screen.pause().stop().destroy();
    }

    /**
     * Same as the test above, but the picker was on its second page when the state was saved.
     */
    @Test
    public void languagePickerOnItsSecondPageComesBackAfterRestore() {
        ActivityController<RecordProcessActivity> screen = restoredWithPicker(true);
        assertTrue(fragment(screen.get(), SelectTranslateLanguageDialog.class).getDialog().isShowing());
        RecyclerView pairs = fragment(screen.get(), RecordTranslateFragment.class).getView().findViewById(R.id.rg_choose_view);
        tap(pairs, 1);
        assertEquals(text(pairs, 1, R.id.title_group), CacheUtil.getranslate(3));
        screen.pause().stop().destroy();
    }

    /**
     * The float prompt is not brought back from the kept state, but tapping the narrow button on
     * the restored screen shows it again, and its confirm button can be pressed.
     */
    @Test
    public void floatPermissionPromptGoesOnRestoreAndOpensAgain() {
        ActivityController<RecordProcessActivity> screen = recordScreen();
        screen.get().findViewById(R.id.tv_topbar_narrow).performClick();
        idle();
        assertNotNull(fragment(screen.get(), OneClickDialog.class));
        screen = restored(screen);
        // null here means OneClickDialog was not rebuilt from the saved bundle.
        assertNull(fragment(screen.get(), OneClickDialog.class));
        screen.get().findViewById(R.id.tv_topbar_narrow).performClick();
        idle();
        fragment(screen.get(), OneClickDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        screen.pause().stop().destroy();
    }

    /**
     * The interpreting screen opens its own SimultaneousLanguageDialog with tv_copy, and that
     * dialog must be showing after a restore.
     */
    @Test
    public void interpretingLanguagePickerComesBackAfterRestore() {
        ConnectedEarbuds.reset();
        ConnectedEarbuds.connect("12:34:56:78:9A:F4");
        Bundle live = new Bundle();
        live.putInt("KEY_RECORD_TYPE", 3);
        ActivityController<RecordSimultaneousProcessActivity> screen = Robolectric.buildActivity(RecordSimultaneousProcessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecordSimultaneousProcessActivity.class).putExtra(ContentActivity.FRAGMENT_DATA, live)).setup();
        screen.get().findViewById(R.id.tv_copy).performClick();
        idle();
        screen = restored(screen);
        // The picker was opened before the restore and not after it, so this checks the rebuilt
        // dialog.
        assertTrue(fragment(screen.get(), SimultaneousLanguageDialog.class).getDialog().isShowing());
        RecyclerView pairs = fragment(screen.get(), RecordTranslateFragment.class).getView().findViewById(R.id.rg_choose_view);
        tap(pairs, 1);
        assertEquals(text(pairs, 1, R.id.title_group), CacheUtil.getranslate(3));
        screen.pause().stop().destroy();
    }

    /** A record screen with the language picker open, brought back from its kept state after the process was let go. */
    private static ActivityController<RecordProcessActivity> restoredWithPicker(boolean secondPage) {
        // tv_copy opens SelectTranslateLanguageDialog, and idle lets it be added before the pager
        // lookup.
        ActivityController<RecordProcessActivity> screen = recordScreen();
        screen.get().findViewById(R.id.tv_copy).performClick();
        idle();
        // The page is moved before the state is saved, so the second page is what the kept state
        // holds.
        if (secondPage) {
            ((ViewPager2) fragment(screen.get(), SelectTranslateLanguageDialog.class).getView().findViewById(R.id.translate_viewPager)).setCurrentItem(1, false);
            idle();
        }
        return restored(screen);
    }

    /**
     * Returns the controller, not the activity, so callers can save state or run pause, stop and
     * destroy themselves.
     */
    private static ActivityController<RecordProcessActivity> recordScreen() {
        ConnectedEarbuds.reset();
        ConnectedEarbuds.connect("12:34:56:78:9A:F3");
        Bundle live = new Bundle();
        live.putInt("KEY_RECORD_TYPE", 3);
        return Robolectric.buildActivity(RecordProcessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecordProcessActivity.class).putExtra(ContentActivity.FRAGMENT_DATA, live)).setup();
    }

    /** The process is let go with the screen's state kept, and the screen comes back from it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> restored(ActivityController<T> screen) {
        // State is saved while the activity is still resumed; only then is it taken down to
        // destroy.
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved).pause().stop().destroy();
        // getClass of a T is Class<T> or a subclass of it, hence the unchecked cast. setup(saved)
        // hands the bundle to the new activity's creation and restore steps.
        screen = Robolectric.buildActivity((Class<T>) screen.get().getClass(), screen.getIntent()).setup(saved);
        // idle lets dialogs restored from the bundle be added before callers look them up.
        idle();
        return screen;
    }
}
