/*
 * Runs the converter module under Robolectric against the host's real ffmpeg and ffprobe, checking
 * views, notifications, output files and process arguments. A typical test makes its input with
 * TestFiles.ffmpeg inside the Music folder and opens ConverterActivity with a command. It then
 * hands the service start that was recorded to a ConvertService built by hand, and waits with
 * await until a success or failure view appears. Outcomes are read from the screen, from
 * notification 1 captured by resultProbe, and from ffprobe on the output. The fields link setUp,
 * the tests and tearDown: tearDown uses service to stop a run that is still going and screens to
 * destroy every opened activity.
 */
package com.galvolix.fmpegmediaconverter;

import static org.junit.Assert.*;
import static com.galvolix.explorer.TestFiles.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolix.audioconvertes.activity.MainActivity;
import com.galvolix.explorer.TestFiles;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegManager;
import com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo;
import com.galvolix.fmpegmediaconverter.ffmpeg.ProcessListener;
import com.galvolix.fmpegmediaconverter.ffmpeg.archextractor.NativeLoader;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.fmpegmediaconverter.support.MediaInfoLoader;
import com.galvolix.musicplayerdialog.PlayerDialogFragment;
import com.galvolix.videoplayer.player.VideoPlayer;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The converter module run on the host: Robolectric records started screens and services and the
 * tests deliver them; conversions run the host's ffmpeg through the extrnative stand-in.
 * All tests that load NativeLoader share this one sandbox configuration (a JNI library binds to
 * one class loader).
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    /**
     * Every input and most outputs go in this folder; setUp creates it again after the root has
     * been reset.
     */
    private final File dir = new File(TestFiles.ROOT, "Music");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds each controller that open built, so tearDown can destroy every screen once the test
     * ends.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Filled by the create listener set in setUp; the beep test expects exactly one entry, the end
     * beep.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The instance that convert built. Tests send their stop intents to it directly, and tearDown
     * stops it if a conversion is still running.
     */
    private ConvertService service;
    /**
     * Written inside resultProbe's callbacks and read by the tests only after the run has ended.
     */
    private Notification result;
    /**
     * Takes the result notification when the listeners hear the outcome: on the host,
     * Robolectric's stopForeground(true) at the end of the run also cancels notification 1, which
     * a device leaves in place once the service has left the foreground.
     */
    private final ConvertService.ProcessListener resultProbe = new ConvertService.ProcessListener() {
        public void onStatusChanged(ConvertService.ProcessStatus s) { result = notification(); }
        public void onTitleChanged(String title) { }
        // Progress is ignored, so result holds the notification from the last status change or
        // completion only.
        public void onProgress(String time, int percent, long total) { }
        public void onComplete(String path) { result = notification(); }
    };

    /**
     * Order matters: the root is reset before dir is created, and the manager's static instance is
     * cleared before any test calls getInstance, so the first call builds a new manager.
     */
    @Before public void setUp() throws Exception {
        // outputs go to external storage, the root FileProvider shares from
        TestFiles.resetRoot();
        dir.mkdirs();
        // each test is a fresh app process: no ffmpeg manager cached from an earlier test
        Field f = FfmpegManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // the host's MediaPlayer takes the end beep (raw/finished) as a 300 ms clip
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Records each MediaPlayer created, so the beep test can count the players and check their
        // state.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The probe is registered through a static method before any run starts, so the first
        // status change is seen; tearDown undoes the registration.
        ConvertService.registerListener(resultProbe);
    }

    @After public void tearDown() {
        // The -re runs last ten seconds and can outlive their test, so a conversion still running
        // is stopped through the service's own stop intent before the screens are destroyed.
        if (ConvertService.isConverting()) service.onStartCommand(ConvertService.createStopIntent(app), 0, 9);
        for (ActivityController<?> c : screens) c.destroy();
        ConvertService.unregisterListener(resultProbe);
    }

    /**
     * Runs ffmpeg with args to write name inside dir, and returns that file.
     */
    private File make(String name, String args) throws Exception {
        return TestFiles.ffmpeg(new File(dir, name), args);
    }

    /**
     * Creates an empty file and fails if it already exists; tests use it for outputs that a failed
     * run must delete.
     */
    private File newFile(String name) throws Exception {
        File f = new File(dir, name);
        assertTrue(f.createNewFile());
        return f;
    }

    /**
     * A 440 Hz tone of the given length named after it, for example sine(3) gives in3.wav.
     */
    private File sine(int seconds) throws Exception {
        return make("in" + seconds + ".wav", "-f lavfi -i sine=frequency=440:duration=" + seconds);
    }

    /**
     * Reads one entry, such as format=duration, as bare text: nw=1 drops the section wrapper and
     * nk=1 drops the key, so the result is for example "mp3". Reading stdout to its end waits
     * until ffprobe closes it; stderr is not read.
     */
    private static String probe(File f, String entry) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entry,
                "-of", "default=nw=1:nk=1", f.getPath()).start();
        return new String(p.getInputStream().readAllBytes()).trim();
    }

    /**
     * Adds each token in order as a plain value; builderFlagsAndValues shows that addValue trims a
     * token and drops null.
     */
    private static FfmpegCommand command(String... args) {
        FfmpegCommand.Builder b = new FfmpegCommand.Builder();
        for (String a : args) b.addValue(a);
        return b.build();
    }

    /**
     * setup() runs create, start and resume, so the screen's start-up work has already happened
     * when this returns.
     */
    private ConverterActivity open(Intent i) {
        ActivityController<ConverterActivity> c = Robolectric.buildActivity(ConverterActivity.class, i).setup();
        screens.add(c);
        return c.get();
    }

    /** Opens the converter screen for cmd and delivers the service start it records. */
    private ConverterActivity convert(FfmpegCommand cmd, File out, long durationMs, boolean beep) {
        // durationMs is the total that progress is measured against, and "song" is the title the
        // screen shows in process_title.
        ConverterActivity a = open(ConverterActivity.createConvertIntentWithBeep(app, MainActivity.class, cmd,
                out.getPath(), durationMs, "song", R.mipmap.ic_launcher, beep, null, null));
        // getNextStartedService removes the intent it returns, so a later call sees only the
        // starts made after this one.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ConvertService.class.getName(), start.getComponent().getClassName());
        // Start id 1 with no flags. The conversion goes on after this returns, which is why
        // callers poll with await.
        service = Robolectric.buildService(ConvertService.class, start).create().startCommand(0, 1).get();
        return a;
    }

    /**
     * Waits until doneViewId is visible: success_options after a success, btn_close after a
     * failure. The beep is always off here.
     */
    private ConverterActivity convertAndWait(FfmpegCommand cmd, File out, long durationMs, int doneViewId) throws Exception {
        ConverterActivity a = convert(cmd, out, durationMs, false);
        await(() -> shown(a, doneViewId));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads only id 1, the notification id the assertions in this class depend on.
     */
    private Notification notification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(1);
    }

    /** A text view of the notification's RemoteViews layout, applied as the system would. */
    private String notificationText(Notification n, int id) {
        // apply inflates the RemoteViews into a view tree with no parent, so findViewById sees the
        // text the system would draw.
        View v = n.contentView.apply(app, null);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the screen is finishing and that its next started activity is MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which returns to an existing parent instead of stacking a new one.
     */
    private void assertClosedToParent(ConverterActivity a) {
        assertTrue(a.isFinishing());
        Intent parent = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), parent.getComponent().getClassName());
        assertTrue((parent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test public void convertsAFileToTheChosenFormat() throws Exception {
        File src = sine(3), out = new File(dir, "out/song.mp3");
        // The total is 2950 ms while the tone lasts 3 s, so ffmpeg's last time line passes the
        // total.
        ConverterActivity a = convertAndWait(command("-i", src.getPath(), "-c:a", "libmp3lame", out.getPath()),
                out, 2950, R.id.success_options);
        assertEquals("100%", text(a, R.id.tv_convert_current));
        // ffmpeg's last time passes the given total, so both show the total, in hundredths
        assertEquals("00:00:02.95 / 00:00:02.95", text(a, R.id.time_converted));
        assertEquals("Conversion completed", text(a, R.id.process_title));
        assertFalse(shown(a, R.id.progress_content));
        assertFalse(shown(a, R.id.convert_options));
        // ffprobe confirms the mp3 container and that the full 3 s were written, within 0.1 s.
        assertEquals("mp3", probe(out, "format=format_name"));
        assertEquals(3.0, Double.parseDouble(probe(out, "format=duration")), 0.1);
    }

    @Test public void cancelDeletesThePartialOutputAndClosesToTheParent() throws Exception {
        File src = sine(10), out = new File(dir, "part.mp3");
        // -re reads the input at its own pace, so the conversion runs for 10 s
        ConverterActivity a = convert(command("-re", "-i", src.getPath(), out.getPath()), out, 10000, true);
        // Waits for some progress, so the output file has been opened before the cancel.
        await(() -> !text(a, R.id.tv_convert_current).equals("0%"));
        assertTrue(out.exists());
        // The cancel button only asks for a stop; the test delivers that start to the running
        // service with start id 2.
        a.findViewById(R.id.btn_cancel).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        service.onStartCommand(stop, 0, 2);
        // Runs the main-thread work that was posted, so the screen has reacted to the end of the
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(out.exists());
        assertFalse(ConvertService.isConverting());
        assertClosedToParent(a);
        assertEquals("Conversion canceled", result.tickerText.toString());
        // The beep was requested, yet a canceled run produces no vibration.
        assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // a late stop, once nothing runs, leaves the foreground and stops the service it starts
        ConvertService late = Robolectric.buildService(ConvertService.class, stop).create().startCommand(0, 3).get();
        assertTrue(shadowOf(late).isForegroundStopped());
        assertTrue(shadowOf(late).isStoppedBySelf());
    }

    @Test public void aSecondStartWhileOneRunsIsRefused() throws Exception {
        File src = sine(10);
        convert(command("-re", "-i", src.getPath(), new File(dir, "a.mp3").getPath()),
                new File(dir, "a.mp3"), 10000, false);
        // The first run uses -re on a 10 s input, so it is still running when the second screen
        // opens.
        assertTrue(ConvertService.isConverting());
        File other = new File(dir, "b.mp3");
        ConverterActivity second = open(ConverterActivity.createConvertIntent(app, MainActivity.class,
                command("-i", src.getPath(), other.getPath()), other.getPath(), 10000, "other",
                R.mipmap.ic_launcher, null, null));
        // The second screen shows a toast, starts no service and keeps the running conversion's
        // title "song" rather than its own "other".
        assertEquals("Only one file can be converted at a time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("song", text(second, R.id.process_title));
        // b.mp3 was never created, so no second ffmpeg process wrote it.
        assertFalse(other.exists());
    }

    @Test public void aFailingCommandShowsFailedAndDeletesTheOutput() throws Exception {
        // The output exists before the run, so the test proves that a failure deletes it rather
        // than merely not creating it.
        File src = sine(1), out = newFile("stale.mp3");
        ConverterActivity a = convertAndWait(command("-i", src.getPath(), "-c:a", "no_such_codec", out.getPath()),
                out, 1000, R.id.btn_close);
        assertEquals("Conversion failed", text(a, R.id.process_title));
        assertFalse(shown(a, R.id.success_options));
        assertFalse(out.exists());
        Notification n = result;
        assertEquals("Conversion failed", n.tickerText.toString());
        assertEquals("Conversion failed", notificationText(n, R.id.title));
        // Tapping the failure notification leads back to the parent screen.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        a.findViewById(R.id.btn_close).performClick();
        assertClosedToParent(a);
    }

    @Test public void noSpaceLeftShowsTheNoSpaceDialog() throws Exception {
        // ffmpeg writes to /dev/full, never to full.mp3; full.mp3 is only the path the screen was
        // given, and it is still deleted on failure.
        File src = sine(1), out = newFile("full.mp3");
        // /dev/full fails every write with ENOSPC; -xerror makes ffmpeg exit non-zero on it
        ConverterActivity a = convertAndWait(command("-xerror", "-i", src.getPath(), "-f", "mp3", "/dev/full"),
                out, 1000, R.id.btn_close);
        assertEquals("Conversion failed", text(a, R.id.process_title));
        assertFalse(out.exists());
        // Besides the failed state, a failure caused by lack of space shows this dialog.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("There is not enough free space on the device to save the output file.",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Conversion failed", result.tickerText.toString());
    }

    @Test public void afterSuccessPlayShareAndClose() throws Exception {
        File song = new File(dir, "song.mp3");
        ConverterActivity a = convertAndWait(command("-i", sine(1).getPath(), song.getPath()), song, 1000, R.id.success_options);
        a.findViewById(R.id.btn_play).performClick();
        // Runs the pending fragment transaction, so the player dialog can be found by its tag.
        a.getFragmentManager().executePendingTransactions();
        assertTrue(a.getFragmentManager().findFragmentByTag("MusicPlayer") instanceof PlayerDialogFragment);

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("audio/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName sharer = new ComponentName(app.getPackageName(), "Sharer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, send);
        a.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The MIME type follows the .mp3 output.
        assertEquals("audio/mpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        a.onBackPressed();
        assertClosedToParent(a);

        // A second conversion in the same test, this time to video: play then starts VideoPlayer
        // instead of the music dialog.
        File video = new File(dir, "clip.mp4");
        File in = make("in.mp4", "-f lavfi -i testsrc=duration=1:size=160x120:rate=10");
        ConverterActivity v = convertAndWait(command("-i", in.getPath(), "-c:v", "mpeg4", video.getPath()), video, 1000, R.id.success_options);
        v.findViewById(R.id.btn_play).performClick();
        assertEquals(VideoPlayer.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void progressAndResultNotifications() throws Exception {
        File src = sine(3), out = new File(dir, "n.mp3");
        // Copy-on-write lists because the listener adds entries on the worker while await reads
        // them on the test thread.
        List<long[]> updates = new CopyOnWriteArrayList<>();
        List<String> times = new CopyOnWriteArrayList<>();
        ConvertService.ProcessListener recorder = new ConvertService.ProcessListener() {
            public void onStatusChanged(ConvertService.ProcessStatus s) { }
            public void onTitleChanged(String title) { }
            public void onProgress(String time, int percent, long total) {
                updates.add(new long[]{percent, System.currentTimeMillis()});
                times.add(time);
                // a screen leaving and coming back while the worker walks the listeners
                if (updates.size() == 1) {
                    ConvertService.unregisterListener(resultProbe);
                    ConvertService.registerListener(resultProbe);
                }
            }
            public void onComplete(String path) { }
        };
        ConvertService.registerListener(recorder);
        try {
            // A 3 s input read at its own pace with -re, so several progress updates arrive before
            // the end.
            ConverterActivity a = convert(command("-re", "-i", src.getPath(), out.getPath()), out, 3000, false);
            // the service went foreground with its "preparing" notification (its views are shared
            // with the progress notification, which may already have changed them)
            assertEquals("Converting…", shadowOf(service).getLastForegroundNotification().tickerText.toString());
            // Waits for a second update that is still below 100, so the notification is read
            // during the run and not at its end.
            await(() -> updates.size() >= 2 && updates.get(updates.size() - 1)[0] < 100);
            Notification progress = notification();
            String percent = notificationText(progress, R.id.tv_convert_current);
            // The pattern accepts 1% to 99% only, which excludes both the start and the end.
            assertTrue(percent, percent.matches("[1-9]\\d?%"));
            assertEquals("song", notificationText(progress, R.id.process_title));
            await(() -> shown(a, R.id.success_options));
        } finally {
            // Removed even when an assertion fails, since the registration would otherwise outlast
            // this test.
            ConvertService.unregisterListener(recorder);
        }
        // ffmpeg 5 writes "size=... time=hh:mm:ss.xx" lines every 0.5 s; they reach the
        // listeners at most once a second, rising, and the last one is 100% at the full time
        for (int i = 1; i < updates.size(); i++) {
            assertTrue(updates.get(i)[0] > updates.get(i - 1)[0]);
            // Only updates below 100 must be at least 950 ms apart, a margin under one second; the
            // final 100% may follow the previous update sooner.
            if (updates.get(i)[0] < 100) assertTrue(updates.get(i)[1] - updates.get(i - 1)[1] >= 950);
        }
        assertEquals(100, updates.get(updates.size() - 1)[0]);
        // The last time is the 3000 ms total written in hundredths, 00:00:03.00.
        assertEquals("00:00:03.00", times.get(times.size() - 1));
        Notification done = result;
        assertEquals("Conversion completed", done.tickerText.toString());
        assertEquals("Tap to play", notificationText(done, R.id.summary));
        // Tapping the completed notification opens a chooser that wraps a VIEW intent.
        Intent chooser = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_VIEW, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test public void theEndBeepPlaysAndTheDeviceVibrates() throws Exception {
        File out = new File(dir, "beep.mp3");
        ConverterActivity a = convert(command("-i", sine(1).getPath(), out.getPath()), out, 1000, true);
        await(() -> shown(a, R.id.success_options));
        // Exactly one MediaPlayer, the beep, was created and left started; the 300 ms clip set in
        // setUp lets it be prepared.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The beep comes with 500 ms of vibration.
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(out.exists());
    }

    @Test public void fetchInfoReadsMadeFilesAndDropsANonMediaFile() throws Exception {
        // -ar 44100 and -b:a 128k fix the values that are read back below.
        File mp3 = make("a.mp3", "-f lavfi -i sine=duration=2 -ar 44100 -b:a 128k");
        // -shortest ends the file at the 2 s that both inputs last.
        File mp4 = make("v.mp4", "-f lavfi -i testsrc=duration=2:size=160x120:rate=25 -f lavfi -i sine=duration=2 -ac 2 -shortest");
        File txt = newFile("notes.txt");
        Files.write(txt.toPath(), "not media".getBytes());
        // A plain activity is enough to host fetchInfo.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<MediaInfo> got = new ArrayList<>();
        MediaInfoLoader.fetchInfo(host, new MediaInfoLoader.Callback() {
            public void onSuccess(MediaInfo... info) { got.addAll(Arrays.asList(info)); }
            public void onFailure() { fail(); }
        }, mp3.getPath(), txt.getPath(), mp4.getPath());
        // Results arrive as an array in argument order. The test waits for the first delivery and
        // expects both media files in it, with notes.txt left out.
        await(() -> !got.isEmpty());
        assertEquals(2, got.size());
        MediaInfo a = got.get(0), v = got.get(1);
        assertEquals(mp3.getPath(), a.source);
        // Durations must be within 60 ms of the 2000 ms that was generated.
        assertEquals(2000, a.durationMs, 60);
        assertEquals("mp3", a.audioCodec);
        assertEquals("44100 hz", a.sampleRate);
        assertEquals("mono", a.channels);
        assertEquals("128 kb/s", a.audioBitrate);
        assertFalse(a.hasVideo());
        assertEquals(mp4.getPath(), v.source);
        assertEquals(2000, v.durationMs, 60);
        assertEquals("h264", v.videoCodec);
        assertEquals("160x120", v.resolution);
        assertEquals("25 fps", v.frameRate);
        assertEquals("aac", v.audioCodec);
        assertEquals("stereo", v.channels);
    }

    @Test public void theFirstRunInstallsTheBinaryThroughNativeLoader() throws Exception {
        // An amd64 host maps to x86_64; any other architecture maps to arm64-v8a.
        assertEquals("amd64".equals(System.getProperty("os.arch")) ? "x86_64" : "arm64-v8a", NativeLoader.getCPUABI());
        FfmpegManager m = FfmpegManager.getInstance(app);
        // The binary is installed under bin in the app's private FmpegMgr directory.
        File bin = new File(app.getDir("FmpegMgr", Context.MODE_PRIVATE), "bin");
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        assertEquals(new File(bin, "ffmpeg").getPath(), prefs.getString("NATIVE_PATH", null));
        assertEquals(prefs.getString("NATIVE_PATH", null), m.getBinaryPath());
        // the arch entry became bin/ffmpeg, the other entry was removed
        assertArrayEquals(new String[]{"ffmpeg"}, bin.list());
        assertTrue(new File(bin, "ffmpeg").canExecute());
        // The installed file is a script ending in exec ffmpeg "$@", so it passes every argument
        // to the host's ffmpeg.
        assertTrue(new String(Files.readAllBytes(new File(bin, "ffmpeg").toPath())).endsWith("\nexec ffmpeg \"$@\"\n"));
        // getInstance returns the same manager as long as the static instance is set.
        assertSame(m, FfmpegManager.getInstance(app));
    }

    @Test public void aBinaryThatCannotStartFailsWithoutHangingTheMainThread() throws Exception {
        FfmpegManager.getInstance(app);
        // getInstance is called first, so the install writes its own path; this override then
        // points NATIVE_PATH at a file that does not exist.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("NATIVE_PATH", "/no/such/ffmpeg").commit();
        File out = newFile("never.mp3");
        // Reaching btn_close shows that a process which cannot start ends the run as failed.
        ConverterActivity a = convertAndWait(command("-i", sine(1).getPath(), out.getPath()), out, 1000, R.id.btn_close);
        assertEquals("Conversion failed", text(a, R.id.process_title));
        assertFalse(ConvertService.isConverting());
    }

    @Test public void builderFlagsAndValues() {
        // addFlag adds a missing dash ("vn" becomes "-vn") and drops null. addOption trims the
        // value, keeps a null value after its key, and drops a null key together with its value.
        // addValue trims its token and drops null.
        FfmpegCommand c = new FfmpegCommand.Builder().addFlag("vn").addFlag("-re").addFlag(null)
                .addOption("c:a", " aac ").addOption("-metadata", null).addOption(null, "x")
                .addValue(" out.m4a ").addValue(null).build();
        List<String> expected = Arrays.asList("-vn", "-re", "-c:a", "aac", "-metadata", null, "out.m4a");
        assertEquals(expected, c.getArgs());
        // A parcel round trip gives back the same list, with the null included.
        Parcel p = Parcel.obtain();
        c.writeToParcel(p, 0);
        // Rewinds to the start, so createFromParcel reads what was just written.
        p.setDataPosition(0);
        assertEquals(expected, FfmpegCommand.CREATOR.createFromParcel(p).getArgs());
    }

    @Test public void runCommandPutsTheBinaryFirstAndYesSecondOnce() throws Exception {
        FfmpegManager m = FfmpegManager.getInstance(app);
        String bin = m.getBinaryPath();
        // The leading ./ffmpeg is replaced by the installed binary path, and -y is put second.
        FfmpegCommand c = command("./ffmpeg", "-version");
        List<String> lines = new ArrayList<>();
        int[] exit = {-1};
        ProcessListener l = new ProcessListener() {
            @Override public void onOutput(String line) { lines.add(line); }
            @Override public void onExit(int code) { exit[0] = code; }
        };
        assertEquals(0, m.runCommand(c, l));
        assertEquals(Arrays.asList(bin, "-y", "-version"), c.getArgs());
        // The first output line echoes the command, with each argument followed by a space.
        assertEquals(bin + " -y -version ", lines.get(0));
        assertEquals(0, exit[0]);
        // A second run of the same command adds no second -y.
        m.runCommand(c, null);
        assertEquals(Arrays.asList(bin, "-y", "-version"), c.getArgs());
        // A command that already holds -y keeps it where it is and gets no other.
        FfmpegCommand own = command("-version", "-y");
        m.runCommand(own, null);
        assertEquals(Arrays.asList(bin, "-version", "-y"), own.getArgs());
    }

    @Test public void anInterruptedRunStopsItsProcessAndKeepsTheInterrupt() throws Exception {
        FfmpegManager m = FfmpegManager.getInstance(app);
        File src = sine(10);
        AtomicReference<Process> child = new AtomicReference<>();
        AtomicBoolean interrupted = new AtomicBoolean();
        // runCommand blocks its calling thread, so the test runs it on a separate thread that it
        // can interrupt.
        Thread runner = new Thread(() -> {
            try {
                m.runCommand(command("-re", "-i", src.getPath(), "-f", "null", "-"), new ProcessListener() {
                    // onStart hands over the Process, so the test can wait on the child itself.
                    @Override public void onStart(Process p) { child.set(p); }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Read after runCommand returns: the interrupt flag must still be set at this point.
            interrupted.set(Thread.currentThread().isInterrupted());
        });
        runner.start();
        await(() -> child.get() != null);
        runner.interrupt();
        runner.join(5000);
        // waitFor returning true means ffmpeg ended within 2 s of the interrupt, long before the
        // 10 s input would finish.
        assertTrue(child.get().waitFor(2, TimeUnit.SECONDS));
        assertTrue(interrupted.get());
    }

    @Test public void adsAreCreatedOnlyWhenIdsAreGiven() throws Exception {
        File out = new File(dir, "ad.mp3");
        ConverterActivity withAds = open(ConverterActivity.createConvertIntent(app, MainActivity.class,
                command("-i", "x.wav", out.getPath()), out.getPath(), 1000, "ads", R.mipmap.ic_launcher, "banner-id", "inter-id"));
        ViewGroup parent = withAds.findViewById(R.id.native_parent);
        assertEquals(1, parent.getChildCount());
        assertTrue(parent.getChildAt(0) instanceof AdView);
        // The banner view is created but stays hidden.
        assertEquals(View.GONE, parent.getChildAt(0).getVisibility());
        assertNotNull(interstitial(withAds));
        ConverterActivity without = open(ConverterActivity.createConvertIntent(app, MainActivity.class,
                command("-i", "x.wav", out.getPath()), out.getPath(), 1000, "ads", R.mipmap.ic_launcher, null, null));
        assertEquals(0, ((ViewGroup) without.findViewById(R.id.native_parent)).getChildCount());
        assertNull(interstitial(without));
    }

    /**
     * Reads the private field; null means no interstitial was created.
     */
    private static Object interstitial(ConverterActivity a) throws Exception {
        Field f = ConverterActivity.class.getDeclaredField("interstitialAd");
        f.setAccessible(true);
        return f.get(a);
    }
}
