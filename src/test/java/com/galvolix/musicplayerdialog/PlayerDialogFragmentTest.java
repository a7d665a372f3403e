package com.galvolix.musicplayerdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvolix.explorer.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerDialogFragmentTest {
    private Activity activity;

    @Before public void setUp() {
        TestFiles.resetRoot();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test public void playsPausesAndSeeksAnAudioFile() throws Exception {
        File song = TestFiles.ffmpeg("song.mp3", "sine=frequency=440:duration=3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(song)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        PlayerDialogFragment fragment = PlayerDialogFragment.showPlayerForPath(activity, song.getPath());
        idle(0);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("song.mp3", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        TextView time = dialog.findViewById(R.id.time_progress);
        SeekBar seekBar = dialog.findViewById(R.id.seek_bar);
        assertEquals(60000, seekBar.getMax());
        // playback starts on the first resume; the bar and the elapsed time follow it
        assertTrue(keepsScreenOn());
        idle(2100);
        int played = seekBar.getProgress();
        assertTrue(played >= 2000 && played < 3000);
        assertEquals("00:02", time.getText().toString());

        // a seek by the user (3 s, a twentieth of the bar) moves the player, which goes on from there
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("00:05", time.getText().toString());
        idle(1000);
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

        // a second player replaces the first
        PlayerDialogFragment second = PlayerDialogFragment.showPlayerForPath(activity, song.getPath());
        idle(0);
        assertFalse(fragment.isAdded());
        assertTrue(second.isAdded());
    }

    @Test public void fileItCannotPlayShowsErrorThenOpenWith() throws Exception {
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
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
