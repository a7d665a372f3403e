/*
 * Runs the media picker and its storage-permission screen under Robolectric, with
 * MediaStoreProvider answering media queries for clips that the host's ffmpeg writes to external
 * storage. Each test starts a picker for a media type, with single or multiple choice. It then
 * polls the main looper until the list holds the expected rows, acts on those rows, menus and
 * dialogs, and reads the chosen paths back from the result intent's EXTRA_PATHS. Browsing,
 * recording and permission flows are driven by feeding activity results back to the picker or the
 * permission screen, often after fake activities have been registered with the package manager.
 */
package com.galvolix.mediapicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galvolix.explorer.TestFiles;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;
import com.galvolix.mediapicker.view.adapter.VideoAdapter;
import com.galvolix.musicplayerdialog.PlayerDialogFragment;
import com.galvolix.videoplayer.player.VideoPlayer;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import stubs.mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // Robolectric's text lines are tall: room for the rows
public class MediaPickActivityTest {

    private Application app;
    private File dir;
    /**
     * Registered under the "media" authority in setUp, so media queries reach it; tearDown shuts
     * it down.
     */
    private MediaStoreProvider mediaStore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted by default; the permission tests deny them again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        dir = new File(Environment.getExternalStorageDirectory(), "Music");
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        mediaStore.shutdown();
    }

    /** Makes a clip with ffmpeg from a lavfi source; no title tag when title is null. */
    static File ffmpeg(File out, String source, String title) throws Exception {
        // A title such as "Beta" adds -metadata title=Beta to the ffmpeg arguments.
        return TestFiles.ffmpeg(out, "-f lavfi -i " + source + (title == null ? "" : " -metadata title=" + title));
    }

    /**
     * A 1 s 440 Hz tone in dir, creating dir first if it is missing.
     */
    static File audio(File dir, String name, String title) throws Exception {
        dir.mkdirs();
        return ffmpeg(new File(dir, name), "sine=frequency=440:duration=1", title);
    }

    /** Runs the main looper, frames included. */
    static void idle() {
        // Advancing the clock by 50 ms also runs delayed tasks such as frame callbacks, which are
        // not yet due at the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Runs the looper before each check, sleeps 10 ms between checks so background loading can
     * progress, and fails after 15 s.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }

    static MediaPickActivity start(int type, boolean multi) {
        Intent intent = MediaPickActivity.createIntent(RuntimeEnvironment.getApplication(), type, multi);
        return Robolectric.buildActivity(MediaPickActivity.class, intent).setup().get();
    }

    /**
     * The list is ready when the adapter holds exactly rows items, the list is visible and the
     * last row has a bound view holder; for rows 0 an empty list is enough.
     */
    static RecyclerView list(Activity a, int rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows
                && rv.getVisibility() == View.VISIBLE && (rows == 0 || rv.findViewHolderForAdapterPosition(rows - 1) != null));
        return rv;
    }

    /**
     * Works only for a position that is laid out, which list() waits for.
     */
    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals text, used for action-mode
     * titles and buttons that lie outside the activity's own layout.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Checks that the picker is finishing with RESULT_OK, and returns the picked paths.
     */
    static String[] result(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getStringArrayExtra(MediaPickActivity.EXTRA_PATHS);
    }

    @Test
    public void picksOneAudioFromTheLibrary() throws Exception {
        audio(dir, "b.mp3", "Beta");
        audio(dir, "a.mp3", "Alpha");
        File gamma = audio(dir, "gamma song.mp3", null);
        // Single choice, so one tap returns the result at once.
        MediaPickActivity a = start(MediaPickActivity.MEDIA_TYPE_AUDIO, false);
        RecyclerView rv = list(a, 3);
        // title A to Z; a file without a title tag is listed by its name; no artist shows "Unknown"
        assertEquals("Alpha", text(row(rv, 0), R.id.tv_audio_title));
        assertEquals("gamma song", text(row(rv, 2), R.id.tv_audio_title));
        assertEquals("Unknown", text(row(rv, 0), R.id.tv_audio_artist));

        // the sort dialog: Title (Z to A)
        shadowOf(a).clickMenuItem(R.id.mpick_action_sort);
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 selects the second sort entry.
        sort.getListView().performItemClick(null, 1, 1);
        waitUntil(() -> "gamma song".equals(text(row(rv, 0), R.id.tv_audio_title)));

        // search: the title or the name must contain the text; "%" is no wildcard
        EditText search = a.findViewById(R.id.ed_search);
        search.setText("%");
        list(a, 0);
        // Upper case and a trailing space still find "gamma song", so the match ignores case and
        // the search text is trimmed.
        search.setText("SONG ");
        list(a, 1);
        assertEquals("gamma song", text(row(rv, 0), R.id.tv_audio_title));
        row(rv, 0).performClick();
        // The tapped row's absolute path is the only entry in the result.
        assertArrayEquals(new String[]{gamma.getAbsolutePath()}, result(a));
    }

    @Test
    public void picksSeveralAudioFilesWithTheActionMode() throws Exception {
        File alpha = audio(dir, "a.mp3", "Alpha");
        File beta = audio(dir, "b.mp3", "Beta");
        File gamma = audio(dir, "c.mp3", "Gamma");
        MediaPickActivity a = start(MediaPickActivity.MEDIA_TYPE_AUDIO, true);
        RecyclerView rv = list(a, 3);
        View decor = a.getWindow().getDecorView();
        // leaving the library tab closes its action mode
        row(rv, 0).performLongClick();
        ViewPager pager = a.findViewById(R.id.mpick_pager);
        pager.setCurrentItem(1);
        idle();
        // After switching to the other tab the "Done" button is gone.
        assertNull(findText(decor, "Done"));
        pager.setCurrentItem(0);
        idle();

        // A new long press starts the action mode again with row 1. Row 2 is then tapped once and
        // row 0 twice, which leaves rows 1 and 2 picked.
        row(rv, 1).performLongClick();
        idle();
        row(rv, 2).performClick();
        row(rv, 0).performClick();
        row(rv, 0).performClick(); // off again
        idle();
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.mpick_active).getVisibility());
        // The action mode counts the two picks.
        assertNotNull(findText(decor, "2"));
        // a search keeps picks it hides but drops one whose file is gone
        assertTrue(gamma.delete());
        ((EditText) a.findViewById(R.id.ed_search)).setText("a");
        // Searching "a" lists Alpha and Beta. The count drops to 1 because gamma's file is gone,
        // while the pick of Beta is kept.
        list(a, 2);
        assertNotNull(findText(decor, "1"));
        row(rv, 0).performClick();
        findText(decor, "Done").performClick();
        // Paths come back in the order they were picked, Beta before Alpha.
        assertArrayEquals(new String[]{beta.getAbsolutePath(), alpha.getAbsolutePath()}, result(a));
    }

    @Test
    public void picksVideosInListAndGrid() throws Exception {
        File one = ffmpeg(new File(dir, "clip one.mp4"), "testsrc=size=64x48:rate=10:duration=2", null);
        File two = ffmpeg(new File(dir, "clip two.mp4"), "testsrc=size=64x48:rate=10:duration=1", null);
        MediaPickActivity a = start(MediaPickActivity.MEDIA_TYPE_VIDEO, true);
        RecyclerView rv = list(a, 2);
        assertEquals("clip one", text(row(rv, 0), R.id.video_title));
        // A 2 s clip shows as mm:ss, that is 00:02.
        assertEquals("00:02", text(row(rv, 0), R.id.video_duration));
        // The size is shown in KB with at most one decimal.
        assertTrue(text(row(rv, 0), R.id.video_size).matches("\\d+(\\.\\d)? KB"));
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);

        // The menu item switches the list to a grid.
        shadowOf(a).clickMenuItem(R.id.mpick_action_change_layout);
        idle();
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        // asking for the grid it already shows keeps the grid
        ((VideoAdapter) rv.getAdapter()).configureLayout(rv, 1);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        // Waits for the grid to lay out both rows again.
        list(a, 2);
        row(rv, 1).performLongClick();
        idle();
        row(rv, 0).performClick();
        findText(a.getWindow().getDecorView(), "Done").performClick();
        // Clip two was long-pressed first, so its path comes before clip one's.
        assertArrayEquals(new String[]{two.getAbsolutePath(), one.getAbsolutePath()}, result(a));
    }

    /** Taps the page's view with the given id; returns the chooser it starts. */
    static Intent tapForChooser(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        // peek leaves the intent in the queue, so it is still there for later calls.
        Intent chooser = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    @Test
    public void browsesForAFile() throws Exception {
        File song = audio(dir, "song.mp3", null);
        File notes = new File(dir, "notes.txt");
        assertTrue(notes.createNewFile());

        MediaPickActivity a = start(MediaPickActivity.MEDIA_TYPE_AUDIO, false);
        Intent chooser = tapForChooser(a, R.id.select_file);
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Any type is offered, and the picker checks the chosen file itself.
        assertEquals("*/*", pick.getType());

        // a missing file and a URI without a path toast; the activity stays (each pick is a new tap)
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(dir, "gone.mp3"))));
        assertEquals(a.getString(R.string.mpick_file_not_found), ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(tapForChooser(a, R.id.select_file), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/audio/media/99")));
        assertEquals(a.getString(R.string.mpick_invalid_path), ShadowToast.getTextOfLatestToast());
        // a file that is not audio opens the note instead
        shadowOf(a).receiveResult(tapForChooser(a, R.id.select_file), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        idle();
        // Choosing a non-audio file shows the note dialog instead of returning a result.
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.mpick_invalid_audio_type_message),
                ((TextView) note.findViewById(android.R.id.message)).getText().toString());
        // The picker stays open after the note.
        assertFalse(a.isFinishing());

        // A real audio file finally ends the picker with its path.
        shadowOf(a).receiveResult(tapForChooser(a, R.id.select_file), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        assertArrayEquals(new String[]{song.getAbsolutePath()}, result(a));
    }

    /**
     * Makes the package manager resolve intent to an activity named packageName + ".Main", so
     * choosers and settings links have a target.
     */
    void installAppFor(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void deliversTheRecordersClip() throws Exception {
        installAppFor(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), "org.recorder");
        MediaPickActivity a = start(MediaPickActivity.MEDIA_TYPE_AUDIO, false);
        Intent chooser = tapForChooser(a, R.id.record);
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // the recorder saves its clip and answers with its MediaStore URI
        File clip = audio(new File(Environment.getExternalStorageDirectory(), "Recordings"), "rec.mp3", null);
        Uri uri;
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + " = ?", new String[]{clip.getPath()}, null)) {
            assertTrue(c.moveToFirst());
            uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
        }
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        // The picker turns the content URI back into the file's path.
        assertArrayEquals(new String[]{clip.getAbsolutePath()}, result(a));
    }

    @Test
    public void previewsAnItemBeforePicking() throws Exception {
        File song = audio(dir, "song.mp3", "Song");
        // Gives the player a 1 s clip for this file, so preparing the preview succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(song)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPickActivity a = start(MediaPickActivity.MEDIA_TYPE_AUDIO, false);
        row(list(a, 1), 0).performLongClick(); // without multi-select a long press plays
        idle();
        PlayerDialogFragment player = (PlayerDialogFragment) a.getFragmentManager().findFragmentByTag("MusicPlayer");
        assertTrue(player.getDialog().isShowing());
        assertEquals("Song", ((TextView) player.getDialog().findViewById(R.id.title)).getText().toString());
        assertFalse(a.isFinishing());

        File clip = ffmpeg(new File(dir, "clip.mp4"), "testsrc=size=64x48:rate=10:duration=1", null);
        MediaPickActivity v = start(MediaPickActivity.MEDIA_TYPE_VIDEO, false);
        // In the video list, the row's play button starts the preview.
        row(list(v, 1), 0).findViewById(R.id.play).performClick();
        Intent started = shadowOf(v).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(clip), started.getData());
        // The extra title is the file name without its extension.
        assertEquals("clip", started.getStringExtra(Intent.EXTRA_TITLE));
        assertFalse(v.isFinishing());
    }

    /**
     * The permissions that the request screen asks for, used both to deny and to grant.
     */
    static final String[] STORAGE = PermissionsRequestActivity.STORAGE_PERMISSIONS;

    /** The permission screen that a picker without storage access asked for. */
    Intent permissionRequest(MediaPickActivity picker) {
        Intent request = shadowOf(picker).peekNextStartedActivityForResult().intent;
        assertEquals(PermissionsRequestActivity.class.getName(), request.getComponent().getClassName());
        return request;
    }

    /**
     * Returns the latest dialog after checking that it is showing with exactly this message.
     */
    static AlertDialog dialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void grantedStorageLoadsTheListRefusedCloses() throws Exception {
        audio(dir, "a.mp3", "Alpha");
        shadowOf(app).denyPermissions(STORAGE);
        MediaPickActivity a = start(MediaPickActivity.MEDIA_TYPE_AUDIO, false);
        Intent request = permissionRequest(a);
        // no refusal yet: the system is asked at once, and the user allows
        PermissionsRequestActivity screen = Robolectric.buildActivity(PermissionsRequestActivity.class, request).setup().get();
        assertArrayEquals(STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(STORAGE);
        // Both results are 0, PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The picker gets OK back and then loads the list.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("Alpha", text(row(list(a, 1), 0), R.id.tv_audio_title));

        shadowOf(app).denyPermissions(STORAGE);
        MediaPickActivity b = start(MediaPickActivity.MEDIA_TYPE_VIDEO, false);
        // A canceled request ends the second picker with a toast.
        shadowOf(b).receiveResult(permissionRequest(b), Activity.RESULT_CANCELED, null);
        assertEquals(b.getString(R.string.mpick_storage_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
    }

    @Test
    public void refusalOffersTheRationaleThenTheAppSettings() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        Intent request = permissionRequest(start(MediaPickActivity.MEDIA_TYPE_AUDIO, false));
        String your = app.getString(R.string.mpick_your_audio);
        // Makes the system report that a rationale should be shown.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        PermissionsRequestActivity screen = Robolectric.buildActivity(PermissionsRequestActivity.class, request).setup().get();
        // Kept so the test can tell whether the system was asked again.
        Object firstAsk = shadowOf(screen).getLastRequestedPermission();
        // the first refusal explains why; "Allow" asks again, a second refusal gives up
        screen.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        dialog(app.getString(R.string.mpick_permission_storage_relational, your))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A new request object shows that "Allow" asked the system again.
        assertNotSame(firstAsk, shadowOf(screen).getLastRequestedPermission());
        screen.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // refused before and no rationale any more: only the app's settings are left
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.getPackageName(), null));
        installAppFor(details, "com.android.settings");
        // A new screen for the same request, now without any rationale, shows the dialog that
        // leads to the app's settings.
        PermissionsRequestActivity again = Robolectric.buildActivity(PermissionsRequestActivity.class, request).setup().get();
        dialog(app.getString(R.string.mpick_permission_storage_perm_deny, your))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent opened = shadowOf(again).peekNextStartedActivityForResult().intent;
        assertTrue(details.filterEquals(opened));
        // allowed there: back in the app the screen reports OK and forgets the refusals
        shadowOf(app).grantPermissions(STORAGE);
        // Settings returns CANCELED, yet the screen checks the permission itself and reports OK.
        shadowOf(again).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
        // The app's preferences file named after the package is left empty.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getAll().isEmpty());
    }
}
