/*
 * Lets the user pick an audio file, choose an output format and its settings, and start an ffmpeg
 * conversion of that file. Tapping the path opens the picker, and so do play and convert while no
 * source is set. The picked paths go to MediaInfoLoader, whose onSuccess or onFailure callback
 * sets the source or shows an error. The settings screen sends back a map that replaces params.
 * Convert opens the export dialog, and its onExport builds the command from format, params and the
 * dialog's answers, then starts ConverterActivity. The fields format, params and source hold the
 * state these steps share; picking a format resets params to that format's defaults.
 */
package com.galvolix.audioconvertes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvolix.audioconvertes.R;
import com.galvolix.audioconvertes.model.MediaFile;
import com.galvolix.audioconvertes.util.ScreenScaler;
import com.galvolix.audioconvertes.util.ThrottledClickListener;
import com.galvolix.audiovideoconfig.AVConfigActivity;
import com.galvolix.audiovideoconfig.MediaParamFormatter;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo;
import com.galvolix.fmpegmediaconverter.support.MediaInfoLoader;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.musicplayerdialog.PlayerDialogFragment;
import com.galvolix.savefiledialog.ExportFileDialog;
import com.galvolix.savefiledialog.ExportFileInfo;

/**
 * The app's start: the source file, the output format and settings, and the convert button.
 */
public class MainActivity extends ToolbarActivity implements MediaInfoLoader.Callback, ExportFileDialog.OnExportListener {
    TextView mTVAudioPath;
    TextView mBtnConvert;
    RadioGroup mFirstGroupCodecs;
    RadioGroup mSecondGroupCodecs;
    ImageView mAudioArt;
    FrameLayout mBtnPlay;
    ImageView mPlayIcon;
    Button mChangeOutSettings;

    private Unbinder unbinder;
    /**
     * The output extension and the key for default settings; it is replaced by the label text of
     * whichever format button is checked.
     */
    String format = "mp3";
    // The output settings (ARG_* keys of the settings screens) for the chosen format.
    Map<String, String> params = MediaParamFormatter.fillDefaultAudioParams(format, null);
    /**
     * Null until a picked file loads as audio with a positive duration; the click handler sends
     * play and convert to the picker while it is null.
     */
    MediaFile source;

    /**
     * These request codes tell onActivityResult whether the picker or the settings screen
     * answered.
     */
    static final int REQ_PICK = 1;
    static final int REQ_SETTINGS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The unbinder is kept so onDestroy can release the binding.
        unbinder = ButterKnife.bind(this);
        ScreenScaler.init(this);
        // This runs after setContentView, so the whole content tree exists to be scaled.
        ScreenScaler.scaleViewTree(findViewById(android.R.id.content));

