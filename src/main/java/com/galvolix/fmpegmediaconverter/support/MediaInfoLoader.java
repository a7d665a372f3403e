/*
 * Probes one or more media paths with FfmpegManager on a background thread while a non-cancelable
 * progress dialog blocks the activity. Results reach the Callback on the main thread through a
 * Handler. Paths with no audio or video stream, or with a non-positive duration, are left out, and
 * any throwable turns the whole run into a single onFailure.
 */
package com.galvolix.fmpegmediaconverter.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegManager;
import com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class MediaInfoLoader {

    public interface Callback {

        void onSuccess(MediaInfo... info);

        void onFailure();
    }

    public static void fetchInfo(final Activity activity, final Callback callback, final String... paths) {
        if (activity == null) {
            throw new IllegalArgumentException("activity should not be null");
        }

        // Both argument checks throw synchronously, before any dialog or thread is created.
        if (paths == null || paths.length == 0) {
            throw new IllegalArgumentException("paths should not be null or empty");
        }

        final Handler handler = new Handler(Looper.getMainLooper());

        final ProgressDialog pd = new ProgressDialog(activity);
        // The singular message is used for one path and the plural one for more.
        pd.setMessage(activity.getString(paths.length == 1 ? R.string.fmc_getting_file_info : R.string.fmc_getting_files_info));
        // The dialog is not cancelable, so it stays up until the worker dismisses it.
        pd.setCancelable(false);
        pd.setTitle(null);

        if (!activity.isFinishing() && !pd.isShowing()) {
            pd.show();
        }

        final List<MediaInfo> infos = new ArrayList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FfmpegManager manager = FfmpegManager.getInstance(activity);

                    for (String path : paths) {

                        MediaInfo info = new MediaInfo(path);
                        info = manager.probe(info);
                        // For example, given an image, an audio file reporting 0 ms and a 5000 ms
                        // video, only the video entry is kept.
                        if ((info.hasVideo() || info.hasAudio()) && info.durationMs > 0) {
                            infos.add(info);
                        }
                    }

                    // Callers always receive at least one entry
                    if (infos.isEmpty()) {
                        infos.add(new MediaInfo(""));
                    }

                    // The callback runs on the main looper so it can touch views. The list is read
                    // there only after the worker has finished adding to it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(infos.toArray(new MediaInfo[infos.size()]));
                            }
                        }
                    });

                } catch (Throwable e) {
                    // Any throwable, from getInstance or from any single probe, drops the entries
                    // gathered so far and reports only onFailure.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                } finally {
                    // Dismissal happens from the worker thread on both success and failure, and is
                    // skipped once the activity is finishing.
                    if (!activity.isFinishing()) {
                        pd.dismiss();
                    }
                }
            }
        }).start();
    }
}
