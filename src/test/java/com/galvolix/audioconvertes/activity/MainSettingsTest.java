/*
 * A single test follows MainActivity's params through a full settings round trip. It reads the
 * defaults, clicks a format that changes both format and bitrate, and then opens AVConfigActivity
 * and AVUpdateConfigActivity by hand from the intents main and the review screen start. After a
 * bitrate is changed in the editor, each screen's result is passed back with receiveResult. At the
 * end, a cancelled result must leave params as they were.
 */
package com.galvolix.audioconvertes.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.galvolix.audioconvertes.R;
import com.galvolix.audiovideoconfig.AVConfigActivity;
import com.galvolix.audiovideoconfig.AVUpdateConfigActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The main screen's output settings: format choice, the settings screens, and their answer. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    @Test
    public void settingsRoundTrip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("mp3", main.params.get("ARG_AUDIO_FORMAT"));
        assertEquals("128", main.params.get("ARG_BITRATE"));

        // Switching to ogg also moves the bitrate from 128 to 160, so a format click resets the
        // bitrate along with the format.
        main.findViewById(R.id.format_ogg).performClick();
        assertEquals("ogg", main.params.get("ARG_AUDIO_FORMAT"));
        assertEquals("160", main.params.get("ARG_BITRATE"));

        main.mChangeOutSettings.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the click throttle resets
        ShadowActivity.IntentForResult toReview = shadowOf(main).getNextStartedActivityForResult();
        // The answer is delivered under this request code, so main takes the result as a settings
        // result.
        assertEquals(MainActivity.REQ_SETTINGS, toReview.requestCode);
        assertEquals(2, toReview.intent.getIntExtra("ARG_MEDIA_TYPE", 0));
        AVConfigActivity review = Robolectric.buildActivity(AVConfigActivity.class, toReview.intent).setup().get();

        review.findViewById(R.id.edit_action).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(review).getNextStartedActivityForResult();
        AVUpdateConfigActivity editor = Robolectric.buildActivity(AVUpdateConfigActivity.class, toEditor.intent).setup().get();
        // the format is chosen on the main screen, so the editor only shows it
        assertEquals(View.GONE, editor.findViewById(R.id.audio_codec_spinner).getVisibility());
        Spinner bitrates = editor.findViewById(R.id.audio_bitrate_spinner);
        for (int i = 0; i < bitrates.getAdapter().getCount(); i++)
            if ("256 kbps".equals(bitrates.getAdapter().getItem(i))) bitrates.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.done_action).performClick();
        shadowOf(review).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        review.findViewById(R.id.done_action).performClick();
        Intent answer = shadowOf(review).getResultIntent();
        // The review screen's own result code and intent are passed on, exactly as it set them.
        shadowOf(main).receiveResult(toReview.intent, shadowOf(review).getResultCode(), answer);
        assertEquals("ogg", main.params.get("ARG_AUDIO_FORMAT"));
        // The codec and bitrate mode come back even though only the bitrate was edited, so the
        // answer carries the full settings set.
        assertEquals("libvorbis", main.params.get("ARG_AUDIO_CODEC"));
        assertEquals("cbr", main.params.get("ARG_BITRATE_MODE"));
        assertEquals("256", main.params.get("ARG_BITRATE"));

        // a cancelled settings screen keeps them
        shadowOf(main).receiveResult(toReview.intent, Activity.RESULT_CANCELED, null);
        assertEquals("256", main.params.get("ARG_BITRATE"));
    }
}
