/*
 * Each test starts from a fresh sandbox root with a Music folder, granted storage permissions, a
 * stub media store provider and a MediaPlayer shadow, then opens MainActivity. Helpers act as the
 * user would: pick answers the picker's request with a file path, select sets a spinner by item
 * text, and convert fills the export dialog, opens ConverterActivity on the intent it starts, runs
 * ConvertService by hand and waits for the success panel. Every activity opened goes into screens
 * and is destroyed after the test. Outputs are checked by running ffprobe on the host and
 * comparing its key=value lines.
 */
package com.galvolix.audioconvertes.activity;

import static com.galvolix.explorer.TestFiles.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.galvolix.audioconvertes.R;
import com.galvolix.audiovideoconfig.AVConfigActivity;
import com.galvolix.audiovideoconfig.AVUpdateConfigActivity;
import com.galvolix.explorer.TestFiles;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.musicplayerdialog.PlayerDialogFragment;
import com.galvolix.savefiledialog.ExportFileDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubs.mediastore.MediaStoreProvider;

/**
 * The main screen's whole flow on audio made with the host's ffmpeg: pick, info, preview,
 * settings, name, convert. It converts, so it keeps the converter tests' sandbox configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File music = new File(TestFiles.ROOT, "Music");
    /**
     * Every controller made through open lands here, so tearDown destroys the converter and
     * settings screens as well as main.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private MainActivity main;

    @Before public void setUp() {
        TestFiles.resetRoot();
        music.mkdirs();
        ExportFileDialog.storageRoot = TestFiles.ROOT;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the media authority, which MediaStore content URIs use, so the app's
        // media store queries reach the stub.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // the host's MediaPlayer takes the end beep and the preview as short clips
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        main = open(MainActivity.class, null);
    }

    @After public void tearDown() {
        for (ActivityController<?> c : screens) c.destroy();
    }

    /**
     * setup runs the activity up to resumed and visible; the controller is kept for tearDown and
     * only the activity is returned.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static void idle() {
        // past the click throttle's 200 ms reset
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /**
     * Every click idles the looper afterwards, so back-to-back clicks in a test are not swallowed
     * by the throttle.
     */
    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Creates the named file in the Music folder with ffmpeg from the given arguments, such as a
     * lavfi sine or test pattern source.
     */
    private File make(String name, String args) throws Exception {
        return TestFiles.ffmpeg(new File(music, name), args);
    }

    /**
     * default=nw=1 prints bare key=value lines with no section wrappers, and trim drops the final
     * newline, so a result compares as, e.g., "format_name=mp3\nTAG:title=Converted".
     */
    private static String probe(File f, String entry) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entry,
                "-of", "default=nw=1", f.getPath()).start();
        return new String(p.getInputStream().readAllBytes()).trim();
    }

    /** tv_audio_path opens the picker for audio; its answer is read with ffmpeg. */
    private void pick(File f) throws Exception {
        click(main, R.id.tv_audio_path);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaPickActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(MediaPickActivity.MEDIA_TYPE_AUDIO, request.intent.getIntExtra(MediaPickActivity.EXTRA_MEDIA_TYPE, -1));
        // Hands main the picker's answer as if MediaPickActivity had returned the path in
        // EXTRA_PATHS.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaPickActivity.EXTRA_PATHS, new String[]{f.getPath()}));
        // Waits for either outcome, text in the path view on acceptance or a toast on refusal, so
        // the refusal test can use the same helper.
        await(() -> main.mTVAudioPath.getText().length() > 0 || ShadowToast.getLatestToast() != null);
    }

    /**
     * Matches items by their text, so the strings must equal the adapter's labels exactly, e.g.
     * "64 kbps".
     */
    private static void select(Activity a, int spinnerId, String item) {
        Spinner spinner = a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (item.equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i);
        // Idling runs the selection callbacks the spinner posts, so the editor sees the new value
        // before done is clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Tags the output with a title (null: tags left empty) in the export dialog and runs the conversion it starts. */
    private File convert(String title) throws Exception {
        click(main, R.id.btn_convert);
        // The export dialog is a framework Fragment, so it is looked up through getFragmentManager
        // by its tag.
        View dialog = main.getFragmentManager().findFragmentByTag("ExportFileDialog").getView();
        if (title != null) {
            // more_options is clicked first; the title field is filled only after it.
            dialog.findViewById(R.id.more_options).performClick();
            ((EditText) dialog.findViewById(R.id.ed_title)).setText(title);
        }
        dialog.findViewById(R.id.done_action).performClick();
        idle();
        // Nothing launches the intent main started, so the converter is opened on it here, and on
        // the next line the service is built and started by hand.
        Intent start = shadowOf(main).getNextStartedActivity();
        ConverterActivity converter = open(ConverterActivity.class, start);
        Robolectric.buildService(ConvertService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> converter.findViewById(R.id.success_options).getVisibility() == View.VISIBLE);
        // The output file's path comes from the ARG_OUT_PATH extra of the intent that opened the
        // converter.
        return new File(start.getStringExtra("ARG_OUT_PATH"));
    }

    @Test public void picksPreviewsSetsAndConvertsToMp3() throws Exception {
        pick(make("sine.wav", "-f lavfi -i sine=frequency=440:duration=3 -ac 2 -metadata title=Sine_tone"));
        // The path view shows the title tag, Sine_tone, rather than the file name sine.wav.
        assertEquals("Sine_tone", main.mTVAudioPath.getText().toString());

        click(main, R.id.play);
        assertTrue(main.getFragmentManager().findFragmentByTag("MusicPlayer") instanceof PlayerDialogFragment);

        // Each settings screen is opened by hand on the intent the screen before it started, and
        // its result is fed back with receiveResult.
        click(main, R.id.change_settings_btn);
        ShadowActivity.IntentForResult toReview = shadowOf(main).getNextStartedActivityForResult();
        AVConfigActivity review = open(AVConfigActivity.class, toReview.intent);
        click(review, R.id.edit_action);
        ShadowActivity.IntentForResult toEditor = shadowOf(review).getNextStartedActivityForResult();
        AVUpdateConfigActivity editor = open(AVUpdateConfigActivity.class, toEditor.intent);
        select(editor, R.id.audio_bitrate_spinner, "64 kbps");
        select(editor, R.id.sample_rate_spinner, "22050 Hz");
        select(editor, R.id.audio_channels_spinner, "mono");
        click(editor, R.id.done_action);
        shadowOf(review).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        click(review, R.id.done_action);
        shadowOf(main).receiveResult(toReview.intent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());

        File out = convert("Converted");
        assertEquals("format_name=mp3\nTAG:title=Converted", probe(out, "format=format_name:format_tags=title"));
        // The 64 kbps chosen in the editor shows up here as a bit rate of 64000.
        assertEquals("sample_rate=22050\nchannels=1\nbit_rate=64000", probe(out, "stream=sample_rate,channels,bit_rate"));
    }

    /**
     * The source is made at 22050 Hz, but the output must come out at 48000 Hz stereo, so flac's
     * own defaults win over the source's rate.
     */
    @Test public void convertsToFlacWithItsDefaultsKeepingTheSourceTags() throws Exception {
        pick(make("sine.wav", "-f lavfi -i sine=frequency=440:duration=2 -ar 22050 -metadata title=Sine_tone"));
        click(main, R.id.format_flac);
        File out = convert(null);
        assertEquals("format_name=flac\nTAG:title=Sine_tone", probe(out, "format=format_name:format_tags=title"));
        // flac defaults to 48 kHz stereo at 24 bit, which ffmpeg stores as s32
        assertEquals("sample_fmt=s32\nsample_rate=48000\nchannels=2", probe(out, "stream=sample_rate,channels,sample_fmt"));
    }

    /**
     * The source is picked once and converted twice, so main keeps the picked file after a
     * conversion; both containers must hold 8000 Hz mono amr_nb.
     */
    @Test public void convertsToAmrAndTo3gpAsAmrNb() throws Exception {
        pick(make("sine.wav", "-f lavfi -i sine=frequency=440:duration=6"));
        click(main, R.id.format_amr);
        File amr = convert(null);
        click(main, R.id.format_3gp);
        File threeGp = convert(null);
        assertEquals("format_name=amr", probe(amr, "format=format_name"));
        assertEquals("format_name=mov,mp4,m4a,3gp,3g2,mj2\nTAG:major_brand=3gp4", probe(threeGp, "format=format_name:format_tags=major_brand"));
        for (File out : new File[]{amr, threeGp})
            assertEquals("codec_name=amr_nb\nsample_rate=8000\nchannels=1", probe(out, "stream=codec_name,sample_rate,channels"));
    }

    /**
     * With nothing picked, convert sends the user to the audio picker and no export dialog is
     * added.
     */
    @Test public void convertWithoutASourceOpensThePicker() {
        click(main, R.id.btn_convert);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaPickActivity.class.getName(), request.intent.getComponent().getClassName());
        assertNull(main.getFragmentManager().findFragmentByTag("ExportFileDialog"));
    }

    /**
     * A video-only clip from testsrc is refused with a toast; the path view stays empty and no
     * source is kept.
     */
    @Test public void aPickedFileWithoutAudioIsRefused() throws Exception {
        pick(make("silent.mp4", "-f lavfi -i testsrc=duration=1:size=64x48"));
        assertEquals("This file has no audio to convert", ShadowToast.getTextOfLatestToast());
        assertEquals("", main.mTVAudioPath.getText().toString());
        assertNull(main.source);
    }
}
