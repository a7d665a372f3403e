/*
 * Provides an Android screen for editing the output settings of a media conversion, and returns
 * the chosen values as JSON. The launcher passes the current values as intent extras. onCreate
 * reads the media type and flags, binds the video and audio views, then fills the spinners.
 * Selection listeners chain the lists together: format sets codecs, video codec sets frame sizes,
 * rotations and audio codecs, and audio codec sets bitrate or bit depth, sample rate and channels.
 * Frame size and frame rate changes recompute a suggested video bitrate. Done validates the
 * bitrate and frame rate, builds the JSON and returns it as the result intent's data.
 */
package com.galvolix.audiovideoconfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity lets the user to change the output settings of the converted media.
 */
public class AVUpdateConfigActivity extends ConfigActivity {
    /**
     * Read from ARG_MEDIA_TYPE; equal to MEDIA_TYPE_VIDEO, it shows the video section and adds
     * video_info to the result. Any other value takes the audio-only path.
     */
    private int mediaType;
    /**
     * When false, the format spinner is swapped for a read-only label: the video format label for
     * video media, the audio codec label for audio media.
     */
    private boolean formatEditable = true;
    /**
     * When false, the audio checkbox is disabled and its toggle row gets no click handler, so the
     * audio state passed in stays fixed.
     */
    private boolean videoCanHaveAudio = true;

    /**
     * Video section views, looked up in bindVideoViews. videoFormatValue mirrors the format
     * spinner's current item for the read-only case.
     */
    private NestedScrollView videoSettings;
    private Spinner videoFormatSpinner;
    private TextView videoFormatValue;
    private Spinner videoCodecSpinner;
    private Spinner videoRotationSpinner;
    private Spinner frameSizeSpinner;
    private EditText videoBitrateEdit;
    private EditText videoFrameRateEdit;

    /**
     * Visibility follows audioEnabledCheck through its change listener.
     */
    private LinearLayout audioSettings;
    /**
     * Set unclickable in bindAudioViews; for video it is flipped only through the surrounding
     * toggle row.
     */
    private CheckBox audioEnabledCheck;
    private TextView audioCodecValue;
    private Spinner audioCodecSpinner;

    /**
     * Shown only for lossy codecs; it holds the CBR/VBR group and the spinner that lists either
     * bitrates or quality levels.
     */
    private LinearLayout lossyBitrateSettings;
    private RadioGroup bitrateModeGroup;
    private RadioButton cbrModeRadio;
    private RadioButton vbrModeRadio;
    private Spinner audioBitrateSpinner;

    /**
     * Shown only for lossless codecs, in place of the lossy bitrate settings.
     */
    private LinearLayout bitDepthContainer;
    private Spinner bitDepthSpinner;

    /**
     * Each list begins with the no change entry, which returnResult turns into "N/A" (sample rate)
     * or -1 (channels).
     */
    private Spinner sampleRateSpinner;
    private Spinner audioChannelsSpinner;


