/*
 * Lets the user pick one audio or video file through another app instead of a media list. Tapping
 * the select area launches a chooser for an intent from MediaTypes.createGetContentIntent,
 * filtered by MIME type, falling back to ACTION_PICK on the matching media store. onActivityResult
 * turns the returned Uri into a file path, checks that the file exists, and hands the path on or
 * shows a toast. The media type comes from the ARG_MEDIA_TYPE argument read in onCreate and
 * decides mimeType in onCreateView, so newInstance is the way to build it. In audio mode,
 * notifyMediaSelected shows a note instead of forwarding files MediaTypes does not classify as
 * type 2.
 */
package com.galvolix.mediapicker.view.browser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.media.util.core.MediaTypes;

import java.io.File;

public class BrowseFragment extends BaseMediaFragment {

    FrameLayout selectFileView;
    private String mimeType;
    private int mediaType;

    /**
     * Stores the media type in the arguments, so it is read back in onCreate, also after the
     * fragment is recreated.
     */
    public static BrowseFragment newInstance(int mediaType) {
        BrowseFragment browseFragment = new BrowseFragment();

        Bundle args = new Bundle();
        args.putInt("ARG_MEDIA_TYPE", mediaType);
        browseFragment.setArguments(args);

        return browseFragment;
    }

    private void showToast(int msgId) {
        // A short toast centered on screen, built with the application context.
        Toast toast = Toast.makeText(getActivity().getApplicationContext(), msgId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void browseForFile() {
        Intent intent = MediaTypes.createGetContentIntent();
        intent.setType(mimeType);

        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.mpick_pick_file));

        try {
            // Request code 100 is the one onActivityResult checks for.
            startActivityForResult(chooserIntent, 100);

        } catch (android.content.ActivityNotFoundException e) {
            // Used only when nothing can handle the chooser; it picks from the external video
            // store for video and the external audio store otherwise.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, (mediaType == MediaPickActivity.MEDIA_TYPE_VIDEO) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            try {
                startActivityForResult(pickIntent, 100);

            } catch (android.content.ActivityNotFoundException ex) {
                // No app can handle the pick request
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mpick_fragment_browse, container, false);

        selectFileView = view.findViewById(R.id.select_file);

        String mediaName;

        // Any type other than video or audio, including the -1 of a missing argument, throws when
        // the view is created.
        switch (mediaType) {
            case MediaPickActivity.MEDIA_TYPE_VIDEO:
                mimeType = "video/*";
                mediaName = getString(R.string.mpick_browser_video);
                break;
            case MediaPickActivity.MEDIA_TYPE_AUDIO:
                // Audio accepts every MIME type here; notifyMediaSelected screens the chosen file
                // afterwards.
                mimeType = "*/*";
                mediaName = getString(R.string.mpick_browser_audio);
                break;

            default:
                throw new IllegalArgumentException(mediaType + " is unknown data type");
        }

        TextView browsingHintView = view.findViewById(R.id.browsing_hint);
        browsingHintView.setText(getString((R.string.mpick_open_browse_hint), mediaName.toLowerCase()));

        selectFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseForFile();
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == 100) {
            // A cancelled pick or a result without data does nothing and shows no toast.
            if ((resultCode == Activity.RESULT_OK) && (result.getData() != null)) {
                Uri uri = result.getData();

                String mediaPath = MediaTypes.getPath(getActivity(), uri);
                int messageResId;

                // A path that cannot be resolved gets the invalid-path toast, and a resolved path
                // to a missing file gets the not-found toast.
                if (!TextUtils.isEmpty(mediaPath)) {
                    File file = new File(mediaPath);
                    if (file.exists()) {
                        // Returning here skips the toast for a valid pick.
                        notifyMediaSelected(mediaPath);
                        return;
                    } else {
                        messageResId = R.string.mpick_file_not_found;
                    }

                } else {
                    messageResId = R.string.mpick_invalid_path;
                }

                showToast(messageResId);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires arguments to be set; a missing key yields -1, which onCreateView rejects.
        mediaType = args.getInt("ARG_MEDIA_TYPE", -1);
    }

    @Override
    public void notifyMediaSelected(String... sources) {
        // Only the first path is checked, so audio mode needs at least one. Example: an audio pick
        // of a file whose extension is non-empty and whose MediaTypes type is not 2 shows the note
        // and is not forwarded; a file with no extension passes through.
        if (mediaType == MediaPickActivity.MEDIA_TYPE_AUDIO && MediaTypes.getMediaType(sources[0]) != 2
                && !(TextUtils.isEmpty(MediaTypes.getExtension(sources[0])))) {
            new AlertDialog.Builder(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth).setTitle(getString(R.string.mpick_note))
                    .setMessage(getString(R.string.mpick_invalid_audio_type_message)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setCancelable(true).create().show();
            return;
        }

        super.notifyMediaSelected(sources);
    }

    @Override
    public boolean isLayoutToggleSupported() {
        return false;
    }
}
