/*
 * Shows a read-only summary of video or audio encoding settings, lets the user open a separate
 * edit screen, and returns the final settings to the caller as JSON. Callers launch it through
 * start or startWithOptions, which copy selected string values into intent extras. onCreate binds
 * the text views, then applyVideoConfig or applyAudioConfig normalizes those values through
 * MediaParamFormatter and the codec tables, fills the views, and records the normalized values in
 * stateBundle. The edit action sends the displayed values to AVUpdateConfigActivity, and
 * parseResultJson turns its JSON result back into a bundle, using stateBundle for "N/A" entries,
 * before it is reapplied. Save then rebuilds JSON from the displayed text in returnResult and
 * hands it back as the result intent's data URI.
 */
package com.galvolix.audiovideoconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvolix.audiovideoconfig.MediaParamFormatter.AudioCodecTables;
import com.galvolix.audiovideoconfig.MediaParamFormatter.VideoCodecTables;

/**
 * setToolbarTitle and getSupportActionBar are not declared here and are inherited through
 * ConfigActivity.
 */
public class AVConfigActivity extends ConfigActivity {

    //#region KEY STATIC
    private static final String ARG_MEDIA_TYPE = "ARG_MEDIA_TYPE";
    /**
     * Each ARG_ key names both an entry of the caller's initExtra map and the intent extra it is
     * copied into. The same keys are reused in the bundles sent to the edit screen and in the ones
     * built by parseResultJson.
     */
    private static final String ARG_FORMAT_EDITABLE = "ARG_FORMAT_EDITABLE";
    private static final String ARG_VIDEO_HAS_AUDIO = "ARG_VIDEO_HAS_AUDIO";
    /**
     * Says whether audio may be turned on at all. onCreate reads it once into canHaveAudio, and
     * the edit action forwards it unchanged.
     */
    private static final String ARG_VIDEO_Can_HAS_AUDIO = "ARG_VIDEO_Can_HAS_AUDIO";
    private static final String ARG_VIEW_ONLY = "ARG_VIEW_ONLY";
    private static final String ARG_VIDEO_FORMAT = "ARG_VIDEO_FORMAT";
    private static final String ARG_VIDEO_CODEC = "ARG_VIDEO_CODEC";
    private static final String ARG_VIDEO_FRAME_SIZE = "ARG_VIDEO_FRAME_SIZE";
    private static final String ARG_VIDEO_BITRATE = "ARG_VIDEO_BITRATE";
    private static final String ARG_VIDEO_FRAME_RATE = "ARG_VIDEO_FRAME_RATE";
    private static final String ARG_VIDEO_ROTATION = "ARG_VIDEO_ROTATION";
    private static final String ARG_AUDIO_CODEC = "ARG_AUDIO_CODEC";
    private static final String ARG_AUDIO_FORMAT = "ARG_AUDIO_FORMAT";
    private static final String ARG_BITRATE_MODE = "ARG_BITRATE_MODE";
    private static final String ARG_BITRATE = "ARG_BITRATE";
    private static final String ARG_AUDIO_QUALITY = "ARG_AUDIO_QUALITY";
    private static final String ARG_AUDIO_BIT_DEPTH = "ARG_AUDIO_BIT_DEPTH";
    private static final String ARG_AUDIO_SAMPLE_RATE = "ARG_AUDIO_SAMPLE_RATE";
    private static final String ARG_AUDIO_CHANNEL = "ARG_AUDIO_CHANNEL";
    /**
     * Passed through only: startWithOptions stores it and the edit action forwards it, and nothing
     * else in this class reads it.
     */
    private static final String ARG_AUDIO_IN_VIDEO_IS_LOCKED = "ARG_AUDIO_IN_VIDEO_IS_LOCKED";
    /**
     * This key and the two ORIGINAL_ keys below are never displayed or normalized here; the edit
     * action copies them straight from the launching intent.
     */
    private static final String ARG_VIDEO_MAIN_BITRATE = "ARG_VIDEO_MAIN_BITRATE";
    private static final String ARG_ORIGINAL_VIDEO_FRAME_SIZE = "ARG_ORIGINAL_VIDEO_FRAME_SIZE";
    private static final String ARG_ORIGINAL_VIDEO_FRAME_RATE = "ARG_ORIGINAL_VIDEO_FRAME_RATE";
    //#endregion

    //#region CONST STATIC
    public static final int MEDIA_TYPE_VIDEO = 1;
    /**
     * Any other value, including the -1 read when the extra is missing, makes onCreate show an
     * error toast and finish.
     */
    public static final int MEDIA_TYPE_AUDIO = 2;
    /**
     * Request code for the edit screen; onActivityResult handles only results that carry it and
     * passes all others to the superclass.
     */
    private static final int REQ_CODE_GO_TO_AVUpdateConfig = 100;
    //#endregion

    //#region UI COMPONENTS
    TextView videoFormatView;
    /**
     * Bound in setupVideoViews and setupAudioViews. They must be bound before either apply method
     * runs, because both write into them and applyAudioConfig also reads the video format and
     * codec back from them.
     */
    TextView videoCodecView;
    TextView frameSizeView;
    TextView videoBitrateView;
    TextView frameRateView;
    TextView rotationView;
    TextView audioCodecView;
    TextView audioBitrateModeView;
    TextView audioBitrateView;
    TextView audioBitDepthView;
    TextView audioSampleRateView;
    TextView audioChannelsView;
    /**
     * Display-only indicators. audioCheck's state also decides has_audio and whether returnResult
     * writes audio_info at all.
     */
    CheckBox videoCheck;
    CheckBox audioCheck;
    LinearLayout audioSettings;
    //#endregion
    private int mediaType;
    private boolean canHaveAudio;
    /**
     * Normalized values from the most recent applyVideoConfig/applyAudioConfig, keyed by the ARG_
     * names. parseResultJson reads them whenever the edit result reports "N/A". Only keys for the
     * active branch are overwritten, so values from an earlier config can remain.
     * ARG_VIDEO_HAS_AUDIO is stored here as a string.
     */
    Bundle stateBundle;

