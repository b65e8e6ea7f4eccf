/*
 * Robolectric tests cover the record result screen opened from EarphoneRecordFragment, uploads
 * through OssServerPresenter, and two dialogs across recreate. A recording is seeded as files in
 * the app's "record" directory, and in the account through TestBackend's addRecording call with
 * object URLs from OssServerPresenter.objectUrl; one test also adds a local SoundRecord through
 * DbHelper. openTheOnlyRecord then opens that recording from the list. After save file, the tests
 * check that the sound bytes are unchanged and that the local text file and the uploaded content
 * file both hold the edited text. Other tests check that each upload callback gets its own
 * recording, and that EditTextDialog and SelectLanguageDialog come back after recreate.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.await;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.next;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.stubserver.TestBackend;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.EditTextDialog;
import com.ixnevo.earbuds.ui.dialog.RecordMoreDialog;
import com.ixnevo.earbuds.ui.dialog.SelectLanguageDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;

import me.goldze.mvvmhabit.base.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A recording opened from the record list: "save file" keeps its sound and saves its text; two
 * saves at once each get back their own recording.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordResultTest {

    /** Opens the record list, waits for its one record and opens that. */
    private static ContentActivity openTheOnlyRecord() {
        ContentActivity list = ConnectedEarbuds.open(EarphoneRecordFragment.class, null);
        RecyclerView records = list.findViewById(R.id.rv_record);
        // The wait ends only when the adapter holds exactly one item, so the tap at position 0
        // lands on the seeded recording and not on an empty list.
        await(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 1);
        tap(records, 0);
        ContentActivity result = next(list);
        return result;
    }

    /**
     * A recording kept only in the account: its sound and text files under name, and the account's
     * summary with the given JSON fields (title, content, ...).
     */
    private static void keepOnlyInTheAccount(String name, String text, String fields) throws Exception {
        // The sound and text files share the base name, for example name "remote" gives remote.wav
        // and remote.txt in the same directory.
        String dir = FileUtil.createFilePath(RuntimeEnvironment.getApplication(), "record");
        // 4096 zero bytes serve as the sound; these tests do not check it.
        Files.write(new File(dir, name + ".wav").toPath(), new byte[4096]);
        Files.write(new File(dir, name + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        // fields is spliced between "type":3 and "recordTime", so it must be whole JSON members
        // with no leading or trailing comma; for example "\"title\":\"Remote\"" yields
        // {"type":3,"title":"Remote","recordTime":"5000",...}. The token ties the record to the
        // account signed in just before.
        TestBackend.call("userapi/translat/addRecording", "{\"type\":3," + fields + ",\"recordTime\":\"5000\",\"audioFile\":\""
                + OssServerPresenter.objectUrl("hk00001", "translat/audioFile/" + name + ".wav") + "\",\"contentFile\":\""
                + OssServerPresenter.objectUrl("hk00001", "translat/contentFile/" + name + ".txt") + "\"}", CacheUtil.getToken());
    }

    @Test
    public void saveFileWritesTheTextToTheContentFile() throws Exception {
        ConnectedEarbuds.signIn("jobsR-result");
        // Every media source reports a duration of 5000 ms and no preparation delay, matching the
        // recordTime sent to the account.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A recording as saving leaves it, on the phone and in the account; its text since edited.
        String dir = FileUtil.createFilePath(RuntimeEnvironment.getApplication(), "record");
        File wav = new File(dir, "talk.wav");
        File txt = new File(dir, "talk.txt");
        byte[] sound = new byte[4096];
        // A fixed seed gives the same non-zero bytes each run, so any rewrite of the wav would
        // show in the byte comparison.
        new Random(1).nextBytes(sound);
        Files.write(wav.toPath(), sound);
        Files.write(txt.toPath(), "first text".getBytes(StandardCharsets.UTF_8));
        // The same time goes into the local SoundRecord and into the account's createdAt.
        long time = 1700000000000L;
        SoundRecord record = new SoundRecord();
        record.setTime(time);
        record.setTitle("Talk");
        record.setFilePath(wav.getPath());
        // The local content, "edited text", differs from both the txt file and the account content
        // ("first text"); the screen must show and save the local one.
        record.setContent("edited text");
        DbHelper.getInstance().getSoundRecordDao().insertRecord(record);
        TestBackend.call("userapi/translat/addRecording", "{\"type\":3,\"title\":\"Talk\",\"content\":\"first text\","
                + "\"createdAt\":\"" + time + "\",\"recordTime\":\"5000\",\"audioFile\":\""
                + OssServerPresenter.objectUrl("hk00001", "translat/audioFile/talk.wav") + "\",\"contentFile\":\""
                + OssServerPresenter.objectUrl("hk00001", "translat/contentFile/talk.txt") + "\"}", CacheUtil.getToken());

        ContentActivity result = openTheOnlyRecord();
        TextView text = result.findViewById(R.id.tv_record_result);
        TextView group = result.findViewById(R.id.tv_topbar_group);
        // Saving waits until both the text and the "Default" group label are shown, so the click
        // does not come before the screen has loaded.
        await(() -> "edited text".contentEquals(text.getText()) && "Default".contentEquals(group.getText()));
        result.findViewById(R.id.btn_save_file).performClick();
        // The result screen finishing is what marks the save as done before the files are read.
        await(result::isFinishing);

        assertArrayEquals(sound, Files.readAllBytes(wav.toPath()));
        assertEquals("edited text", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        // The account's copy is read back through the same object URL that addRecording was given.
        try (InputStream in = new URL(OssServerPresenter.objectUrl("hk00001", "translat/contentFile/talk.txt")).openStream()) {
            assertEquals("edited text", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void overlappingSavesEachReportTheirOwnRecording() throws Exception {
        ConnectedEarbuds.signIn("jobsR-overlap");
        // A ConcurrentHashMap lets the callbacks and the await check use the map without extra
        // locking.
        Map<String, String> reported = new ConcurrentHashMap<>();
        OssServerPresenter.OssServerCallback<String> callback = new OssServerPresenter.OssServerCallbackImpl<String>() {
            @Override
            public void onSuccess(String recording, String url) {
                // The key is the URL's last path segment; for example a URL ending in
                // /translat/contentFile/first.txt gives "first.txt", which is mapped to the
                // recording passed back with it.
                reported.put(url.substring(url.lastIndexOf('/') + 1), recording);
            }
        };
        // Two texts saved one right after the other: the second upload starts before the first ends.
        String dir = FileUtil.createFilePath(RuntimeEnvironment.getApplication(), "record");
        for (String name : new String[]{"first.txt", "second.txt"}) {
            Files.write(new File(dir, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
            // The name is passed both as the recording and as the object name. The loop does not
            // wait, so the second upload starts while the first may still be running.
            OssServerPresenter.getInstance().uploadOssServer(name, "translat/contentFile", name, new File(dir, name).getPath(), callback);
        }
        await(() -> reported.size() == 2);
        // A crossed answer, such as second.txt reported with "first.txt", fails this equality.
        assertEquals(Map.of("first.txt", "first.txt", "second.txt", "second.txt"), reported);
    }

    @Test
    public void recordKeptOnlyInTheAccountShowsItsWholeTextAndSaves() throws Exception {
        ConnectedEarbuds.signIn("jobsR-remote");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Not in the phone's records: the account keeps a summary, the files hold sound and text.
        keepOnlyInTheAccount("remote", "the whole text of the talk", "\"title\":\"Remote\",\"content\":\"the whole text of th\","
                + "\"createdAt\":\"1700000100000\"");

        ContentActivity result = openTheOnlyRecord();
        TextView text = result.findViewById(R.id.tv_record_result);
        await(() -> "the whole text of the talk".contentEquals(text.getText()));
        result.findViewById(R.id.btn_save_file).performClick();
        // The save must finish even though the phone has no local SoundRecord for this recording.
        await(result::isFinishing);
    }

    @Test
    public void newGroupDialogComesBackAfterRotation() {
        ConnectedEarbuds.signIn("jobsR-groups");
        ContentActivity groups = ConnectedEarbuds.open(RecordGroupListFragment.class, null);
        // tv_topbar_right opens the new-group EditTextDialog, and recreate rebuilds the activity
        // while the dialog is up.
        groups.findViewById(R.id.tv_topbar_right).performClick();
        ConnectedEarbuds.idle();
        groups.recreate();
        ConnectedEarbuds.idle();
        // recreate leaves a new activity instance, so the dialog is looked up on AppManager's
        // current activity and not on groups.
        EditTextDialog dialog = ConnectedEarbuds.fragment((ContentActivity) AppManager.getAppManager().currentActivity(), EditTextDialog.class);
        assertEquals(groups.getString(R.string.new_group), ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        // The hint is most_character formatted with the limit 20.
        assertEquals(groups.getString(R.string.most_character, 20), ((TextView) dialog.getView().findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void translateLanguagePickerComesBackAfterRotation() throws Exception {
        ConnectedEarbuds.signIn("jobsR-translate");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The "from" field gives the recording a source language of "en" before the translate
        // picker is opened.
        keepOnlyInTheAccount("english", "hello", "\"title\":\"English\",\"content\":\"hello\",\"from\":\"en\","
                + "\"createdAt\":\"1700000200000\"");

        ContentActivity result = openTheOnlyRecord();
        result.findViewById(R.id.tv_topbar_right).performClick();
        ConnectedEarbuds.idle();
        // Translate is reached through the more menu (RecordMoreDialog), and its cl_translate row
        // opens SelectLanguageDialog.
        ConnectedEarbuds.fragment(result, RecordMoreDialog.class).getView().findViewById(R.id.cl_translate).performClick();
        ConnectedEarbuds.idle();
        result.recreate();
        ConnectedEarbuds.idle();
        ContentActivity again = (ContentActivity) AppManager.getAppManager().currentActivity();
        SelectLanguageDialog picker = ConnectedEarbuds.fragment(again, SelectLanguageDialog.class);
        assertTrue(picker.getDialog().isShowing());
        // Back is pressed on the dialog itself, not on the activity.
        picker.getDialog().onBackPressed();
        ConnectedEarbuds.idle();
        // null shows that back removed the restored picker's fragment, not just its window.
        assertNull(ConnectedEarbuds.fragment(again, SelectLanguageDialog.class));
    }
}