        // The two groups make one choice: checking a format in one clears the other.
        RadioGroup.OnCheckedChangeListener onFormatChanged = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck() on the other row reports its old button once more, now unchecked.
                if (checkedId == View.NO_ID || !((RadioButton) group.findViewById(checkedId)).isChecked()) return;
                (group == mFirstGroupCodecs ? mSecondGroupCodecs : mFirstGroupCodecs).clearCheck();
                // The button's label is used as the format itself; for example, a button labelled
                // "flac" makes the export name end in ".flac".
                format = ((RadioButton) group.findViewById(checkedId)).getText().toString();
                // Any settings brought back from the settings screen are dropped here in favour of
                // the new format's defaults.
                params = MediaParamFormatter.fillDefaultAudioParams(format, null);
            }
        };
        mFirstGroupCodecs.setOnCheckedChangeListener(onFormatChanged);
        mSecondGroupCodecs.setOnCheckedChangeListener(onFormatChanged);

        ThrottledClickListener onClick = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Playing or converting needs a source: without one the picker opens.
                if (view.getId() == R.id.tv_audio_path || (source == null && view.getId() != R.id.change_settings_btn)) {
                    // Opens the picker for a single audio file; the answer arrives in
                    // onActivityResult under REQ_PICK.
                    startActivityForResult(MediaPickActivity.createIntent(MainActivity.this,
                            MediaPickActivity.MEDIA_TYPE_AUDIO, false), REQ_PICK);
                    return;
                }
                switch (view.getId()) {
                    case R.id.play:
                        // Here source is non-null, because the null case returned above for every
                        // button except the settings one.
                        PlayerDialogFragment.showPlayerForPath(MainActivity.this, source.getPath());
                        break;
                    case R.id.change_settings_btn:
                        // The format is chosen here.
                        AVConfigActivity.start(MainActivity.this, AVConfigActivity.MEDIA_TYPE_AUDIO, params, false, REQ_SETTINGS);
                        break;
                    case R.id.btn_convert:
                        // The dialog proposes the public Music folder, the source's name and the
                        // current format as extension, and reports the user's choice to onExport.
                        ExportFileDialog.showExportDialog(getFragmentManager(),
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath(),
                                "audio", source.getName(), "." + format, 0, MainActivity.this);
                        break;
                }
            }
        };
        mTVAudioPath.setOnClickListener(onClick);
        mBtnPlay.setOnClickListener(onClick);
        mChangeOutSettings.setOnClickListener(onClick);
        mBtnConvert.setOnClickListener(onClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer changes nothing, so the current source and params stay as
        // they were.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQ_PICK) {
            // onSuccess looks only at the first MediaInfo it receives.
            MediaInfoLoader.fetchInfo(this, this, data.getStringArrayExtra(MediaPickActivity.EXTRA_PATHS));
        } else if (requestCode == REQ_SETTINGS) {
            Map<String, String> result = MediaParamFormatter.parseMediaInfoOrNull(data.getDataString());
            // If the answer cannot be parsed, the previous settings are kept.
            if (result != null) params = result;
        }
    }

    @Override
    public void onSuccess(MediaInfo... info) {
        // The loader hands back an empty MediaInfo("") for a file that is not media.
        if (!info[0].hasAudio() || info[0].durationMs <= 0) {
            Toast.makeText(this, R.string.not_audio_file, Toast.LENGTH_SHORT).show();
            return;
        }
        // The source is replaced only after the audio check, so a rejected pick keeps the earlier
        // file.
        source = MediaFile.fromFfmpegInfo(this, info[0]);
        mTVAudioPath.setText(source.getName());
    }

    @Override
    public void onFailure() {
        Toast.makeText(this, R.string.file_info_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExport(ExportFileInfo out) {
        // This codec is used for every format except wav, which builds its codec name from the bit
        // depth.
        String codec = params.get("ARG_AUDIO_CODEC");
        FfmpegCommand.Builder cmd = new FfmpegCommand.Builder()
                .addOption("-i", source.getPath())
                .addFlag("-vn")
                .addOption("-c:a", "wav".equals(format) ? "pcm_s" + params.get("ARG_AUDIO_BIT_DEPTH") + "le" : codec);
        if ("flac".equals(format)) {
            // Any bit depth other than "16", for example "24", is written as 32-bit samples.
            cmd.addOption("-sample_fmt", "16".equals(params.get("ARG_AUDIO_BIT_DEPTH")) ? "s16" : "s32");
        }
        // Lossless output gets no rate option. VBR sets a quality value, and any other mode sets a
        // bitrate, so "192" becomes "-b:a 192k".
        if (!Boolean.parseBoolean(params.get("ARG_AUDIO_IS_LOOSLESS"))) {
            if ("vbr".equalsIgnoreCase(params.get("ARG_BITRATE_MODE"))) {
                cmd.addOption("-q:a", params.get("ARG_AUDIO_QUALITY"));
            } else {
                cmd.addOption("-b:a", params.get("ARG_BITRATE") + "k");
            }
        }
        cmd.addOption("-ar", params.get("ARG_AUDIO_SAMPLE_RATE"));
        // A channel value of "-1" leaves out -ac, so the source's channel count is kept.
        if (!"-1".equals(params.get("ARG_AUDIO_CHANNEL"))) {
            cmd.addOption("-ac", params.get("ARG_AUDIO_CHANNEL"));
        }
        // An empty field keeps the source's tag.
        if (!TextUtils.isEmpty(out.title)) cmd.addOption("-metadata", "title=" + out.title);
        if (!TextUtils.isEmpty(out.artist)) cmd.addOption("-metadata", "artist=" + out.artist);
        if (!TextUtils.isEmpty(out.album)) cmd.addOption("-metadata", "album=" + out.album);
        // The output path is added last, after every option.
        cmd.addValue(out.filePath);
        // The source is non-null here, since this is reached only through the convert button,
        // which opens the picker instead while no source is set.
        startActivity(ConverterActivity.createConvertIntent(this, MainActivity.class, cmd.build(), out.filePath,
                source.getDuration(), out.fileName, R.mipmap.ic_launcher, null, null));
    }

    @Override
    protected void onDestroy() {
        // The binding is released before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
