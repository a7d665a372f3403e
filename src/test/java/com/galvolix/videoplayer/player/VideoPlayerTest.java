/*
 * Tests the full-screen VideoPlayer activity: startVideo sends an intent from a host activity, and
 * that intent is used to build and start the player through an ActivityController. The shadow
 * VideoView never prepares or completes on its own, so tests call its prepared and completion
 * listeners directly to move playback on. Touches and key presses are sent to the activity, and
 * the main looper is advanced so the bar animations and the back-press timeout play out. Error
 * cases are checked through the latest dialog shown and whether the activity finishes.
 */
package com.galvolix.videoplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.explorer.TestFiles;
import com.galvolix.videoplayer.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private Activity host;

    @Before public void setUp() {
        TestFiles.resetRoot();
        // Registers the types for these extensions, so lookups by extension work for mp4 and mp3
        // in the tests.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Captures the intent that startVideo sends from the host and builds the player from it; setup
     * takes the player through create, start and resume.
     */
    private ActivityController<VideoPlayer> start(File video, String title) {
        VideoPlayer.startVideo(host, video.getPath(), title);
        return Robolectric.buildActivity(VideoPlayer.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends a down and an up at one point 50 ms apart, so it counts as a tap, then gives the bar
     * animations 1000 ms to end.
     */
    private static void tap(Activity activity) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        idle(1000);
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Asserts that the newest dialog is showing and returns it as the appcompat dialog the player
     * builds.
     */
    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test public void playsVideoFullScreen() throws Exception {
        File clip = TestFiles.ffmpeg("clip.mp4", "testsrc=size=64x48:duration=1");
        VideoPlayer player = start(clip, "My clip").get();
        EnhancedVideoView video = player.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("My clip", player.getSupportActionBar().getTitle());
        assertEquals(Uri.fromFile(clip).toString(), shadow.getVideoURIString());
        // Playback waits for preparation; calling the listener by hand stands in for the player
        // becoming ready.
        shadow.getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());

        // the bars start slid away; a tap brings them back, the next one sends them away
        View toolbar = player.getToolbar();
        View controls = player.findViewById(R.id.controller_view);
        float barHeight = player.getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
        idle(1000);
        // Hidden bars sit one bar height off screen: the toolbar above (negative) and the controls
        // below (positive), within half a pixel.
        assertEquals(-barHeight, toolbar.getTranslationY(), 0.5f);
        assertEquals(barHeight, controls.getTranslationY(), 0.5f);
        tap(player);
        assertEquals(0f, toolbar.getTranslationY(), 0.5f);
        assertEquals(0f, controls.getTranslationY(), 0.5f);
        tap(player);
        assertEquals(-barHeight, toolbar.getTranslationY(), 0.5f);

        // the control bar's button pauses, and pausing brings the bars back
        ((ViewGroup) ((ViewGroup) ((ViewGroup) controls).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        assertFalse(video.isPlaying());
        idle(1000);
        assertEquals(0f, toolbar.getTranslationY(), 0.5f);

        // back twice within 2 s leaves; the first press only tells
        back(player);
        assertFalse(player.isFinishing());
        assertEquals(player.getString(R.string.vp_press_back_again), ShadowToast.getTextOfLatestToast());
        // 1500 ms keeps the second press inside the 2 s window.
        idle(1500);
        back(player);
        assertTrue(player.isFinishing());
    }

    @Test public void withoutDataShowsUnableToPlayAndFinishes() {
        // An intent with no data.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, new Intent()).setup().get();
        AlertDialog dialog = latestDialog();
        assertEquals(player.getString(R.string.vp_unable_playing_video), message(dialog));
        // With nothing to open, the dialog hides the open-with button, and OK just finishes the
        // activity.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(player.isFinishing());
    }

    @Test public void fileThatIsNotVideoOffersOpenWith() throws Exception {
        // An mp3 is not a video, so the player shows an error offering to open it elsewhere.
        File song = TestFiles.ffmpeg("song.mp3", "sine=frequency=440:duration=1");
        ComponentName viewer = new ComponentName("org.example.video", "org.example.video.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        VideoPlayer player = start(song, "song").get();
        AlertDialog dialog = latestDialog();
        assertEquals(player.getString(R.string.vp_error_playing_video_message), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", open.getType());
        assertEquals("com.galvolix.audioconvertes.fileprovider", open.getData().getAuthority());
        // The player finishes once it has handed the file to the chooser.
        assertTrue(player.isFinishing());
    }

    @Test public void keepsPositionAcrossStopAndFinishesAtTheEnd() throws Exception {
        ActivityController<VideoPlayer> controller = start(TestFiles.ffmpeg("clip.mp4", "testsrc=size=64x48:duration=1"), "clip");
        EnhancedVideoView video = controller.get().findViewById(R.id.videoView);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // A position of 700 ms at the moment the activity stops.
        video.seekTo(700);
        controller.pause().stop();
        assertFalse(video.isPlaying());
        // Resetting the view proves that the 700 ms found later comes from the position the player
        // saved.
        video.seekTo(0);

        // coming back reopens the file, seeks back and plays on, as it was playing
        controller.restart().start().resume();
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(700, video.getCurrentPosition());
        assertTrue(video.isPlaying());

        // a new video while the player is in front is loaded at once
        File other = TestFiles.ffmpeg("other.mp4", "testsrc=size=64x48:duration=1");
        VideoPlayer.startVideo(host, other.getPath(), "other");
        // Delivers the new intent to the running activity; the view switches to the new file
        // without rebuilding the activity.
        controller.newIntent(shadowOf(host).getNextStartedActivity());
        assertEquals(Uri.fromFile(other).toString(), shadowOf(video).getVideoURIString());

        // The end of playback finishes the activity.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(controller.get().isFinishing());
    }
}