    /**
     * Shortcut for startWithOptions with audio present, audio allowed and audio not locked.
     */
    public static void start(
            Activity sourceActivity,
            int mediaType,
            Map<String, String> initExtra,
            boolean isFormatEditable,
            int requestCode) {

        startWithOptions(
                sourceActivity,
                mediaType,
                true,
                true,
                false,
                initExtra,
                isFormatEditable,
                requestCode
        );

    }

    /**
     * A null sourceActivity is rejected with IllegalArgumentException. Any requestCode other than
     * -1 is used for startActivityForResult, and the caller receives the JSON produced by
     * returnResult.
     */
    public static void startWithOptions(
            Activity sourceActivity,
            int mediaType,
            boolean hasAudio,
            boolean canHaveAudio,
            boolean isAudioLocked, Map<String, String> initExtra,
            boolean isFormatEditable,
            int requestCode) {

        if (sourceActivity == null) {
            throw new IllegalArgumentException();
        }

        Bundle extra = new Bundle();

        // With no map, every key below is copied as null; the apply methods treat null as empty
        // and fill in their defaults.
        if (initExtra == null) {
            initExtra = new HashMap<>();
        }

        extra.putInt(ARG_MEDIA_TYPE, mediaType);
        extra.putBoolean(ARG_FORMAT_EDITABLE, isFormatEditable);
        extra.putBoolean(ARG_VIDEO_HAS_AUDIO, hasAudio);
        extra.putBoolean(ARG_VIDEO_Can_HAS_AUDIO, canHaveAudio);

        // Only the keys listed here are copied. Any other entries in initExtra are ignored, and a
        // missing key is stored as a null string extra.
        extra.putString(ARG_VIDEO_FORMAT, initExtra.get(ARG_VIDEO_FORMAT));
        extra.putString(ARG_VIDEO_CODEC, initExtra.get(ARG_VIDEO_CODEC));
        extra.putString(ARG_VIDEO_FRAME_SIZE, initExtra.get(ARG_VIDEO_FRAME_SIZE));
        extra.putString(ARG_ORIGINAL_VIDEO_FRAME_SIZE, initExtra.get(ARG_ORIGINAL_VIDEO_FRAME_SIZE));
        extra.putString(ARG_VIDEO_BITRATE, initExtra.get(ARG_VIDEO_BITRATE));
        extra.putString(ARG_VIDEO_MAIN_BITRATE, initExtra.get(ARG_VIDEO_MAIN_BITRATE));
        extra.putString(ARG_VIDEO_FRAME_RATE, initExtra.get(ARG_VIDEO_FRAME_RATE));
        extra.putString(ARG_ORIGINAL_VIDEO_FRAME_RATE, initExtra.get(ARG_ORIGINAL_VIDEO_FRAME_RATE));
        extra.putString(ARG_VIDEO_ROTATION, initExtra.get(ARG_VIDEO_ROTATION));
        extra.putBoolean(ARG_AUDIO_IN_VIDEO_IS_LOCKED, isAudioLocked);
        extra.putString(ARG_AUDIO_CODEC, initExtra.get(ARG_AUDIO_CODEC));
        extra.putString(ARG_AUDIO_FORMAT, initExtra.get(ARG_AUDIO_FORMAT));
        extra.putString(ARG_BITRATE_MODE, initExtra.get(ARG_BITRATE_MODE));
        extra.putString(ARG_BITRATE, initExtra.get(ARG_BITRATE));
        extra.putString(ARG_AUDIO_QUALITY, initExtra.get(ARG_AUDIO_QUALITY));
        extra.putString(ARG_AUDIO_BIT_DEPTH, initExtra.get(ARG_AUDIO_BIT_DEPTH));
        extra.putString(ARG_AUDIO_SAMPLE_RATE, initExtra.get(ARG_AUDIO_SAMPLE_RATE));
        extra.putString(ARG_AUDIO_CHANNEL, initExtra.get(ARG_AUDIO_CHANNEL));

        Intent intent = new Intent(sourceActivity, AVConfigActivity.class);
        // A request code of -1 opens the screen read-only, without waiting for a result
        extra.putBoolean(ARG_VIEW_ONLY, requestCode == -1);
        intent.putExtras(extra);
        // The view-only launch expects no result, so the plain startActivity is used.
        if (requestCode == -1) {
            sourceActivity.startActivity(intent);
        } else {
            sourceActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Puts the shared layout in read-only mode for video: the value text views are shown and every
     * editing widget (spinners, bitrate and frame-rate panels) is hidden.
     */
    private void setupVideoViews() {
        videoCheck = findViewById(R.id.video_check);
        videoFormatView = findViewById(R.id.txt_video_format_value);
        videoCodecView = findViewById(R.id.txt_video_codec_value);
        frameSizeView = findViewById(R.id.txt_frame_size_value);
        videoBitrateView = findViewById(R.id.txt_video_bitrate_value);
        frameRateView = findViewById(R.id.txt_video_frame_rate_value);
        rotationView = findViewById(R.id.txt_video_rotation_value);

        videoFormatView.setVisibility(View.VISIBLE);
        videoCodecView.setVisibility(View.VISIBLE);
        frameSizeView.setVisibility(View.VISIBLE);
        videoBitrateView.setVisibility(View.VISIBLE);
        frameRateView.setVisibility(View.VISIBLE);
        rotationView.setVisibility(View.VISIBLE);

        findViewById(R.id.video_format_spinner).setVisibility(View.GONE);
        findViewById(R.id.video_codec_spinner).setVisibility(View.GONE);
        findViewById(R.id.frame_size_spinner).setVisibility(View.GONE);
        findViewById(R.id.video_bitrate_config).setVisibility(View.GONE);
        findViewById(R.id.frame_rate_settings).setVisibility(View.GONE);
        findViewById(R.id.video_rotation_spinner).setVisibility(View.GONE);

        // Disabled and unclickable so the user cannot toggle the video section; it only reflects
        // state.
        videoCheck.setEnabled(false);
        videoCheck.setClickable(false);
    }

    /**
     * Same read-only switch for the audio half. The audioSettings container itself is shown or
     * hidden later by applyVideoConfig or onCreate.
     */
    private void setupAudioViews() {
        audioSettings = findViewById(R.id.audio_settings);
        audioCheck = findViewById(R.id.audio_check);
        audioCodecView = findViewById(R.id.txt_audio_codec_value);
        audioBitrateModeView = findViewById(R.id.txt_audio_bitrate_mode_value);
        audioBitrateView = findViewById(R.id.txt_audio_bitrate_value);
        audioBitDepthView = findViewById(R.id.txt_audio_bit_depth_value);
        audioSampleRateView = findViewById(R.id.txt_audio_sample_rate_value);
        audioChannelsView = findViewById(R.id.txt_audio_channels_value);

        audioCodecView.setVisibility(View.VISIBLE);
        audioBitrateModeView.setVisibility(View.VISIBLE);
        audioBitrateView.setVisibility(View.VISIBLE);
        audioBitDepthView.setVisibility(View.VISIBLE);
        audioSampleRateView.setVisibility(View.VISIBLE);
        audioChannelsView.setVisibility(View.VISIBLE);

        findViewById(R.id.audio_codec_spinner).setVisibility(View.GONE);
        findViewById(R.id.bitrate_mode_radio_group).setVisibility(View.GONE);
        findViewById(R.id.audio_bitrate_settings).setVisibility(View.GONE);
        findViewById(R.id.bit_depth_spinner).setVisibility(View.GONE);
        findViewById(R.id.sample_rate_spinner).setVisibility(View.GONE);
        findViewById(R.id.audio_channels_spinner).setVisibility(View.GONE);

        audioCheck.setEnabled(false);
        audioCheck.setClickable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the edit screen that is not RESULT_OK, or that carries no data string,
        // leaves the screen unchanged and Save hidden.
        if (requestCode == REQ_CODE_GO_TO_AVUpdateConfig) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && !TextUtils.isEmpty(data.getDataString())) {
                    String newConfigAsJsonString = data.getDataString();
                    // Save and its divider appear only here, after a successful edit round-trip.
                    // Until then the only exits are cancel, back or home, all of which leave
                    // RESULT_CANCELED.
                    findViewById(R.id.done_action).setVisibility(View.VISIBLE);
                    findViewById(R.id.done_divider).setVisibility(View.VISIBLE);
                    // With a non-null string this returns a bundle. On a JSON error the bundle is
                    // only partly filled, and the apply methods replace any missing values with
                    // defaults.
                    Bundle bundle = parseResultJson(newConfigAsJsonString);
                    if (mediaType == MEDIA_TYPE_VIDEO) {
                        // The video path also reapplies the audio part, since applyVideoConfig
                        // ends by calling applyAudioConfig.
                        applyVideoConfig(bundle);
                    } else {
                        applyAudioConfig(bundle);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avc_media_config);
        // Set before anything else so that finishing through the invalid-type path, cancel, back
        // or home reports a cancel; only returnResult replaces it.
        setResult(Activity.RESULT_CANCELED);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Views are bound before the media type is read because the apply calls at the end of
        // onCreate write into them.
        setupVideoViews();
        setupAudioViews();

        // A missing extra counts as allowed.
        canHaveAudio = getIntent().getBooleanExtra(ARG_VIDEO_Can_HAS_AUDIO, true);
        // -1 marks a missing extra and falls into the invalid branch below.
        mediaType = getIntent().getIntExtra(ARG_MEDIA_TYPE, -1);

        boolean isVideo = true;

        if (mediaType == MEDIA_TYPE_VIDEO) {
            isVideo = true;
        } else if (mediaType == MEDIA_TYPE_AUDIO) {
            isVideo = false;
        } else {
            showToast(getString(R.string.avc_invalid_media_type_format));
            finish();
            // Returning here skips the listener wiring and config display for the finishing
            // activity.
            return;
        }

        findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        findViewById(R.id.done_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });

        findViewById(R.id.edit_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle is built from the displayed text, not from stateBundle. split(" ")[0]
                // keeps the first space-separated token, so a value followed by a space and unit
                // text, such as "30 fps", is sent as "30".
                Bundle bundle = new Bundle();
                if (mediaType == MEDIA_TYPE_VIDEO) {
                    bundle.putString(ARG_VIDEO_FORMAT, videoFormatView.getText().toString());
                    bundle.putString(ARG_VIDEO_CODEC, videoCodecView.getText().toString());
                    bundle.putString(ARG_VIDEO_BITRATE, videoBitrateView.getText().toString().split(" ")[0]);
                    bundle.putString(ARG_VIDEO_FRAME_RATE, frameRateView.getText().toString().split(" ")[0]);
                    bundle.putString(ARG_VIDEO_FRAME_SIZE, frameSizeView.getText().toString().split(" ")[0]);
                    bundle.putString(ARG_ORIGINAL_VIDEO_FRAME_SIZE, getIntent().getStringExtra(ARG_ORIGINAL_VIDEO_FRAME_SIZE));
                    bundle.putString(ARG_ORIGINAL_VIDEO_FRAME_RATE, getIntent().getStringExtra(ARG_ORIGINAL_VIDEO_FRAME_RATE));
                    bundle.putBoolean(ARG_AUDIO_IN_VIDEO_IS_LOCKED, getIntent().getBooleanExtra(ARG_AUDIO_IN_VIDEO_IS_LOCKED, false));
                    bundle.putString(ARG_VIDEO_MAIN_BITRATE, getIntent().getStringExtra(ARG_VIDEO_MAIN_BITRATE));
                    // The has-audio flag comes from the checkbox's current state, which a prior
                    // edit may have changed, not from the launching intent.
                    bundle.putBoolean(ARG_VIDEO_HAS_AUDIO, audioCheck.isChecked());
                    bundle.putBoolean(ARG_VIDEO_Can_HAS_AUDIO, canHaveAudio);
                }
                // Audio keys are sent for both media types. The audio format is the codec view's
                // text, and the bitrate mode is the upper-case text shown on screen.
                bundle.putString(ARG_AUDIO_FORMAT, audioCodecView.getText().toString());
                bundle.putString(ARG_BITRATE_MODE, audioBitrateModeView.getText().toString());
                // A launch without this extra is treated as editable.
                bundle.putBoolean(ARG_FORMAT_EDITABLE, getIntent().getBooleanExtra(ARG_FORMAT_EDITABLE, true));
                AVUpdateConfigActivity.launch(
                        AVConfigActivity.this,
                        mediaType,
                        bundle,
                        REQ_CODE_GO_TO_AVUpdateConfig
                );
            }
        });

