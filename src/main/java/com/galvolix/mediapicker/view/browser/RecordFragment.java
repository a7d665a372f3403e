/*
 * Shows a single tap target that hands recording off to an external app, recording audio or video
 * depending on the media type given at construction, and reports the recorded file's path.
 * newInstance stores the type in the arguments, and onCreate reads it back before onCreateView
 * uses it to choose the hint, the icon and the click action. The recorder's answer arrives in
 * onActivityResult, which turns the returned Uri into a file path and passes any non-empty path to
 * notifyMediaSelected.
 */
package com.galvolix.mediapicker.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.media.util.core.MediaTypes;

public class RecordFragment extends BaseMediaFragment {

    /**
     * Stays -1 when no argument was supplied; since only the audio constant selects audio, -1
     * falls through to video capture.
     */
    private int mediaType = -1;

    /**
     * Use this factory rather than the constructor so the type survives fragment re-creation
     * through the arguments Bundle.
     */
    public static RecordFragment newInstance(int mediaType) {
        RecordFragment fragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_MEDIA_TYPE", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * resolveActivity returns null when no installed app handles video capture, and then the tap
     * does nothing; request code 120 lets onActivityResult recognise the reply.
     */
    private void captureVideo() {
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(captureIntent, getString(R.string.mpick_capture_share_title)), 120);
        }
    }

    /**
     * Same as captureVideo, but for the sound-recorder action, with request code 121.
     */
    private void startAudioRecord() {
        Intent captureIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(captureIntent, getString(R.string.mpick_capture_share_title)), 121);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hint, the icon and the click action below all depend on mediaType, which onCreate
        // has already read.
        View rootView = inflater.inflate(R.layout.mpick_fragment_record, container, false);
        FrameLayout recordView = rootView.findViewById(R.id.record);
        TextView hint = rootView.findViewById(R.id.record_hint);
        ImageView icon = rootView.findViewById(R.id.record_icon);
        // Media type 1 is audio; anything else records video
        hint.setText(getString(mediaType == MediaPickActivity.MEDIA_TYPE_AUDIO ?
                R.string.mpick_audio_record_hint : R.string.mpick_capture_video_hint));
        icon.setImageResource(
                mediaType == MediaPickActivity.MEDIA_TYPE_AUDIO ? R.drawable.existed_mic_icon : R.drawable.existed_cam_icon);

        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaType == MediaPickActivity.MEDIA_TYPE_AUDIO) {
                    startAudioRecord();
                } else {
                    captureVideo();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled recording or an empty result Intent is ignored, so nothing is reported.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == 120 || requestCode == 121) {
            // MediaTypes.getPath resolves the content Uri returned by the recorder; an empty or
            // null result is dropped rather than reported.
            String path = MediaTypes.getPath(getActivity(), data.getData());
            if (!TextUtils.isEmpty(path)) {
                notifyMediaSelected(path);
            }
        }
    }

    /**
     * Runs before onCreateView, so mediaType is set before the views are configured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mediaType = args.getInt("ARG_MEDIA_TYPE", -1);
        }
    }

    @Override
    public boolean isLayoutToggleSupported() {
        return false;
    }
}
