/*
 * Drives the music player dialog through Robolectric: each test builds a plain host activity,
 * creates audio files with TestFiles.ffmpeg and registers them with ShadowMediaPlayer, then opens
 * the dialog with showPlayerForPath. Time moves only when the tests advance the main looper, so
 * progress, seeks and pauses are checked at exact clock points. Storage permission is granted in
 * setUp and denied only where a test needs the dialog to ask. The permission answer is fed back
 * through the activity as a result of the request intent the fragment starts. A stub media store
 * provider supplies tags and covers in the tests that read them.
 */
package com.galvolix.musicplayerdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvolix.explorer.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class PlayerDialogFragmentTest {
    private Activity activity;

    /**
     * Runs before each test; granting read access here means the player only asks for storage in
     * tests that deny it first.
     */
    @Before public void setUp() {
        TestFiles.resetRoot();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs the main looper's due tasks while moving its clock forward by ms, so progress updates
     * posted with a delay fire only when a test asks for them.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Registers a 3000 ms duration with no preparation delay for the file's data source, so the
     * shadow player can prepare it and report a length.
     */
    private File playable(String name, String args) throws Exception {
        File file = TestFiles.ffmpeg(new File(TestFiles.ROOT, name), args);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        return file;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Answers the storage request, which must come from the fragment, as the system does. */
    private void answerStorageRequest(int result) {
        // The fragment's permission request shows up as the next activity started for a result,
        // and its action proves the request came from the permission system path.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        // Hands back the request intent with the permission name and a result code: 0 is
        // PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        // Lets the callbacks posted by the result run before the test checks the dialog.
        idle(0);
    }

    /**
     * True while the host window carries FLAG_KEEP_SCREEN_ON, which the tests use to tell whether
     * playback is running.
     */
    private boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test public void playsPausesAndSeeksAnAudioFile() throws Exception {
        // The real clip lasts 3 s, but the shadow reports 60000 ms, so the seek bar scale and the
        // seek step come from that registered length.
        File song = TestFiles.ffmpeg("song.mp3", "sine=frequency=440:duration=3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(song)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        PlayerDialogFragment fragment = PlayerDialogFragment.showPlayerForPath(activity, song.getPath());
        idle(0);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("song.mp3", text(dialog, R.id.title));
        TextView time = dialog.findViewById(R.id.time_progress);
        SeekBar seekBar = dialog.findViewById(R.id.seek_bar);
        // The bar's maximum is the duration in milliseconds.
        assertEquals(60000, seekBar.getMax());
        // playback starts on the first resume; the bar and the elapsed time follow it
        assertTrue(keepsScreenOn());
        // After 2100 ms the progress is between 2000 and 2999, and the elapsed time shows whole
        // seconds only, "00:02".
        idle(2100);
        int played = seekBar.getProgress();
        assertTrue(played >= 2000 && played < 3000);
        assertEquals("00:02", time.getText().toString());

        // a seek by the user (3 s, a twentieth of the bar) moves the player, which goes on from there
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // 2100 plus the 3000 ms step is about 5100 ms, which shows as "00:05".
        assertEquals("00:05", time.getText().toString());
        idle(1000);
        // About 2100 + 3000 + 1000 ms by now, so the progress must pass the first reading by more
        // than 3500.
        assertTrue(seekBar.getProgress() > played + 3500);

        // pause holds the position and lets the screen go off; play goes on
        dialog.findViewById(R.id.play).performClick();
        assertFalse(keepsScreenOn());
        int paused = seekBar.getProgress();
        idle(2000);
        assertEquals(paused, seekBar.getProgress());
        dialog.findViewById(R.id.play).performClick();
        assertTrue(keepsScreenOn());
        idle(1000);
        assertTrue(seekBar.getProgress() > paused + 500);

        // another app takes the focus for good: playback pauses, and play asks for the focus again
        ShadowAudioManager audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        // The listener of the last focus request is called directly, in the way the system would
        // call it.
        ShadowAudioManager.AudioFocusRequest granted = audio.getLastAudioFocusRequest();
        granted.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(keepsScreenOn());
        dialog.findViewById(R.id.play).performClick();
        // A new request object proves that play asked for the focus again and did not reuse the
        // lost one.
        assertNotSame(granted, audio.getLastAudioFocusRequest());

        // a second player replaces the first
        PlayerDialogFragment second = PlayerDialogFragment.showPlayerForPath(activity, song.getPath());
        idle(0);
        assertFalse(fragment.isAdded());
        assertTrue(second.isAdded());
    }

    @Test public void fileItCannotPlayShowsErrorThenOpenWith() throws Exception {
        // A text file with an audio extension that the player cannot decode.
        File bad = new File(TestFiles.ROOT, "notes.mp3");
        Files.write(bad.toPath(), "not audio".getBytes());
        ComponentName viewer = new ComponentName("org.example.music", "org.example.music.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("audio/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        PlayerDialogFragment fragment = PlayerDialogFragment.showPlayerForPath(activity, bad.getPath());
        idle(0);
        // The failed player removes itself and leaves only the error alert.
        assertFalse(fragment.isAdded());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(activity.getString(R.string.mp_error_playing_music_message),
                shadowOf(error).getMessage().toString());

        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", open.getType());
        assertEquals("com.galvolix.audioconvertes.fileprovider", open.getData().getAuthority());
        assertNotNull(open.getData().getPath());
        // Exactly one activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test public void storagePermissionGrantedLoadsTagsRefusedCloses() throws Exception {
        // Registers the stub media store under the "media" authority, so tag and cover queries
        // reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File song = playable("tagged.mp3", "-f lavfi -i sine=duration=3 -metadata title=Tagged_tune");
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the code creates, so the test can tell the first player from
        // its replacement.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        PlayerDialogFragment fragment = PlayerDialogFragment.showPlayerForPath(activity, song.getPath());
        idle(0);
        Dialog dialog = fragment.getDialog();
        // Without storage access the title falls back to the file name.
        assertEquals("tagged.mp3", text(dialog, R.id.title));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is set before the answer comes back, so the reload that follows can read the
        // tags.
        answerStorageRequest(0);
        assertEquals("Tagged_tune", text(dialog, R.id.title));
        // the player made before the grant is released; the new one is the one the button drives
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        dialog.findViewById(R.id.play).performClick();
        assertTrue(players.get(1).isPlaying());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PlayerDialogFragment refused = PlayerDialogFragment.showPlayerForPath(activity, song.getPath());
        idle(0);
        // A refusal closes the second dialog.
        answerStorageRequest(-1);
        assertFalse(refused.isAdded());
    }

    @Test public void showsTheCoverAndStreamTagsTheMediaStoreReads() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Adds a 64x64 red picture as an attached cover stream, together with an album tag.
        File covered = playable("covered.mp3", "-f lavfi -i sine=duration=3 -f lavfi -i color=c=red:s=64x64:d=1"
                + " -map 0:a -map 1:v -frames:v 1 -c:v mjpeg -disposition:v attached_pic -metadata album=Covers");
        File ogg = playable("tune.ogg", "-f lavfi -i sine=duration=2 -metadata title=Ogg_tune -metadata artist=Oggy");

        PlayerDialogFragment fragment = PlayerDialogFragment.showPlayerForPath(activity, covered.getPath());
        idle(0);
        ImageView art = fragment.getDialog().findViewById(R.id.album_art);
        // the cover loads in the background
        TestFiles.await(() -> art.getDrawable() instanceof BitmapDrawable);

        // Opening a second file replaces the first dialog; its title and artist come from the
        // stream tags.
        fragment = PlayerDialogFragment.showPlayerForPath(activity, ogg.getPath());
        idle(0);
        Dialog dialog = fragment.getDialog();
        assertEquals("Ogg_tune", text(dialog, R.id.title));
        assertEquals("Oggy", text(dialog, R.id.artist));
    }
}
