/*
 * Opens the main screen three times in one test and expects its two-button prompt each time. setUp
 * fixes media info and zeroes ContentActivity's static start time. openMainAndFindPrompt builds a
 * new main screen, and prompt runs the main looper and then searches that screen's fragments.
 * Between openings the prompt is cancelled once and dismissed with its left button once.
 */
package com.ixnevo.earbuds.ui.earphone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** While the Bluetooth permissions are missing, the main screen asks for them each time it opens. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPromptTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // Every media source reports itself as 60000 ms long and ready at once, so the main
        // screen's sound preparation succeeds under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The field is static, so it is zeroed before each test and no earlier screen start
        // carries over.
        ReflectionHelpers.setStaticField(ContentActivity.class, "mLastStartTime", 0L);
    }

    private static TitleContentTwoButtonDialog openMainAndFindPrompt() {
        EarphoneMainActivity main = Robolectric.buildActivity(EarphoneMainActivity.class).setup().get();
        return prompt(main);
    }

    private static TitleContentTwoButtonDialog prompt(EarphoneMainActivity main) {
        // The dialog may be added by queued work, so the looper runs first. Only top-level
        // fragments are searched, and null means no prompt was found.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TitleContentTwoButtonDialog) return (TitleContentTwoButtonDialog) f;
        return null;
    }

    @Test
    public void promptComesBackAfterBackOrCancel() {
        TitleContentTwoButtonDialog first = openMainAndFindPrompt();
        assertNotNull(first);
        first.getDialog().cancel();
        shadowOf(getMainLooper()).idle();

        TitleContentTwoButtonDialog second = openMainAndFindPrompt();
        assertNotNull(second);
        second.getView().findViewById(R.id.btn_left).performClick();
        shadowOf(getMainLooper()).idle();
        // A null dialog after the click shows that the left button closed the prompt.
        assertNull(second.getDialog());

        assertNotNull(openMainAndFindPrompt());
    }
}
