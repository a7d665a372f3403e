package com.galvolix.audioconvertes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvolix.audioconvertes.R;
import com.galvolix.audioconvertes.util.ScreenScaler;
import com.galvolix.audioconvertes.util.ThrottledClickListener;
import com.galvolix.audiovideoconfig.AVConfigActivity;
import com.galvolix.audiovideoconfig.MediaParamFormatter;

/**
 * The app's start: the source file, the output format and settings, and the convert button.
 */
public class MainActivity extends ToolbarActivity {
    TextView mTVAudioPath;
    TextView mBtnConvert;
    RadioGroup mFirstGroupCodecs;
    RadioGroup mSecondGroupCodecs;
    ImageView mAudioArt;
    FrameLayout mBtnPlay;
    ImageView mPlayIcon;
    Button mChangeOutSettings;

    private Unbinder unbinder;
    String format = "mp3";
    // The output settings (ARG_* keys of the settings screens) for the chosen format.
    Map<String, String> params = MediaParamFormatter.fillDefaultAudioParams(format, null);

    static final int REQ_SETTINGS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        ScreenScaler.init(this);
        ScreenScaler.scaleViewTree(findViewById(android.R.id.content));

        // The two groups make one choice: checking a format in one clears the other.
        RadioGroup.OnCheckedChangeListener onFormatChanged = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == -1) return;
                (group == mFirstGroupCodecs ? mSecondGroupCodecs : mFirstGroupCodecs).clearCheck();
                format = ((RadioButton) group.findViewById(checkedId)).getText().toString();
                params = MediaParamFormatter.fillDefaultAudioParams(format, null);
            }
        };
        mFirstGroupCodecs.setOnCheckedChangeListener(onFormatChanged);
        mSecondGroupCodecs.setOnCheckedChangeListener(onFormatChanged);

        ThrottledClickListener onClick = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                switch (view.getId()) {
                    case R.id.change_settings_btn:
                        // 2 is audio in the settings screens' numbering; the format is chosen here.
                        AVConfigActivity.start(MainActivity.this, 2, params, false, REQ_SETTINGS);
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
        if (requestCode == REQ_SETTINGS && resultCode == RESULT_OK && data != null) {
            Map<String, String> result = MediaParamFormatter.parseMediaInfoOrNull(data.getDataString());
            if (result != null) params = result;
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
