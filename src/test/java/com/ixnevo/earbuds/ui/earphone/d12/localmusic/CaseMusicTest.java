package com.ixnevo.earbuds.ui.earphone.d12.localmusic;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fragment;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idleFor;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.waitUntil;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.TransmitMusicDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.d12.ScreenCase;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeFragment;
import com.jieli.jl_fatfs.SimulatedStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * G2: music on the case's SD card, opened from the screen-case home. The card's songs (in folders
 * too) are listed and one is deleted from the card; the phone's songs are scanned, all chosen and
 * sent with progress, then listed from the card.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseMusicTest {
    /**
     * Static so the provider, which Robolectric creates on its own, can read the paths `setUp`
     * writes. It is cleared in each `setUp`, so songs never carry over between tests.
     */
    private static final List<String> phoneSongs = new ArrayList<>();

    /** The phone's music library (MediaStore) with the songs written for the test. */
    public static class PhoneSongs extends ContentProvider {
        /**
         * Returning true reports the provider as loaded, so the resolver keeps it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and sort and returns one row per file in `phoneSongs`, read
         * at each call, with cells in the order of the projection. For "Blue Hour.mp3" the title
         * is "Blue Hour", the path is the file's path and the size is its length, 30720 bytes.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < phoneSongs.size(); i++) {
                File file = new File(phoneSongs.get(i));
                String title = file.getName().replace(".mp3", "");
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.Audio.Media.TITLE: row[c] = title; break;
                        case MediaStore.Audio.Media.ARTIST: row[c] = "Band"; break;
                        case MediaStore.Audio.Media.ALBUM: row[c] = "Live"; break;
                        case MediaStore.Audio.Media.DATA: row[c] = file.getPath(); break;
                        case MediaStore.Audio.Media.SIZE: row[c] = file.length(); break;
                        // Any other column the screen asks for gets the row's 1-based position, so
                        // the two songs get 1 and 2 there.
                        default: row[c] = i + 1; break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The library is only read in these tests; the write methods below change nothing and
         * report null or zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Resets the shared earbud state first, then grants the media permissions so the local screen
     * can read the library, then writes the song files and registers the provider.
     */
    @Before
    public void setUp() throws Exception {
        ConnectedEarbuds.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        phoneSongs.clear();
        for (String name : new String[]{"Blue Hour.mp3", "Northern Lights.mp3"}) {
            File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            // 30 KiB of zeros per song, which the provider reports as the song's size.
            Files.write(song.toPath(), new byte[30 * 1024]);
            phoneSongs.add(song.getPath());
        }
        Robolectric.setupContentProvider(PhoneSongs.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        ScreenCase.closeAll();
    }


    /**
     * Polls until the caller has recorded another started activity, then hands over to `next` for
     * it. The start can land a few looper turns after the click.
     */
    private static ContentActivity nextScreen(Activity caller) {
        waitUntil(() -> shadowOf(caller).peekNextStartedActivity() != null);
        return next(caller);
    }

    /**
     * Reads only the rows laid out as child views, not the adapter's item count, so it yields what
     * the list shows.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Lists only the root of the card, so a folder counts as one entry under its own name and the
     * songs inside it do not appear.
     */
    private static List<String> cardSongs(SimulatedStorage storage) {
        List<String> names = new ArrayList<>();
        for (SimulatedStorage.Entry e : storage.listSd("/")) names.add(e.name);
        return names;
    }

    @Test
    public void cardSongsListedAndDeletedPhoneSongsSentToTheCard() {
        // One song in the root and one inside a folder, 20 KiB each.
        SimulatedStorage storage = SimulatedStorage.of(ScreenCase.bondPair());
        storage.putSdFile("/Old Song.mp3", new byte[20 * 1024]);
        storage.putSdFile("/Albums/Rainy Day.mp3", new byte[20 * 1024]);
        D12HomeFragment home = ScreenCase.connect("jobsF-music");

        // Drops earlier recorded starts so `nextScreen` waits for the one the music button causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.getView().findViewById(R.id.btn_iv_music).performClick();
        ContentActivity management = nextScreen(home.requireActivity());
        RecyclerView cardList = management.findViewById(R.id.sd_ble_device_music);
        // Both songs show, including the one inside "Albums", so the list reaches into folders.
        waitUntil(() -> titles(cardList).size() == 2);
        assertTrue(titles(cardList).contains("Old Song.mp3"));
        assertTrue(titles(cardList).contains("Rainy Day.mp3"));

        // The same row index is used for the long press and for the delete control it brings up.
        int old = titles(cardList).indexOf("Old Song.mp3");
        cardList.getChildAt(old).findViewById(R.id.cl_info).performLongClick();
        cardList.getChildAt(old).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> cardList.getAdapter().getItemCount() == 1);
        // Only the folder remains in the root once the root song is deleted.
        assertEquals("[Albums]", cardSongs(storage).toString());

        management.findViewById(R.id.tv_local_music).performClick();
        ContentActivity local = nextScreen(management);
        RecyclerView phoneList = local.findViewById(R.id.rl_local_music);
        waitUntil(() -> phoneList.getAdapter().getItemCount() == 2);
        // Selecting all; `idle` lets the selection apply before the send starts.
        local.findViewById(R.id.cl_check_all).performClick();
        idle();
        local.findViewById(R.id.tv_sync_music).performClick();
        // After a short run of the looper the transfer is still going, so the progress dialog must
        // be showing.
        idleFor(100);
        assertTrue(fragment(local, TransmitMusicDialog.class).isShow());
        // Three root entries means the folder plus both sent songs; the dialog must also have
        // closed.
        waitUntil(() -> cardSongs(storage).size() == 3 && fragment(local, TransmitMusicDialog.class) == null);
        assertTrue(cardSongs(storage).contains("Blue Hour.mp3"));
        assertTrue(cardSongs(storage).contains("Northern Lights.mp3"));

        // The card list is read again on return: "Rainy Day.mp3" plus the two sent songs makes 3.
        ConnectedEarbuds.back(local);
        waitUntil(() -> cardList.getAdapter().getItemCount() == 3);
    }

    @Test
    public void deniedMediaPermissionsCloseTheWaitingDialog() {
        // Only a card is set up; no songs are put on it.
        SimulatedStorage.of(ScreenCase.bondPair());
        D12HomeFragment home = ScreenCase.connect("jobsF-music");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.getView().findViewById(R.id.btn_iv_music).performClick();
        ContentActivity management = nextScreen(home.requireActivity());
        // Denied after the management screen opens but before the local screen does, so the local
        // screen has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        management.findViewById(R.id.tv_local_music).performClick();
        ContentActivity local = nextScreen(management);
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(local).getLastRequestedPermission();
        // A result array of the same length as the request, every entry denied.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        local.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
        assertNull(fragment(local, WaitingDialog.class));
    }
}