    /**
     * Fills the audio codec spinner. Audio media gets the full audio format list; video asks for
     * the codecs allowed by the selected container and video codec, so the video spinners need
     * adapters first. ARG_AUDIO_FORMAT is preselected when it matches, else index 0.
     */
    private void loadAudioCodecs() {
        Bundle args = getIntent().getExtras();
        if (args == null) args = new Bundle();

        final String currCodec = args.getString("ARG_AUDIO_FORMAT");

        // Default list for audio media; the video branch below replaces it.
        List<String> codecs = MediaParamFormatter.AudioCodecTables.getFormats();

        if (mediaType == AVConfigActivity.MEDIA_TYPE_VIDEO) {
            codecs = MediaParamFormatter.VideoCodecTables.getAudioCodecs((String) videoFormatSpinner.getSelectedItem(),
                    (String) videoCodecSpinner.getSelectedItem());
        }

        int selectedCodec = 0;
        // The passed codec is lowercased and trimmed before matching, so "AAC " would match a
        // table entry "aac" but not "AAC".
        if (!TextUtils.isEmpty(currCodec) && codecs.indexOf(currCodec.toLowerCase().trim()) != -1) {
            selectedCodec = codecs.indexOf(currCodec.toLowerCase().trim());
        }

        // An empty list backs the adapter when the table gave null.
        audioCodecSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item,
                android.R.id.text1, codecs == null ? new ArrayList<String>() : codecs));
        audioCodecSpinner.setSelection(selectedCodec);
        // Refreshes the dependent audio spinners now rather than waiting for the codec spinner's
        // listener.
        updateAudioOptions();
    }

    /**
     * Looks up the audio views, wires their listeners and sets the audio checkbox's initial state.
     * It reads mediaType and videoCanHaveAudio, so onCreate must set those first.
     */
    private void bindAudioViews() {
        audioSettings = findViewById(R.id.audio_settings);

        audioEnabledCheck = findViewById(R.id.audio_check);

        audioCodecValue = findViewById(R.id.txt_audio_codec_value);
        audioCodecSpinner = findViewById(R.id.audio_codec_spinner);

        lossyBitrateSettings = findViewById(R.id.lossy_bitrate_settings);
        bitrateModeGroup = findViewById(R.id.bitrate_mode_radio_group);
        cbrModeRadio = findViewById(R.id.cbr_mode_radio);
        vbrModeRadio = findViewById(R.id.vbr_mode_radio);
        audioBitrateSpinner = findViewById(R.id.audio_bitrate_spinner);

        bitDepthContainer = findViewById(R.id.bit_depth_container);
        bitDepthSpinner = findViewById(R.id.bit_depth_spinner);

        sampleRateSpinner = findViewById(R.id.sample_rate_spinner);
        audioChannelsSpinner = findViewById(R.id.audio_channels_spinner);


        // The box itself ignores taps; for video the toggle row below flips it, which keeps one
        // path for user changes.
        audioEnabledCheck.setClickable(false);

        // Fires for the programmatic setChecked calls below as well, whenever they change the
        // state, so the section visibility tracks the box.
        audioEnabledCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                audioSettings.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        if (mediaType == AVConfigActivity.MEDIA_TYPE_VIDEO) {
            // With no ARG_VIDEO_HAS_AUDIO extra, audio starts enabled.
            audioEnabledCheck.setChecked(getIntent().getBooleanExtra("ARG_VIDEO_HAS_AUDIO", true));

            // A locked extra keeps the passed audio state from being toggled.
            boolean audioSettingsLocked = getIntent().getBooleanExtra("ARG_AUDIO_IN_VIDEO_IS_LOCKED", false);

            // The row gets its click handler only when audio is allowed and not locked; otherwise
            // row taps do nothing.
            if (videoCanHaveAudio && !audioSettingsLocked) {
                findViewById(R.id.audio_check_toggle).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                audioEnabledCheck.setChecked(!audioEnabledCheck.isChecked());
                            }
                        }
                );
            }

            // This is the same as videoCanHaveAudio && !audioSettingsLocked, so it matches the
            // condition above.
            audioEnabledCheck.setEnabled(!videoCanHaveAudio || audioSettingsLocked ? false : true);
        } else {
            // Audio media always has its audio on, and the box cannot change it.
            audioEnabledCheck.setChecked(true);
            audioEnabledCheck.setEnabled(false);
        }

        // Switching between CBR and VBR reloads the bitrate or quality list.
        bitrateModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateBitrateOptions();
            }
        });

        // Each codec choice rebuilds the bit depth or bitrate, sample rate and channel lists.
        audioCodecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateAudioOptions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { /* no-op */ }
        });

        // The audio codec becomes a read-only label only for audio media (MEDIA_TYPE_AUDIO) with a
        // non-editable format.
        if (mediaType == AVConfigActivity.MEDIA_TYPE_AUDIO && !formatEditable) {
            audioCodecSpinner.setVisibility(View.GONE);
            audioCodecValue.setVisibility(View.VISIBLE);
        } else {
            audioCodecSpinner.setVisibility(View.VISIBLE);
            audioCodecValue.setVisibility(View.GONE);
        }

        // Editable controls are made visible here, and their read-only text counterparts are
        // hidden just below.
        bitrateModeGroup.setVisibility(View.VISIBLE);
        findViewById(R.id.audio_bitrate_settings).setVisibility(View.VISIBLE);

        bitDepthSpinner.setVisibility(View.VISIBLE);
        sampleRateSpinner.setVisibility(View.VISIBLE);
        audioChannelsSpinner.setVisibility(View.VISIBLE);

        // The read-only value labels stay hidden on this screen.
        findViewById(R.id.txt_audio_bitrate_mode_value).setVisibility(View.GONE);
        findViewById(R.id.txt_audio_bitrate_value).setVisibility(View.GONE);
        findViewById(R.id.txt_audio_bit_depth_value).setVisibility(View.GONE);
        findViewById(R.id.txt_audio_sample_rate_value).setVisibility(View.GONE);
        findViewById(R.id.txt_audio_channels_value).setVisibility(View.GONE);
    }

    /**
     * Runs when a video format is selected. It rebuilds the codec list for the container and
     * preselects the passed codec, then reads the codec spinner's new selection to rebuild the
     * frame sizes and audio codecs.
     */
    private void onVideoFormatChanged() {
        final String format = (String) videoFormatSpinner.getSelectedItem();

        // Keeps the read-only format label in step with the spinner.
        videoFormatValue.setText(format);

        // Codecs
        List<String> codecs = MediaParamFormatter.VideoCodecTables.codecsForContainer(format);
        if (codecs == null) codecs = new ArrayList<>();

        String currCodec = getIntent().getStringExtra("ARG_VIDEO_CODEC");
        // resolveVideoCodec maps ARG_VIDEO_CODEC to a codec for this format before the lowercase
        // match; -1 falls back to the first codec.
        int selectedCodec = codecs.indexOf(MediaParamFormatter.resolveVideoCodec(format, currCodec).toLowerCase().trim());
        selectedCodec = selectedCodec < 0 ? 0 : selectedCodec;

        videoCodecSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1,
                codecs));
        videoCodecSpinner.setSelection(selectedCodec);

        // Frame Sizes
        List<String> frameSizes = buildFrameSizeOptions((String) videoCodecSpinner.getSelectedItem());
        // Frame sizes depend on the codec just selected above.
        if (frameSizes == null) frameSizes = new ArrayList<>();

        frameSizeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1,
                frameSizes));
        // Index 0 is always the no change entry from buildFrameSizeOptions.
        frameSizeSpinner.setSelection(0);

        // Audio codecs
        List<String> audioCodecs = MediaParamFormatter.VideoCodecTables.getAudioCodecs(
                format, (String) videoCodecSpinner.getSelectedItem());
        if (audioCodecs == null) audioCodecs = new ArrayList<>();

        audioCodecSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item,
                android.R.id.text1, audioCodecs));
        // Unlike loadAudioCodecs, this picks the first audio codec without matching
        // ARG_AUDIO_FORMAT; the dependent audio lists refresh through the audio codec spinner's
        // listener.
        audioCodecSpinner.setSelection(0);
    }

    /**
     * Entry point for callers: it adds the media type to the extras and starts this screen for a
     * result, which arrives in the target's onActivityResult with requestCode. A null target
     * throws IllegalArgumentException.
     */
    static void launch(Activity target, int mediaType, Bundle extra, int requestCode) {
        if (target == null) throw new IllegalArgumentException();

        // The media type goes into the caller's own bundle when one is given, or into a fresh one
        // otherwise.
        if (extra == null) extra = new Bundle();
        extra.putInt("ARG_MEDIA_TYPE", mediaType);

        Intent intent = new Intent(target, AVUpdateConfigActivity.class);
        intent.putExtras(extra);

        target.startActivityForResult(intent, requestCode);
    }

    /**
     * Fills the bitrate spinner for the checked mode: CBR lists bitratesFor(codec), and any other
     * checked button lists qualityLevelsFor(codec). The label text is switched to match.
     */
    private void updateBitrateOptions() {
        final int checkedId = bitrateModeGroup.getCheckedRadioButtonId();
        // Nothing checked yet means no mode to list, so the spinner is left as is.
        if (checkedId == View.NO_ID) return;

        final String codec = (String) audioCodecSpinner.getSelectedItem();
        List<String> bitrateOptions;
        if (checkedId == R.id.cbr_mode_radio) {
            bitrateOptions = MediaParamFormatter.AudioCodecTables.bitratesFor(codec);
            ((TextView) findViewById(R.id.audio_bitrate_txt)).setText(getString(R.string.avc_audio_bitrate));
        } else {
            bitrateOptions = MediaParamFormatter.AudioCodecTables.qualityLevelsFor(codec);
            ((TextView) findViewById(R.id.audio_bitrate_txt)).setText(getString(R.string.avc_audio_quality));
        }

        // A null table becomes an empty list, so the hint and adapter code below never see null.
        if (bitrateOptions == null) bitrateOptions = new ArrayList<>();

        TextView qualityHintTxt = findViewById(R.id.audio_quality_hint);

        // The VBR hint shows a range from the first and last level, for example levels A, B, C
        // give A and C. It is computed before the no change entry is added at index 0, so the
        // range covers real levels only. CBR, or fewer than two levels, gives no hint.
        String hint = checkedId == R.id.cbr_mode_radio ? null :
                bitrateOptions.size() >= 2
                        ? getString(R.string.avc_audio_quality_hint,
                        bitrateOptions.get(0), bitrateOptions.get(bitrateOptions.size() - 1))
                        : null;

        // A null hint clears any hint left over from the previous mode.
        qualityHintTxt.setText(hint);

        audioBitrateSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1,
                bitrateOptions));
        // Position 0 is the no change entry, which returnResult sends as "N/A".
        bitrateOptions.add(0, getString(R.string.avc_no_change));
        audioBitrateSpinner.setSelection(0);
    }

    /**
     * Builds the frame size choices for a codec. The base list comes from resolutionsFor, using
     * the codec and the orientation of the original frame size. h.263, or a missing or unparseable
     * original size, gives no change followed by the base list. A roughly 16:9 source adds a
     * current-size entry. Any other source aspect pairs each base size with a size derived from
     * the source ratio.
     */
    private List<String> buildFrameSizeOptions(String videoCodec) {
        // A null codec is treated as empty before normalizing, so the later codec comparisons
        // never see null.
        if(videoCodec == null) videoCodec = "";
        videoCodec = MediaParamFormatter.VideoCodecTables.normalizeCodec(videoCodec);

        // This copies into a new list, so the index-0 inserts below change the copy and not the
        // list returned by resolutionsFor.
        List<String> frameSizesPx = new ArrayList<>(
                MediaParamFormatter.VideoCodecTables.resolutionsFor(videoCodec,
                        MediaParamFormatter.orientationOf(getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE")))
        );

        List<String> frameSizes;

        // h.263 keeps its fixed table with no derived sizes.
        if ("h.263".equalsIgnoreCase(videoCodec)) {
            frameSizesPx.add(0, getString(R.string.avc_no_change));
            return frameSizesPx;
        }

        // The same extra that chose the orientation above also serves as the reference size.
        final String refSize = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE");

        if (TextUtils.isEmpty(refSize)) {
            frameSizesPx.add(0, getString(R.string.avc_no_change));
            return frameSizesPx;
        }

        if (MediaParamFormatter.parseSize(refSize) == null) {
            frameSizesPx.add(0, getString(R.string.avc_no_change));
            return frameSizesPx;
        }

        // The source size is resolved for the codec spinner's current selection, then parsed into
        // pixels.
        final Point currPx = MediaParamFormatter.parseSize(
                MediaParamFormatter.resolveFrameSize(refSize, (String) videoCodecSpinner.getSelectedItem())
        );

        if (currPx == null) {
            frameSizesPx.add(0, getString(R.string.avc_no_change));
            return frameSizesPx;
        }

        // Long side over short side, so the ratio is at least 1 in either orientation; 1920x1080
        // gives 1.777…, which formats as "1.78".
        final double ratio = Math.max(currPx.x, currPx.y) / (double) Math.min(currPx.x, currPx.y);

        // When the source is 16:9 to two decimals, the base sizes already fit its shape, so no
        // derived sizes are added.
        if (String.format(Locale.US, "%.2f", 1.78)
                .equals(String.format(Locale.US, "%.2f", ratio))) {

            frameSizesPx.add(0, getString(R.string.avc_no_change));
            frameSizesPx.add(1, String.format(Locale.US,
                    getString(R.string.avc_main_frame_size), currPx.x, currPx.y));
            return frameSizesPx;
        }

        // Holds one aspect-matched size for each base size that parses.
        frameSizes = new ArrayList<>();

        for (String frameSize : frameSizesPx) {
            final String size = MediaParamFormatter.resolveFrameSize(frameSize, (String) videoCodecSpinner.getSelectedItem());

            final Point actual = MediaParamFormatter.parseSize(size);
            if (actual == null) continue;

            int w;
            int h;

            // Portrait keeps the width and scales the height; landscape keeps the height and
            // scales the width. With ratio 1.5, a base size resolving to 1280x720 becomes
            // 1080x720, and 720x1280 becomes 720x1080.
            if (MediaParamFormatter.orientationOf(size) ==
                    MediaParamFormatter.VideoCodecTables.Orientation.PORTRAIT) {
                w = actual.x;
                h = (int) (w * ratio);
            } else {
                h = actual.y;
                w = (int) (h * ratio);
            }

            // h.264 sizes are truncated to even numbers, so 721 becomes 720.
            if ("h.264".equalsIgnoreCase(videoCodec)) {
                if (w % 2 != 0) {
                    w = (w / 2) * 2;
                }
                if (h % 2 != 0) {
                    h = (h / 2) * 2;
                }
            }

            frameSizes.add(String.format(Locale.US, "%dx%d", w, h));
        }

        final List<String> frameSizesOut = new ArrayList<>();

        // Interleaves the lists, so each base size is followed by its aspect-matched size at the
        // same index.
        for (int i = 0; i < frameSizesPx.size(); i++) {
            frameSizesOut.add(frameSizesPx.get(i));
            frameSizesOut.add(frameSizes.get(i));
        }

        // Final order: no change, the current size, then the base and derived pairs.
        frameSizesOut.add(0, getString(R.string.avc_no_change));
        frameSizesOut.add(1, String.format(Locale.US,
                getString(R.string.avc_main_frame_size), currPx.x, currPx.y));

        return frameSizesOut;
    }

    /**
     * Shows a short toast centred on screen; null or empty messages show nothing.
     */
    private void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;

        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Fills the video section from the extras. ARG_VIDEO_FORMAT must match a format exactly, case
     * included, or the first format is used. It then runs the format, codec-options and bitrate
     * steps in that order. Each step reads what the one before it selected.
     */
    private void populateVideoSettings() {
        Bundle args = getIntent().getExtras();
        if (args == null) args = new Bundle();

        // Formats
        String currFormat = args.getString("ARG_VIDEO_FORMAT");

        List<String> formats = MediaParamFormatter.VideoCodecTables.getFormats();

        int selectedFormatIndex = 0;
        // Unlike the audio codec match, no lowercasing or trimming is done here.
        if (!TextUtils.isEmpty(currFormat) && formats.indexOf(currFormat) != -1) {
            selectedFormatIndex = formats.indexOf(currFormat);
        }

        videoFormatSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item,
                android.R.id.text1, formats));
        videoFormatSpinner.setSelection(selectedFormatIndex);

        // formatFrameRate turns the raw extra into display text.
        String currFrameRate = MediaParamFormatter.formatFrameRate(
                getIntent().getStringExtra("ARG_VIDEO_FRAME_RATE"));

        // Keeps the first space-separated token, so a text like "29.97 fps" gives "29.97".
        currFrameRate = currFrameRate.split(" ")[0];

        // Setting the frame rate text below runs the frame rate watcher, which may fill the
        // bitrate. updateVideoBitrate at the end recomputes it once the codec and frame size lists
        // exist.
        videoBitrateEdit.setText(null);
        videoFrameRateEdit.setText(currFrameRate);

        videoFrameRateEdit.clearFocus();
        videoBitrateEdit.clearFocus();

        // Format first so the codec spinner has items before updateVideoOptions and
        // updateVideoBitrate read it.
        onVideoFormatChanged();
        updateVideoOptions();
        updateVideoBitrate();
    }

    /**
     * Builds the result and finishes. is_video is always written. video_info is added for video
     * media, and audio_info for audio media or for video with audio checked. A bitrate or frame
     * rate failing validation shows a hint toast and returns, leaving the screen open with the
     * RESULT_CANCELED set in onCreate.
     */
    private void returnResult() {
        JSONObject result = new JSONObject();
        JSONObject videoInfo;
        JSONObject audioInfo;

        try {
            // Tells the receiver whether to expect video_info.
            result.put("is_video", mediaType == AVConfigActivity.MEDIA_TYPE_VIDEO);

            if (mediaType == AVConfigActivity.MEDIA_TYPE_VIDEO) {
                final String format = (String) videoFormatSpinner.getSelectedItem();
                final String vc = MediaParamFormatter.VideoCodecTables.toCodecId((String) videoCodecSpinner.getSelectedItem());
                final boolean hasAudio = audioEnabledCheck.isChecked();

                final String scale;
                final String frameSize = (String) frameSizeSpinner.getSelectedItem();

                // Frame size mapping: no change becomes "N/A", the avc_current label uses the
                // original size's first token in lowercase, and anything else keeps its first
                // token, so "1280x720 (HD)" gives "1280x720".
                if (getString(R.string.avc_no_change).equalsIgnoreCase(frameSize)) {
                    scale = "N/A";
                } else if (getString(R.string.avc_current).equalsIgnoreCase(frameSize)) {
                    // Lowercasing matches the lowercase "%dx%d" format of the derived sizes.
                    scale = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE").toLowerCase().split(" ")[0].trim();
                } else {
                    scale = frameSize.split(" ")[0].trim();
                }

                // The bitrate must be an integer in [5, 50000]. Empty or non-numeric text throws
                // NumberFormatException and gets the same toast as an out-of-range value.
                String vb = videoBitrateEdit.getText().toString().trim();

                try {
                    final int bitrate = Integer.parseInt(vb);
                    // Same bounds as the clamp in computeVideoBitrate.
                    if (bitrate < 5 || bitrate > 50000) {

                        showToast(getString(R.string.avc_video_bitrate_hint, 5, 50000));
                        return;
                    }
                } catch (NumberFormatException ignore) {
                    showToast(getString(R.string.avc_video_bitrate_hint, 5, 50000));
                    return;
                }
                // Adds the kilo suffix, so "1200" is sent as "1200k".
                vb = String.format(Locale.US, "%sk", vb);

                String vfps = videoFrameRateEdit.getText().toString().trim();

                try {
                    final float fps = Float.parseFloat(vfps);
                    // The frame rate must be within 1 to 30 inclusive. It is sent as the trimmed
                    // text typed, not as the parsed float.
                    if (fps < 1.0F || fps > 30.0F) {

                        showToast(getString(R.string.avc_frame_rate_hint,
                                MediaParamFormatter.MIN_FPS_TEXT, MediaParamFormatter.MAX_FPS_TEXT));
                        return;
                    }
                } catch (NumberFormatException ignore) {
                    showToast(getString(R.string.avc_frame_rate_hint,
                            MediaParamFormatter.MIN_FPS_TEXT, MediaParamFormatter.MAX_FPS_TEXT));
                    return;
                }
                String rotation = (String) videoRotationSpinner.getSelectedItem();
                // No change becomes "N/A"; otherwise the first token loses its degree sign, so a
                // label starting "90°" gives "90".
                rotation = getString(R.string.avc_no_change).equals(rotation) ? "N/A" : rotation.split(" ")[0].replace("°", "").trim();

                videoInfo = new JSONObject();

                videoInfo.put("format", format);
                videoInfo.put("codec", vc);
                videoInfo.put("has_audio", hasAudio);
                videoInfo.put("bitrate", vb);
                videoInfo.put("frame_rate", vfps);
                videoInfo.put("rotation", rotation);
                videoInfo.put("scale", scale);

                result.put("video_info", videoInfo);
            }

            // Unchecked audio in a video leaves audio_info out entirely.
            if (mediaType == AVConfigActivity.MEDIA_TYPE_AUDIO ||
                    (mediaType == AVConfigActivity.MEDIA_TYPE_VIDEO && audioEnabledCheck.isChecked())) {

                final String codec = (String) audioCodecSpinner.getSelectedItem();
                // Lossless codecs report bit depth; lossy ones report a bitrate or quality
                // together with a mode.
                final boolean isLossless = MediaParamFormatter.AudioCodecTables.isLossless(codec);
                final String ac = MediaParamFormatter.AudioCodecTables.codecNameFor(codec);

                final String sampleRate;
                final String sr = (String) sampleRateSpinner.getSelectedItem();
                // No change becomes "N/A"; otherwise the first token is kept, so "44100 Hz" would
                // give "44100".
                if (getString(R.string.avc_no_change).equals(sr)) {
                    sampleRate = "N/A";
                } else {
                    sampleRate = sr.split(" ")[0].trim();
                }

                final int channelCount;
                final String channels = (String) audioChannelsSpinner.getSelectedItem();
                // Only the exact strings "mono" and "stereo" map to 1 and 2; no change or any
                // other entry gives -1.
                if ("mono".equals(channels)) {
                    channelCount = 1;
                } else if ("stereo".equals(channels)) {
                    channelCount = 2;
                } else {
                    channelCount = -1;
                }

                audioInfo = new JSONObject();

                audioInfo.put("is_lossless", isLossless);
                audioInfo.put("codec", ac);
                audioInfo.put("format", codec);

                // Exactly one of bit_depth, quality or bitrate is written, chosen by the branches
                // below.
                final String key;
                final String value;

                // bit_depth takes the first token or "N/A". The quality and bitrate keys below
                // also use "N/A" for no change.
                if (isLossless) {
                    key = "bit_depth";
                    final String bd = bitDepthSpinner.getSelectedItem().toString().trim();
                    if (getString(R.string.avc_no_change).equalsIgnoreCase(bd)) {
                        value = "N/A";
                    } else {
                        value = bd.split(" ")[0].trim();
                    }
                } else {
                    // Quality values keep only their first token; bitrate_mode is written as "VBR"
                    // or "CBR".
                    if (bitrateModeGroup.getCheckedRadioButtonId() == R.id.vbr_mode_radio) {
                        key = "quality";
                        String bit = (String) audioBitrateSpinner.getSelectedItem();
                        if (getString(R.string.avc_no_change).equals(bit)) {
                            value = "N/A";
                        } else {
                            value = bit.split(" ")[0];
                        }

                        audioInfo.put("bitrate_mode", "vbr".toUpperCase());
                    } else {
                        key = "bitrate";
                        String bit = (String) audioBitrateSpinner.getSelectedItem();
                        if (getString(R.string.avc_no_change).equals(bit)) {
                            value = "N/A";
                        } else {
                            // Spaces are removed and "kbps" becomes "k", so "128 kbps" gives
                            // "128k".
                            value = bit.replace(" ", "").replace("kbps", "k");
                        }

                        audioInfo.put("bitrate_mode", "cbr".toUpperCase());
                    }
                }

                audioInfo.put(key, value);
                audioInfo.put("sample_rate", sampleRate);
                audioInfo.put("channels", channelCount);

                result.put("audio_info", audioInfo);
            }
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Intent intent = new Intent();

        // The whole JSON text travels as the intent's data Uri, so the receiver reads it back from
        // getData().toString() and parses it.
        intent.setData(Uri.parse(result.toString()));

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Suggests a bitrate for the current codec, frame size and frame rate. h.263 keeps whatever
     * bitrate is in the field.
     */
    private void updateVideoBitrate() {
        final String codec = (String) videoCodecSpinner.getSelectedItem();

        // Same h.263 rule as the frame rate watcher.
        if (!TextUtils.isEmpty(codec) && codec.equalsIgnoreCase("h.263"))
            return;

        int target = computeVideoBitrate();

        if (target > 0) {
            videoBitrateEdit.setText(String.valueOf(target));
        }
    }

    /**
     * Looks up the video views and wires the listeners that chain format to codec, codec to frame
     * sizes, and frame size or frame rate to the bitrate.
     */
    private void bindVideoViews() {
        videoSettings = findViewById(R.id.video_settings);

        videoFormatSpinner = findViewById(R.id.video_format_spinner);
        videoFormatValue = findViewById(R.id.txt_video_format_value);

        videoCodecSpinner = findViewById(R.id.video_codec_spinner);
        frameSizeSpinner = findViewById(R.id.frame_size_spinner);

        videoFrameRateEdit = findViewById(R.id.video_frame_rate_edit);

        videoRotationSpinner = findViewById(R.id.video_rotation_spinner);

        videoBitrateEdit = findViewById(R.id.video_bitrate_edit);

        // Frame rate edits recompute the suggested bitrate as the user types.
        videoFrameRateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String value = charSequence.toString();

                // Clearing the frame rate clears the bitrate too, since no bitrate can be derived.
                if (TextUtils.isEmpty(value)) {
                    videoBitrateEdit.setText(null);
                    return;
                }

                try {
                    float fps = Float.parseFloat(value);

                    // An out-of-range or unparseable fps is replaced with MAX_FPS_TEXT. That
                    // setText runs this watcher again with the new text.
                    if (fps < 1.0F || fps > 30.0F) {

                        videoFrameRateEdit.setText(MediaParamFormatter.MAX_FPS_TEXT);
                        return;
                    }

                    // As in updateVideoBitrate, h.263 bitrates are not suggested.
                    final String codec = (String) videoCodecSpinner.getSelectedItem();

                    if (!TextUtils.isEmpty(codec) && codec.equalsIgnoreCase("h.263"))
                        return;

                    int target = computeVideoBitrate();

                    if (target > 0) {
                        videoBitrateEdit.setText(String.valueOf(target));
                    }
                } catch (NumberFormatException ignore) {
                    videoFrameRateEdit.setText(MediaParamFormatter.MAX_FPS_TEXT);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A new format rebuilds codecs, frame sizes and audio codecs.
        videoFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onVideoFormatChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A new frame size changes the pixel count, so the bitrate is recomputed.
        frameSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateVideoBitrate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A new codec rebuilds frame sizes, rotations and audio codecs.
        videoCodecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateVideoOptions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The read-only format label is used only for video media whose format may not change.
        if (mediaType == AVConfigActivity.MEDIA_TYPE_VIDEO && !formatEditable) {
            videoFormatSpinner.setVisibility(View.GONE);
            videoFormatValue.setVisibility(View.VISIBLE);
        } else {
            videoFormatSpinner.setVisibility(View.VISIBLE);
            videoFormatValue.setVisibility(View.GONE);
        }

        // The other video controls are always editable here, and their read-only labels are hidden
        // below.
        videoCodecSpinner.setVisibility(View.VISIBLE);
        frameSizeSpinner.setVisibility(View.VISIBLE);

        findViewById(R.id.video_bitrate_config).setVisibility(View.VISIBLE);
        findViewById(R.id.frame_rate_settings).setVisibility(View.VISIBLE);
        videoRotationSpinner.setVisibility(View.VISIBLE);

        findViewById(R.id.txt_video_codec_value).setVisibility(View.GONE);
        findViewById(R.id.txt_frame_size_value).setVisibility(View.GONE);
        findViewById(R.id.txt_video_bitrate_value).setVisibility(View.GONE);
        findViewById(R.id.txt_video_frame_rate_value).setVisibility(View.GONE);
        findViewById(R.id.txt_video_rotation_value).setVisibility(View.GONE);
    }

    /*
     * Refreshes bitrate / bit depth, sample rate and channel options for the selected audio codec.
     */
    private void updateAudioOptions() {
        // The codec's lossless flag decides whether bit depth or bitrate settings are shown.
        final String codec = (String) audioCodecSpinner.getSelectedItem();

        audioCodecValue.setText(codec);

        // Lossless codecs hide the lossy bitrate settings and list bit depths instead.
        if (MediaParamFormatter.AudioCodecTables.isLossless(codec)) {
            lossyBitrateSettings.setVisibility(View.GONE);
            bitDepthContainer.setVisibility(View.VISIBLE);

            // No change is prepended, so index 0 maps to "N/A" in returnResult.
            List<String> bitDepths = MediaParamFormatter.AudioCodecTables.bitDepthsFor(codec);
            if (bitDepths == null) bitDepths = new ArrayList<>();
            bitDepths.add(0, getString(R.string.avc_no_change));

            bitDepthSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1,
                    bitDepths));
            bitDepthSpinner.setSelection(0);
        } else {
            lossyBitrateSettings.setVisibility(View.VISIBLE);
            bitDepthContainer.setVisibility(View.GONE);

            List<String> bitrateModes = MediaParamFormatter.AudioCodecTables.bitrateModesFor(codec);
            // ARG_BITRATE_MODE restores VBR only when the codec lists "vbr". "VBR" qualifies after
            // lowercasing; any other value leaves CBR.
            String currMode = getIntent().getStringExtra("ARG_BITRATE_MODE");

            // CBR is the default mode.
            int modeId = cbrModeRadio.getId();
            if (!TextUtils.isEmpty(currMode) && bitrateModes.contains(currMode.toLowerCase().trim())
                    && "vbr".equalsIgnoreCase(currMode)) {
                modeId = vbrModeRadio.getId();
            }

            // The VBR option is hidden for codecs whose modes do not include "vbr".
            if (bitrateModes != null && bitrateModes.contains("vbr")) {
                vbrModeRadio.setVisibility(View.VISIBLE);
            } else {
                vbrModeRadio.setVisibility(View.GONE);
            }

            // Checking an already checked button fires no listener, so refresh directly
            if (modeId == bitrateModeGroup.getCheckedRadioButtonId()) {
                updateBitrateOptions();
            } else {
                bitrateModeGroup.check(modeId);
            }
        }

        // Sample rates and channels are listed for both lossless and lossy codecs, each starting
        // with no change.
        List<String> sampleRates = MediaParamFormatter.AudioCodecTables.sampleRatesFor(codec);
        if (sampleRates == null) sampleRates = new ArrayList<>();
        sampleRates.add(0, getString(R.string.avc_no_change));

        sampleRateSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1,
                sampleRates));
        sampleRateSpinner.setSelection(0);

        // returnResult reads these entries as "mono", "stereo" or something else.
        List<String> channels = MediaParamFormatter.AudioCodecTables.channelsFor(codec);
        if (channels == null) channels = new ArrayList<>();
        channels.add(0, getString(R.string.avc_no_change));

        audioChannelsSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1,
                channels));
        audioChannelsSpinner.setSelection(0);
    }

    /*
     * This method is called when different video codec is selected, in this way it'll update
     * Video Frame Size
     * Video Rotation
     * Audio Codec
     */
    private void updateVideoOptions() {
        // Codec comparison is case-insensitive, matching the other h.263 checks.
        final String codec = (String) videoCodecSpinner.getSelectedItem();

        // Frame sizes are rebuilt for the new codec, and index 0 (no change) is selected.
        List<String> frameSizes = buildFrameSizeOptions(codec);
        if (frameSizes == null) frameSizes = new ArrayList<>();

        frameSizeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1,
                frameSizes));
        frameSizeSpinner.setSelection(0);

        List<String> rotations;

        // h.263 offers only 0° and 180° and no no change entry, so its default result is rotation
        // "0" rather than "N/A".
        if ("h.263".equalsIgnoreCase(codec)) {
            rotations = new ArrayList<>(Arrays.asList(
                    MediaParamFormatter.formatRotation(this, 0) + " (" + getString(R.string.avc_no_rotation) + ")",
                    MediaParamFormatter.formatRotation(this, 180)));
        } else {
            rotations = new ArrayList<>(Arrays.asList(
                    getString(R.string.avc_no_change),
                    MediaParamFormatter.formatRotation(this, 0) + " (" + getString(R.string.avc_no_rotation) + ")",
                    MediaParamFormatter.formatRotation(this, 90),
                    MediaParamFormatter.formatRotation(this, 180),
                    MediaParamFormatter.formatRotation(this, 270)
            ));
        }

        videoRotationSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1,
                rotations));
        videoRotationSpinner.setSelection(0);

        // Audio codecs depend on the video codec, so they are reloaded last.
        loadAudioCodecs();
    }


    /**
     * Returns video bitrate for target frame size & frame rate
     */
    private int computeVideoBitrate() {
        // Estimates a bitrate from ARG_VIDEO_MAIN_BITRATE scaled by frame rate and frame size. The
        // estimate is clamped to [5, 50000]. It returns 0 after clearing the bitrate field when no
        // frame rate is entered, and 1000 when any input fails to parse or the scaling throws.
        int min = 5;
        int max = 50000;

        // The main bitrate and the original size and frame rate are the reference values the
        // scaling starts from.
        final String mainBitrate = getIntent().getStringExtra("ARG_VIDEO_MAIN_BITRATE");

        final String refSize = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE");
        final String refFps = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_RATE");

        final String selectedFrameSize = (String) frameSizeSpinner.getSelectedItem();
        final String selectedFrameRate = videoFrameRateEdit.getText().toString().trim();

        // Returning 0 tells the callers not to write a bitrate.
        if (TextUtils.isEmpty(selectedFrameRate)) {
            videoBitrateEdit.setText(null);
            return 0;
        }

        String frameSize;
        // For no change, the passed ARG_VIDEO_FRAME_SIZE is resolved for the selected codec and
        // used as the target size.
        if (getString(R.string.avc_no_change).equalsIgnoreCase(selectedFrameSize)) {
            frameSize = MediaParamFormatter.resolveFrameSize(getIntent().getStringExtra("ARG_VIDEO_FRAME_SIZE"),
                    (String) videoCodecSpinner.getSelectedItem());
        } else {
            frameSize = selectedFrameSize;
        }

        // Logs the raw inputs used for the estimate.
        Log.i("VideoBitrate::", mainBitrate + ", " + refSize + ", " + refFps + ", " + frameSize + ", " + selectedFrameRate);

        final float mainBitrateF;
        final float refFpsF;
        final float targetFpsF;

        try {
            mainBitrateF = Float.parseFloat(mainBitrate);
            refFpsF = Float.parseFloat(refFps);
            targetFpsF = Float.parseFloat(selectedFrameRate);

            // The main bitrate is divided by 1.1 first, so a main bitrate of 2200 is scaled from
            // 2000.
            final int res = MediaParamFormatter.scaleBitrate(mainBitrateF / 1.1f,
                    refFpsF, targetFpsF, refSize, frameSize);

            Log.i("VideoBitrate::", res + "");

            // Clamps the estimate to [5, 50000], the same range returnResult accepts. For example,
            // 3 becomes 5, 60000 becomes 50000 and 1200 stays 1200.
            if (res < min) min = min;
            else if (res > max) min = max;
            else min = res;
        } catch (Throwable ignore) {
            // Missing extras make parseFloat throw, which lands here, as does anything thrown by
            // scaleBitrate.
            min = 1000;
        }

        return min;
    }

    /**
     * Sets up the screen. It reads the flags, wires Done and Cancel, binds the views, then fills
     * either the video and audio sections or the audio section alone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.avc_media_config);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Any exit without Done, including back, reports cancellation.
        setResult(RESULT_CANCELED);

        final Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Missing extras default to an editable format.
            formatEditable = bundle.getBoolean("ARG_FORMAT_EDITABLE", true);
            // With no extra, mediaType is 0. Anything other than MEDIA_TYPE_VIDEO takes the
            // audio-only path below.
            mediaType = bundle.getInt("ARG_MEDIA_TYPE");
            // Defaults to true when the extra is absent.
            videoCanHaveAudio = bundle.getBoolean("ARG_VIDEO_Can_HAS_AUDIO", true);
        }

        findViewById(R.id.done_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnResult();
            }
        });

        findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Video views are bound first because loadAudioCodecs reads the video spinners for video
        // media.
        bindVideoViews();
        bindAudioViews();

        // The edit action and its divider are hidden on this screen.
        findViewById(R.id.edit_action).setVisibility(View.GONE);
        findViewById(R.id.edit_divider).setVisibility(View.GONE);

        // Video media fills the video section first, so loadAudioCodecs can read the selected
        // container and codec.
        if (mediaType == AVConfigActivity.MEDIA_TYPE_VIDEO) {
            setToolbarTitle(getString(R.string.avc_edit_video_settings_title));
            audioSettings.setVisibility(getIntent().getBooleanExtra("ARG_VIDEO_HAS_AUDIO", true) ? View.VISIBLE : View.GONE);
            // populateVideoSettings already reaches loadAudioCodecs through updateVideoOptions;
            // the call after it loads the audio codecs once more.
            populateVideoSettings();
            loadAudioCodecs();
        } else {
            setToolbarTitle(getString(R.string.avc_edit_audio_settings_title));
            // Audio media shows only the audio section, with the full audio format list.
            loadAudioCodecs();
            audioSettings.setVisibility(View.VISIBLE);
            videoSettings.setVisibility(View.GONE);
        }
    }


    /**
     * The toolbar up arrow finishes the screen with the RESULT_CANCELED already set.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