        // Save starts hidden and is revealed by onActivityResult. Its label is set here to the
        // save string.
        findViewById(R.id.done_action).setVisibility(View.GONE);
        findViewById(R.id.done_divider).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.done_action)).setText(getString(R.string.avc_save));

        boolean isViewOnly = getIntent().getBooleanExtra(ARG_VIEW_ONLY, false);

        // Without the edit action, no edit result can arrive, so Save never appears. The cancel
        // button is relabeled OK and still finishes with RESULT_CANCELED.
        if (isViewOnly) {
            findViewById(R.id.edit_divider).setVisibility(View.GONE);
            findViewById(R.id.edit_action).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.cancel_action)).setText(getString(android.R.string.ok));
        }

        // The launch extras are applied directly. getExtras may return null, and both apply
        // methods accept that.
        if (isVideo) {
            setToolbarTitle(getString(R.string.avc_video_settings));
            applyVideoConfig(getIntent().getExtras());
        } else {
            setToolbarTitle(getString(R.string.avc_audio_settings));
            // Audio-only mode hides the whole video section and forces the audio section on,
            // because applyVideoConfig, which normally sets it, is not called.
            findViewById(R.id.video_settings).setVisibility(View.GONE);
            applyAudioConfig(getIntent().getExtras());
            audioCheck.setChecked(true);
            audioSettings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Normalizes raw video values from a launch or edit bundle, shows them, and records them in
     * stateBundle before delegating the audio half to applyAudioConfig. A null bundle behaves like
     * an empty one, so every field gets its default.
     */
    private void applyVideoConfig(Bundle bundle) {
        if (stateBundle == null) {
            stateBundle = new Bundle();
        }
        if (bundle == null) {
            bundle = new Bundle();
        }

        String format = bundle.getString(AVConfigActivity.ARG_VIDEO_FORMAT);
        String codec = bundle.getString(AVConfigActivity.ARG_VIDEO_CODEC);
        String frameSize = bundle.getString(AVConfigActivity.ARG_VIDEO_FRAME_SIZE);
        String bitrate = bundle.getString(AVConfigActivity.ARG_VIDEO_BITRATE);
        String frameRate = bundle.getString(AVConfigActivity.ARG_VIDEO_FRAME_RATE);
        String rotation = bundle.getString(AVConfigActivity.ARG_VIDEO_ROTATION);

        // Null values become empty strings so the lowercasing and resolvers below never see null.
        codec = codec == null ? "" : codec;
        frameSize = frameSize == null ? "" : frameSize;
        bitrate = bitrate == null ? "" : bitrate;
        frameRate = frameRate == null ? "" : frameRate;
        rotation = rotation == null ? "" : rotation;
        format = format == null ? "" : format;

        String videoFormat = format.toLowerCase().trim();
        String videoCodec = codec.toLowerCase().trim();
        String resolution = frameSize.toLowerCase().trim();
        String videoBitrate = bitrate.toLowerCase().trim();
        String videoFrameRate = frameRate.toLowerCase().trim();
        String videoRotation = rotation.toLowerCase().trim();
        // A missing key counts as having audio.
        boolean includesAudio = bundle.getBoolean(AVConfigActivity.ARG_VIDEO_HAS_AUDIO, true);

        // An unknown container is replaced with "mp4" before the codec is resolved against it.
        if (!VideoCodecTables.isKnownContainer(videoFormat)) {
            videoFormat = "mp4";
        }

        // Order matters here: the codec is resolved for the final container, and the frame size is
        // then resolved for that resolved codec.
        videoCodec = MediaParamFormatter.resolveVideoCodec(videoFormat, videoCodec);

        String videoResolution = MediaParamFormatter.resolveFrameSize(resolution, videoCodec);

        String videoBitrateAsText = MediaParamFormatter.formatBitrate(videoBitrate);
        String videoFrameRateAsText = MediaParamFormatter.formatFrameRate(videoFrameRate);
        // The resolved rotation is passed to Integer.parseInt below, so it has to be a plain
        // integer string.
        String videoRotationAsValue = MediaParamFormatter.resolveRotation(videoRotation);
        String videoRotationAsText = videoRotationAsValue;

        // Zero gets an extra label. With "0", the text is formatRotation(this, 0) followed by a
        // space and the no-rotation string in parentheses, and returnResult later maps that back
        // to "0".
        if (videoRotationAsValue.equals("0")) {
            videoRotationAsText = MediaParamFormatter.formatRotation(this, Integer.parseInt(videoRotationAsValue)) + " (" + getString(R.string.avc_no_rotation) + ")";
        } else {
            videoRotationAsText = MediaParamFormatter.formatRotation(this, Integer.parseInt(videoRotationAsValue));
        }

        videoFormatView.setText(videoFormat);
        videoCodecView.setText(videoCodec);
        videoBitrateView.setText(videoBitrateAsText);
        frameRateView.setText(videoFrameRateAsText);
        frameSizeView.setText(videoResolution);
        rotationView.setText(videoRotationAsText);

        // stateBundle keeps the first token of each display text. The rotation token also has its
        // degree sign removed, so a text beginning "90°" is stored as "90".
        stateBundle.putString(ARG_VIDEO_FORMAT, videoFormat);
        stateBundle.putString(ARG_VIDEO_CODEC, videoCodec);
        stateBundle.putString(ARG_VIDEO_FRAME_SIZE, videoResolution);
        stateBundle.putString(ARG_VIDEO_BITRATE, videoBitrateAsText.split(" ")[0]);
        stateBundle.putString(ARG_VIDEO_FRAME_RATE, videoFrameRateAsText.split(" ")[0]);
        stateBundle.putString(ARG_VIDEO_ROTATION, videoRotationAsText.split(" ")[0].replace("°", "").trim());
        // Stored as a string here, while the launch extras and parseResultJson use a boolean under
        // the same key.
        stateBundle.putString(ARG_VIDEO_HAS_AUDIO, String.valueOf(includesAudio));

        // The audio checkbox and section follow includesAudio, and returnResult reads that
        // checkbox state back.
        if (!includesAudio) {
            audioCheck.setChecked(false);
            audioSettings.setVisibility(View.GONE);
        } else {
            audioCheck.setChecked(true);
            audioSettings.setVisibility(View.VISIBLE);
        }

        // Audio is applied last because applyAudioConfig reads the container and codec just
        // written to the video views to decide which audio codecs are allowed.
        applyAudioConfig(bundle);

    }

    /**
     * Builds the result JSON from the text currently displayed, not from stateBundle, then
     * finishes with RESULT_OK and the JSON as the intent data. If the JSON cannot be built, it
     * finishes with RESULT_CANCELED instead.
     */
    private void returnResult() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_video", mediaType == MEDIA_TYPE_VIDEO);

            if (mediaType == MEDIA_TYPE_VIDEO) {

                String videoFormat = videoFormatView.getText().toString();
                // The displayed codec name is converted to a codec id through VideoCodecTables
                // before it is sent.
                String videoCodec = VideoCodecTables.toCodecId(videoCodecView.getText().toString());
                boolean hasAudio = audioCheck.isChecked();
                String videoResolution = frameSizeView.getText().toString().split(" ")[0].trim();
                String videoBitrate = videoBitrateView.getText().toString().split(" ")[0];
                // Locale.US keeps the formatting fixed. For example, "2000" becomes "2000k", and
                // parseResultJson strips the "k" again.
                String videoBitrateAsText = String.format(Locale.US, "%sk", videoBitrate);
                // The "fps" suffix is removed and the remaining number is sent as a string.
                String frameRateAsValue = frameRateView.getText().toString().replace("fps", "").trim();
                String videoRotationAsText = rotationView.getText().toString().split(" ")[0];
                String videoRotationAsValue = videoRotationAsText;
                // Only the first token is considered. If it equals the no-rotation string, the
                // value is "0"; otherwise the degree sign is removed, so "90°" becomes "90".
                if (!getString(R.string.avc_no_rotation).equals(videoRotationAsText)) {
                    videoRotationAsValue = videoRotationAsText.replace("°", "").trim();
                } else {
                    videoRotationAsValue = "0";
                }

                JSONObject videoJsonObject = new JSONObject();
                videoJsonObject.put("format", videoFormat);
                videoJsonObject.put("codec", videoCodec);
                videoJsonObject.put("has_audio", hasAudio);
                videoJsonObject.put("bitrate", videoBitrateAsText);
                videoJsonObject.put("frame_rate", frameRateAsValue);
                videoJsonObject.put("rotation", videoRotationAsValue);
                videoJsonObject.put("scale", videoResolution);

                jsonObject.put("video_info", videoJsonObject);
            }

            // Audio-only results carry audio_info whenever JSON building gets this far. Video
            // results carry it only when the audio checkbox is checked, which matches the
            // has_audio value written above.
            if (mediaType == MEDIA_TYPE_AUDIO || (mediaType == MEDIA_TYPE_VIDEO && audioCheck.isChecked())) {
                // Audio config
                String audioFormat = audioCodecView.getText().toString();
                boolean audioIsLossless = AudioCodecTables.isLossless(audioFormat);
                String audioCodec = AudioCodecTables.codecNameFor(audioFormat);
                String audioSampleRate = audioSampleRateView.getText().toString().split(" ")[0];
                String audioChannelsAsText = audioChannelsView.getText().toString();
                // Any text other than exactly "mono" or "stereo" is sent as -1, which
                // parseResultJson treats as "use the channels stored in stateBundle".
                int audioChannels = -1;

                if ("mono".equals(audioChannelsAsText)) {
                    audioChannels = 1;
                } else if ("stereo".equals(audioChannelsAsText)) {
                    audioChannels = 2;
                }

                JSONObject audioJsonObject = new JSONObject();
                audioJsonObject.put("is_lossless", audioIsLossless);
                audioJsonObject.put("codec", audioCodec);
                audioJsonObject.put("format", audioFormat);

                // Lossless formats send a bit depth. Lossy formats send a bitrate mode plus either
                // a quality or a bitrate, never both.
                if (audioIsLossless) {
                    String audioBitDepth = audioBitDepthView.getText().toString().trim();
                    audioBitDepth = audioBitDepth.split(" ")[0].trim();
                    audioJsonObject.put("bit_depth", audioBitDepth);
                } else {
                    // The mode is displayed upper-case by applyAudioConfig, so it is lowercased
                    // back here, for example "CBR" to "cbr".
                    String bitrateMode = audioBitrateModeView.getText().toString().toLowerCase();
                    audioJsonObject.put("bitrate_mode", bitrateMode);

                    if ("vbr".equalsIgnoreCase(bitrateMode)) {
                        // In VBR mode the bitrate view holds the quality level, and its first
                        // token is sent as an int.
                        int audioQuality = Integer.parseInt(audioBitrateView.getText().toString().split(" ")[0]);
                        audioJsonObject.put("quality", audioQuality);
                    } else {
                        String audioBitrate = audioBitrateView.getText().toString().split(" ")[0];
                        String audioBitrateAsText = String.format(Locale.US, "%sk", audioBitrate);
                        audioJsonObject.put("bitrate", audioBitrateAsText);
                    }
                }

                audioJsonObject.put("sample_rate", audioSampleRate);
                audioJsonObject.put("channels", audioChannels);

                jsonObject.put("audio_info", audioJsonObject);
            }

        } catch (JSONException e) {
            // On a JSON error nothing is returned and the screen closes as cancelled.
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        Intent intent = new Intent();
        // The JSON text travels as the intent's data URI string, and onActivityResult reads the
        // same shape back through getDataString.
        intent.setData(Uri.parse(jsonObject.toString()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Normalizes raw audio values, limits the codec to what the current video container and codec
     * allow, and shows either the lossless or the lossy controls. It then records the normalized
     * values in stateBundle. Like applyVideoConfig, it treats a null bundle as empty.
     */
    private void applyAudioConfig(Bundle bundle) {
        if (stateBundle == null) {
            stateBundle = new Bundle();
        }
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The codec is taken from the ARG_AUDIO_FORMAT entry; the ARG_AUDIO_CODEC entry is not
        // read here.
        String codec = bundle.getString(AVConfigActivity.ARG_AUDIO_FORMAT);
        String bitrateMode = bundle.getString(AVConfigActivity.ARG_BITRATE_MODE);
        String bitrate = bundle.getString(AVConfigActivity.ARG_BITRATE);
        String audioQuality = bundle.getString(AVConfigActivity.ARG_AUDIO_QUALITY);
        String bitDepth = bundle.getString(AVConfigActivity.ARG_AUDIO_BIT_DEPTH);
        String sampleRate = bundle.getString(AVConfigActivity.ARG_AUDIO_SAMPLE_RATE);
        String channels = bundle.getString(AVConfigActivity.ARG_AUDIO_CHANNEL);

        codec = codec == null ? "" : codec;
        bitrateMode = bitrateMode == null ? "" : bitrateMode;
        bitrate = bitrate == null ? "" : bitrate;
        sampleRate = sampleRate == null ? "" : sampleRate;
        channels = channels == null ? "" : channels;
        bitDepth = bitDepth == null ? "" : bitDepth;
        // Unlike the other values, the quality is not lowercased or trimmed before it is resolved.
        audioQuality = audioQuality == null ? "" : audioQuality;

        String audioCodec = codec.toLowerCase().trim();
        String audioBitrateMode = bitrateMode.toLowerCase().trim();
        String audioBitrateValue = bitrate.toLowerCase().trim();
        String audioSampleRate = sampleRate.toLowerCase().trim();
        String audioChannels = channels.toLowerCase().trim();
        String audioBitDepth = bitDepth.toLowerCase().trim();

        // An unsupported format is replaced with "aac" before the container check.
        if (!AudioCodecTables.isSupportedFormat(audioCodec)) {
            audioCodec = "aac";
        }

        // For video, the codec must appear in the list VideoCodecTables gives for the displayed
        // container and codec. If it is missing, the first listed codec is used; for example,
        // "flac" in a list beginning with "aac" becomes "aac".
        if (mediaType == AVConfigActivity.MEDIA_TYPE_VIDEO) {
            String videoCodec = videoCodecView.getText().toString();
            String videoFormat = videoFormatView.getText().toString();
            List<String> audioCodecs = VideoCodecTables.getAudioCodecs(videoFormat, videoCodec);
            if (!audioCodecs.isEmpty()) {
                if (!audioCodecs.contains(audioCodec.toLowerCase().trim())) {
                    audioCodec = audioCodecs.get(0);
                }
            } else {
                // When the table lists nothing for the pair, "m4a" is still rewritten to "aac" and
                // any other codec is kept.
                if ("m4a".equalsIgnoreCase(audioCodec)) {
                    audioCodec = "aac";
                }
            }
        }

        boolean audioIsLossless = AudioCodecTables.isLossless(audioCodec);
        if (audioIsLossless) {
            audioBitDepth = MediaParamFormatter.resolveBitDepth(audioCodec, audioBitDepth);
        } else {
            audioBitrateMode = MediaParamFormatter.resolveBitrateMode(audioCodec, audioBitrateMode);
            // Only "cbr" selects a bitrate. Any other resolved mode is handled as VBR: the label
            // switches to quality, the bitrate is cleared, and the quality is resolved under
            // "vbr".
            if (audioBitrateMode.equalsIgnoreCase("cbr")) {
                ((TextView)findViewById(R.id.audio_bitrate_txt)).setText(getString(R.string.avc_audio_bitrate));
                audioQuality = "";
                audioBitrateValue = MediaParamFormatter.resolveAudioBitrate(audioCodec, audioBitrateValue, "cbr");
            } else {
                ((TextView)findViewById(R.id.audio_bitrate_txt)).setText(getString(R.string.avc_audio_quality));
                audioBitrateValue = "";
                audioQuality = MediaParamFormatter.resolveAudioBitrate(audioCodec, audioQuality,"vbr");
            }
        }

        // Sample rate and channels are resolved for every codec, lossless or lossy.
        String audioSampleRateAsText = MediaParamFormatter.resolveSampleRate(audioCodec, audioSampleRate);
        String audioChannelsAsText = MediaParamFormatter.resolveChannels(audioCodec, audioChannels);

        audioCodecView.setText(audioCodec);
        audioSampleRateView.setText(audioSampleRateAsText);
        audioChannelsView.setText(audioChannelsAsText);

        if (audioIsLossless) {
            audioBitDepthView.setText(audioBitDepth);
            findViewById(R.id.bit_depth_container).setVisibility(View.VISIBLE);
            findViewById(R.id.lossy_bitrate_settings).setVisibility(View.GONE);
        } else {
            audioBitrateModeView.setText(audioBitrateMode.toUpperCase());
            // Exactly one of the bitrate and the quality was cleared above, so the view shows
            // whichever one is still set.
            audioBitrateView.setText(TextUtils.isEmpty(audioBitrateValue) ? audioQuality : audioBitrateValue);
            findViewById(R.id.bit_depth_container).setVisibility(View.GONE);
            findViewById(R.id.lossy_bitrate_settings).setVisibility(View.VISIBLE);
        }

        // Like the video keys, these are first tokens of the display texts, used later by
        // parseResultJson as fallbacks for "N/A".
        stateBundle.putString(AVConfigActivity.ARG_AUDIO_FORMAT, audioCodec);

        if (audioIsLossless) {
            stateBundle.putString(AVConfigActivity.ARG_AUDIO_BIT_DEPTH, audioBitDepth.split(" ")[0]);
        } else {
            stateBundle.putString(AVConfigActivity.ARG_BITRATE_MODE, audioBitrateMode);

            if ("cbr".equalsIgnoreCase(audioBitrateMode)) {
                stateBundle.putString(AVConfigActivity.ARG_BITRATE, audioBitrateValue.split(" ")[0]);
            } else {
                stateBundle.putString(AVConfigActivity.ARG_AUDIO_QUALITY, audioQuality.split(" ")[0]);
            }
        }

        stateBundle.putString(AVConfigActivity.ARG_AUDIO_SAMPLE_RATE, audioSampleRateAsText.split(" ")[0]);
        stateBundle.putString(AVConfigActivity.ARG_AUDIO_CHANNEL, audioChannelsAsText);

    }

    /**
     * Empty or null messages are dropped, and the toast is centered on screen.
     */
    private void showToast(String message) {
        if (TextUtils.isEmpty(message)) return;
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * Converts the edit screen's JSON into a bundle with the same ARG_ keys the apply methods
     * read. Each value is passed through the same resolvers, and any "N/A" value is replaced by
     * the matching stateBundle entry, which holds the last applied value.
     */
    private Bundle parseResultJson(String jsonString) {
        Bundle bundle = new Bundle();
        // Only a null string yields null. onActivityResult never passes one, because it checks for
        // an empty data string first.
        if (jsonString == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // The JSONObject getters throw JSONException for missing or mistyped keys. The catch
            // below then returns the bundle with only the entries added so far.
            boolean isVideo = jsonObject.getBoolean("is_video");
            // Defaults to true, so an audio-only result must contain audio_info.
            boolean hasAudio = true;

            if (isVideo) {
                JSONObject videoJsonObject = jsonObject.getJSONObject("video_info");
                bundle.putString(AVConfigActivity.ARG_VIDEO_FORMAT, videoJsonObject.getString("format"));
                String videoCodec = videoJsonObject.getString("codec");
                bundle.putString(AVConfigActivity.ARG_VIDEO_CODEC, videoCodec);
                hasAudio = videoJsonObject.getBoolean("has_audio");
                bundle.putBoolean(AVConfigActivity.ARG_VIDEO_HAS_AUDIO, hasAudio);
                String videoBitrate = videoJsonObject.getString("bitrate");
                // The "k" suffix added by returnResult is removed, so "2000k" becomes "2000".
                bundle.putString(AVConfigActivity.ARG_VIDEO_BITRATE, videoBitrate.replace("k", ""));
                String videoFrameRate = videoJsonObject.getString("frame_rate");
                bundle.putString(AVConfigActivity.ARG_VIDEO_FRAME_RATE, MediaParamFormatter.formatFrameRate(videoFrameRate).split(" ")[0]);
                String videoRotationFromJson = videoJsonObject.getString("rotation");
                String videoRotation = "N/A".equalsIgnoreCase(videoRotationFromJson) ? stateBundle.getString(AVConfigActivity.ARG_VIDEO_ROTATION) : videoRotationFromJson;
                bundle.putString(AVConfigActivity.ARG_VIDEO_ROTATION, MediaParamFormatter.resolveRotation(videoRotation).split(" ")[0].replace("°", "").trim());
                String scale = videoJsonObject.getString("scale");
                String size = "N/A".equalsIgnoreCase(scale) ? stateBundle.getString(AVConfigActivity.ARG_VIDEO_FRAME_SIZE) : scale;
                // The frame size is resolved against the codec from the JSON, not against the
                // codec that was displayed.
                bundle.putString(AVConfigActivity.ARG_VIDEO_FRAME_SIZE, MediaParamFormatter.resolveFrameSize(size, videoCodec).split(" ")[0].trim());
            }

            if (hasAudio) {
                JSONObject audioJsonObject = jsonObject.getJSONObject("audio_info");

                boolean audioIsLossless = audioJsonObject.getBoolean("is_lossless");
                String audioCodec = audioJsonObject.getString("codec");
                // ARG_AUDIO_CODEC is filled too, but applyAudioConfig reads its codec from
                // ARG_AUDIO_FORMAT.
                bundle.putString(AVConfigActivity.ARG_AUDIO_CODEC, audioCodec);
                String audioFormat = audioJsonObject.getString("format");
                bundle.putString(AVConfigActivity.ARG_AUDIO_FORMAT, audioFormat);

                if (audioIsLossless) {
                    String audioBitDepth = audioJsonObject.getString("bit_depth");
                    String bitDepth = "N/A".equalsIgnoreCase(audioBitDepth) ? stateBundle.getString(AVConfigActivity.ARG_AUDIO_BIT_DEPTH) : audioBitDepth;
                    bundle.putString(AVConfigActivity.ARG_AUDIO_BIT_DEPTH, MediaParamFormatter.resolveBitDepth(audioFormat, bitDepth).split(" ")[0]);
                } else {
                    String audioBitrateMode = audioJsonObject.getString("bitrate_mode");
                    bundle.putString(AVConfigActivity.ARG_BITRATE_MODE, audioBitrateMode);

                    if ("cbr".equalsIgnoreCase(audioBitrateMode)) {
                        // The "k" is stripped first, so "128k" becomes "128". An "N/A" value falls
                        // back to the stored CBR bitrate before it is resolved.
                        String audioBitrate = audioJsonObject.getString("bitrate").replace("k", "");
                        bundle.putString(AVConfigActivity.ARG_BITRATE, MediaParamFormatter.resolveAudioBitrate(audioFormat, "N/A".equalsIgnoreCase(audioBitrate) ? stateBundle.getString(AVConfigActivity.ARG_BITRATE) : audioBitrate, "cbr").split(" ")[0]);
                    } else {
                        String audioQualityFromJson = audioJsonObject.getString("quality");
                        String quality = "N/A".equalsIgnoreCase(audioQualityFromJson) ? stateBundle.getString(AVConfigActivity.ARG_AUDIO_QUALITY) : audioQualityFromJson;
                        bundle.putString(AVConfigActivity.ARG_AUDIO_QUALITY, MediaParamFormatter.resolveAudioBitrate(audioFormat, quality,"vbr").split(" ")[0]);
                    }
                }

                String audioSampleRate = audioJsonObject.getString("sample_rate");
                String sampleRate = "N/A".equalsIgnoreCase(audioSampleRate) ? stateBundle.getString(AVConfigActivity.ARG_AUDIO_SAMPLE_RATE) : audioSampleRate;
                bundle.putString(AVConfigActivity.ARG_AUDIO_SAMPLE_RATE, MediaParamFormatter.resolveSampleRate(audioFormat, sampleRate).split(" ")[0]);

                String audioChannelsFromJson = audioJsonObject.getInt("channels") + "";
                // -1 means the channels were not recognized, and the text saved in stateBundle is
                // used instead of the number.
                String channels = "-1".equals(audioChannelsFromJson) ? stateBundle.getString(AVConfigActivity.ARG_AUDIO_CHANNEL) : audioChannelsFromJson;
                bundle.putString(AVConfigActivity.ARG_AUDIO_CHANNEL, MediaParamFormatter.resolveChannels(audioFormat, channels));
            }

        } catch (JSONException e) {
            // The error is only logged, and the partly filled bundle is still returned.
            e.printStackTrace();
        }

        return bundle;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes like cancel, leaving the RESULT_CANCELED set in onCreate unless
        // returnResult already replaced it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
