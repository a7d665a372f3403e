/*
 * UI tests for the settings review screen and its editor, driven through real activity intents.
 * open starts the review from a MainActivity host with AVConfigActivity.start and builds it from
 * the captured intent; edit clicks Edit on the review and builds the editor from the intent that
 * click starts; finishEdit clicks Done on the editor and feeds its result back to the review. edit
 * stores the editor request in the static editorRequest, so each finishEdit must follow the edit
 * that opened its editor. Both screens answer with a JSON document carried as the result intent's
 * data string.
 */
package com.galvolix.audiovideoconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvolix.audioconvertes.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The settings screens, opened from the app's main screen as its settings button does. */
@RunWith(RobolectricTestRunner.class)
public class AVConfigScreensTest {

    /**
     * As the tests below show, mediaType 2 opens audio settings, 1 opens video settings and 3 is
     * refused; the request code must reach the started activity unchanged.
     */
    static AVConfigActivity open(int mediaType, Map<String, String> extra, boolean editable, int requestCode) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        AVConfigActivity.start(host, mediaType, extra, editable, requestCode);
        // Takes the activity start that start() queued on the host; building from its intent gives
        // the review the same extras a real launch would.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(AVConfigActivity.class, started.intent).setup().get();
    }

    /** Edit on the review screen opens the editor; returns the editor, built from that intent. */
    static AVUpdateConfigActivity edit(AVConfigActivity review) {
        review.findViewById(R.id.edit_action).performClick();
        ShadowActivity.IntentForResult started = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(AVUpdateConfigActivity.class.getName(), started.intent.getComponent().getClassName());
        // Kept for finishEdit, which needs the intent the review used to start this editor; a
        // later edit overwrites it.
        editorRequest = started;
        return Robolectric.buildActivity(AVUpdateConfigActivity.class, started.intent).setup().get();
    }

    /**
     * Static and shared by every test in the class, so it is only meaningful between an edit and
     * its finishEdit.
     */
    static ShadowActivity.IntentForResult editorRequest;

    /** Done on the editor, and its answer handed back to the review screen; returns the JSON sent. */
    static JSONObject finishEdit(AVUpdateConfigActivity editor, AVConfigActivity review) throws Exception {
        Intent data = clickDone(editor);
        // receiveResult matches this intent to the review's pending request and calls the review's
        // onActivityResult with the editor's answer.
        shadowOf(review).receiveResult(editorRequest.intent, Activity.RESULT_OK, data);
        // Done on the review starts hidden and is shown once an edited answer has arrived.
        assertEquals(View.VISIBLE, review.findViewById(R.id.done_action).getVisibility());
        return new JSONObject(data.getDataString());
    }

    /**
     * Works on either screen: Done must close the activity with RESULT_OK, and the result intent
     * is returned for the caller to parse.
     */
    static Intent clickDone(Activity a) {
        a.findViewById(R.id.done_action).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    /**
     * Selects the adapter entry equal to item, so the adapter's items must be the displayed
     * strings; the test fails if no entry matches.
     */
    static void pick(Activity a, int spinnerId, String item) {
        Spinner s = a.findViewById(spinnerId);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (item.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
                // The spinner reports a selection through the main looper, so idling lets the
                // screen's listener update dependent views before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail(item + " is not offered");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void showsSettingsReadOnlyAndOkCloses() {
        // Request code -1 with editable false gives a read-only review, in which Edit and Done are
        // hidden.
        AVConfigActivity review = open(2, MediaParamFormatter.fillDefaultAudioParams("flac", null), false, -1);

        assertEquals("Audio settings", review.toolbar.getTitle().toString());
        assertEquals(View.GONE, shown(review, R.id.video_settings));
        assertEquals(View.GONE, shown(review, R.id.edit_action));
        assertEquals(View.GONE, shown(review, R.id.done_action));
        assertEquals("flac", text(review, R.id.txt_audio_codec_value));
        assertEquals("24 Bit", text(review, R.id.txt_audio_bit_depth_value));
        assertEquals("48000 Hz", text(review, R.id.txt_audio_sample_rate_value));
        // flac is lossless, so the lossy bitrate block stays hidden.
        assertEquals(View.GONE, shown(review, R.id.lossy_bitrate_settings));
        assertEquals(review.getString(android.R.string.ok), text(review, R.id.cancel_action));

        review.findViewById(R.id.cancel_action).performClick();
        assertTrue(review.isFinishing());
        // Closing the review this way reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(review).getResultCode());
    }

    @Test
    public void reviewAndEditAudioSettings() throws Exception {
        AVConfigActivity review = open(2, MediaParamFormatter.fillDefaultAudioParams("aac", null), true, 9);
        assertEquals("aac", text(review, R.id.txt_audio_codec_value));
        // The aac defaults show CBR at 160 kb/s, the values fillDefaultAudioParams put in.
        assertEquals("CBR", text(review, R.id.txt_audio_bitrate_mode_value));
        assertEquals("160 kb/s", text(review, R.id.txt_audio_bitrate_value));
        assertEquals(View.GONE, shown(review, R.id.done_action));

        // mp3 at VBR quality 2, 48 kHz, mono
        AVUpdateConfigActivity editor = edit(review);
        assertEquals("Edit audio settings", editor.toolbar.getTitle().toString());
        pick(editor, R.id.audio_codec_spinner, "mp3");
        // The VBR choice is offered once mp3 is the codec.
        assertEquals(View.VISIBLE, shown(editor, R.id.vbr_mode_radio));
        editor.findViewById(R.id.vbr_mode_radio).performClick();
        // Choosing VBR relabels the bitrate row and fills its spinner with quality levels instead
        // of bitrates.
        assertEquals("Quality", text(editor, R.id.audio_bitrate_txt));
        assertTrue(text(editor, R.id.audio_quality_hint).contains("0 ( < 260 kbps)"));
        pick(editor, R.id.audio_bitrate_spinner, "2 ( < 210 kbps)");
        pick(editor, R.id.sample_rate_spinner, "48000 Hz");
        pick(editor, R.id.audio_channels_spinner, "mono");
        JSONObject sent = finishEdit(editor, review).getJSONObject("audio_info");
        // The answer names the ffmpeg encoder, libmp3lame, while the review shows the format name
        // mp3; mono is sent as the number 1.
        assertEquals("libmp3lame", sent.getString("codec"));
        assertEquals("VBR", sent.getString("bitrate_mode"));
        assertEquals("2", sent.getString("quality"));
        assertEquals(1, sent.getInt("channels"));
        assertEquals("mp3", text(review, R.id.txt_audio_codec_value));
        assertEquals("VBR", text(review, R.id.txt_audio_bitrate_mode_value));
        assertEquals("2 ( < 210 kbps)", text(review, R.id.txt_audio_bitrate_value));
        assertEquals("Quality", text(review, R.id.audio_bitrate_txt));

        // wav at 32 bit; sample rate and channels left on "no change" keep 48 kHz mono
        editor = edit(review);
        // The editor reopens with VBR still checked, so the review passes its current settings on
        // to each new edit.
        assertTrue(((android.widget.RadioButton) editor.findViewById(R.id.vbr_mode_radio)).isChecked());
        pick(editor, R.id.audio_codec_spinner, "wav");
        assertEquals(View.GONE, shown(editor, R.id.lossy_bitrate_settings));
        pick(editor, R.id.bit_depth_spinner, "32 Bit");
        sent = finishEdit(editor, review).getJSONObject("audio_info");
        // Spinners left on no change are sent as N/A and -1; the review keeps its earlier values
        // for them, as the final result below shows with 48000 and 1.
        assertEquals("N/A", sent.getString("sample_rate"));
        assertEquals(-1, sent.getInt("channels"));

        JSONObject result = new JSONObject(clickDone(review).getDataString());
        assertFalse(result.getBoolean("is_video"));
        JSONObject audio = result.getJSONObject("audio_info");
        assertTrue(audio.getBoolean("is_lossless"));
        assertEquals("wav", audio.getString("format"));
        // For wav the codec is empty, and since wav is lossless no bitrate mode is sent.
        assertEquals("", audio.getString("codec"));
        assertEquals("32", audio.getString("bit_depth"));
        assertEquals("48000", audio.getString("sample_rate"));
        assertEquals(1, audio.getInt("channels"));
        assertFalse(audio.has("bitrate_mode"));
    }

    @Test
    public void reviewAndEditVideoSettings() throws Exception {
        Map<String, String> in = new HashMap<>();
        in.put("ARG_VIDEO_FORMAT", "mp4");
        in.put("ARG_VIDEO_CODEC", "h264");
        in.put("ARG_VIDEO_FRAME_SIZE", "1280x720");
        in.put("ARG_ORIGINAL_VIDEO_FRAME_SIZE", "1280x720");
        in.put("ARG_VIDEO_BITRATE", "2000");
        in.put("ARG_VIDEO_MAIN_BITRATE", "2200");
        in.put("ARG_VIDEO_FRAME_RATE", "30");
        in.put("ARG_ORIGINAL_VIDEO_FRAME_RATE", "30");
        in.put("ARG_AUDIO_FORMAT", "flac");
        AVConfigActivity review = open(1, in, true, 4);
        assertEquals("Video settings", review.toolbar.getTitle().toString());
        // The stored codec h264 is shown as h.264, and a known frame size gets its label.
        assertEquals("h.264", text(review, R.id.txt_video_codec_value));
        assertEquals("1280x720 (720p)", text(review, R.id.txt_frame_size_value));
        assertEquals("2000 kb/s", text(review, R.id.txt_video_bitrate_value));
        assertEquals("30.0 fps", text(review, R.id.txt_video_frame_rate_value));
        // No rotation was passed in, so the review shows 0°.
        assertEquals("0° (No rotation)", text(review, R.id.txt_video_rotation_value));
        // flac is not allowed in mp4 with h.264: the first allowed audio format is used
        assertEquals("aac", text(review, R.id.txt_audio_codec_value));

        AVUpdateConfigActivity editor = edit(review);
        assertEquals("Edit video settings", editor.toolbar.getTitle().toString());
        // "no change" keeps 1280x720 at 30 fps: the main bitrate back without its 10%
        assertEquals("2200", text(editor, R.id.video_bitrate_edit));
        // The source size is offered second in the list, marked as original.
        assertEquals("1280x720 (original)", ((Spinner) editor.findViewById(R.id.frame_size_spinner)).getAdapter().getItem(1));
        pick(editor, R.id.frame_size_spinner, "1920x1080 (1080p)");
        // The expected value comes from scaleBitrate itself, starting from ARG_VIDEO_BITRATE 2000
        // rather than the 2200 shown, with the original size and rate as reference.
        assertEquals(String.valueOf(MediaParamFormatter.scaleBitrate(2000, 30, 30, "1280x720", "1920x1080")),
                text(editor, R.id.video_bitrate_edit));

        pick(editor, R.id.video_format_spinner, "webm");
        // Switching to webm replaces codecs the container does not allow: video becomes vp8 and
        // audio becomes ogg, the only audio codec VideoCodecTables lists for webm with vp8.
        assertEquals("vp8", ((Spinner) editor.findViewById(R.id.video_codec_spinner)).getSelectedItem());
        assertEquals("ogg", ((Spinner) editor.findViewById(R.id.audio_codec_spinner)).getSelectedItem());
        pick(editor, R.id.frame_size_spinner, "853x480 (480p)");
        EditText fps = editor.findViewById(R.id.video_frame_rate_edit);
        fps.setText("45");
        // 45 fps is out of range and the field falls back to 30.0, just as formatFrameRate turns
        // 45 into 30.0 fps.
        assertEquals("30.0", fps.getText().toString());
        fps.setText("25");
        // A frame rate change also rescales the bitrate, here from 30 to 25 fps at 853x480.
        assertEquals(String.valueOf(MediaParamFormatter.scaleBitrate(2000, 30, 25, "1280x720", "853x480")),
                text(editor, R.id.video_bitrate_edit));
        EditText bitrate = editor.findViewById(R.id.video_bitrate_edit);
        bitrate.setText("3");
        editor.findViewById(R.id.done_action).performClick();
        assertFalse(editor.isFinishing());
        // 3 kb/s is below the allowed range, so Done shows a toast and the editor stays open.
        assertEquals("The video bitrate must be 5 to 50000 kbps", ShadowToast.getTextOfLatestToast());
        bitrate.setText("900");
        pick(editor, R.id.video_rotation_spinner, "90°");
        // Turning audio off hides its settings and drops audio_info from the answer.
        editor.findViewById(R.id.audio_check_toggle).performClick();
        assertEquals(View.GONE, shown(editor, R.id.audio_settings));
        JSONObject sent = finishEdit(editor, review);
        assertFalse(sent.has("audio_info"));

        assertEquals("webm", text(review, R.id.txt_video_format_value));
        assertEquals("vp8", text(review, R.id.txt_video_codec_value));
        assertEquals("853x480 (480p)", text(review, R.id.txt_frame_size_value));
        assertEquals("90°", text(review, R.id.txt_video_rotation_value));
        assertEquals(View.GONE, shown(review, R.id.audio_settings));

        JSONObject result = new JSONObject(clickDone(review).getDataString());
        assertTrue(result.getBoolean("is_video"));
        assertFalse(result.has("audio_info"));
        JSONObject video = result.getJSONObject("video_info");
        assertEquals("webm", video.getString("format"));
        // vp8 is sent as the libvpx encoder.
        assertEquals("libvpx", video.getString("codec"));
        assertFalse(video.getBoolean("has_audio"));
        // The bitrate goes out with a k suffix, the frame rate with one decimal, and the frame
        // size without its label as scale.
        assertEquals("900k", video.getString("bitrate"));
        assertEquals("25.0", video.getString("frame_rate"));
        assertEquals("90", video.getString("rotation"));
        assertEquals("853x480", video.getString("scale"));
    }

    @Test
    public void unknownMediaTypeToastsAndCloses() {
        AVConfigActivity review = open(3, null, true, 5);
        assertEquals("Unsupported media type", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(review).getResultCode());
    }
}
