/*
 * Plays a local video file named by the launching intent's data URI in a full-screen activity,
 * with a toolbar and playback bar that slide out of view. Each onStart runs loadFromIntent, which
 * checks the file with isPlayable and then calls preparePlayback to attach listeners and set the
 * video URI. onStop records whether playback was paused and calls releasePlayer, which stores the
 * position; the next prepare seeks back to it. A file that cannot be played opens a dialog
 * offering to hand it to another app, and dismissing that dialog finishes the activity. A single
 * tap toggles the bars, and while playing they hide again 3000 ms after being shown.
 */
package com.galvolix.videoplayer.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;

import com.galvolix.videoplayer.R;
import com.galvolix.videoplayer.util.FileTypeDetector;
import com.galvolix.videoplayer.util.VideoFormatChecker;
import com.media.util.core.MediaTypes;

import java.io.File;

public class VideoPlayer extends ThemedActivity {
    private String videoPath;
    private GestureDetector gestureDetector;

    /**
     * Stays true until the first onPrepared, so the first load skips the seek to savedPosition;
     * every later prepare seeks.
     */
    private boolean firstPrepare = true;
    /**
     * Updated only when a slide animation ends, so a tap during an animation toggles from the
     * previous state.
     */
    private boolean controlsHidden;
    private AlertDialog dialog;
    /**
     * Written by releasePlayer, reset to 0 by onNewIntent and read by the prepared listener.
     */
    private int savedPosition;
    /**
     * Tracks whether FLAG_KEEP_SCREEN_ON is set, so add and clear change the window flags only
     * when the state actually changes.
     */
    private boolean keepScreenOnActive;
    private long lastBackPressTime;
    /**
     * True when the video was not playing at onStop, so the next load prepares without starting
     * playback.
     */
    private boolean pausedOnStop;

    private ProgressBar progressBar;
    private Toolbar toolbar;
    private PlaybackControls mediaController;
    private ViewGroup controllerView;

    EnhancedVideoView videoView;
    Handler handler = new Handler();

    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            hideControls(700);
        }
    };

    /**
     * The progress bar is shown only while buffering and is hidden on pause, start or buffering
     * end. A start schedules the auto-hide, a pause brings the bars back, and completion closes
     * the player.
     */
    private EnhancedVideoView.PlaybackListener videoViewCallback = new EnhancedVideoView.PlaybackListener() {
        @Override
        public void onPaused(MediaPlayer mediaPlayer) {
            progressBar.setVisibility(View.INVISIBLE);
            showControls(700);
        }

        @Override
        public void onBufferingEnd(MediaPlayer mediaPlayer) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onStarted(MediaPlayer mediaPlayer) {
            progressBar.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 3000);
        }

        @Override
        public void onCompleted(MediaPlayer mediaPlayer) {
            VideoPlayer.this.finish();
        }

        @Override
        public void onBufferingStart(MediaPlayer mediaPlayer) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStateChanged(boolean openApp) {
        }
    };

    /**
     * The position must be read before release, because it is restored from savedPosition on the
     * next prepare.
     */
    private void releasePlayer() {
        savedPosition = videoView.getCurrentPosition();
        videoView.release();
        clearKeepScreenOn();
    }

    private void toggleControls() {
        if (controlsHidden) {
            showControls(700);
        } else {
            hideControls(700);
        }
    }

    /**
     * Builds an explicit intent for this activity with a file URI and the title extra; flags is
     * not applied to the intent.
     */
    private static Intent createVideoIntent(Context context, String videoPath, String title, int flags) {
        Intent intent = new Intent(context, VideoPlayer.class).setData(Uri.fromFile(new File(videoPath)));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return intent;
    }

    private Intent createViewIntent(PackageManager packageManager, String filePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File selectedFile = new File(filePath);
        intent.setDataAndType(VideoPlayer.getFileUri(selectedFile, this), "video/*");
        // fall back to any type when no app handles video
        if (intent.resolveActivity(packageManager) == null) {
            intent.setDataAndType(VideoPlayer.getFileUri(selectedFile, this), "*/*");
        }
        intent.setFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_NEW_TASK);
        // grant read access to the shared uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return intent;
    }

    /**
     * The authority is the package name plus ".fileprovider"; a null file gives a null URI.
     */
    public static Uri getFileUri(File file, Context context) {
        if (file != null) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return null;
    }

    /**
     * Both bars move by the same toolbar_height offset. Pending auto-hide runs are dropped because
     * the bars are hidden now.
     */
    private void hideControls(long durationMs) {
        int titleBarSize = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
        int controllerSize = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
        handler.removeCallbacks(hideControlsTask);

        // Slides the toolbar up by toolbar_height and the controller down by the same amount;
        // controlsHidden turns true only when the animation ends, not when it starts.
        toolbar.animate().translationY(-titleBarSize).setDuration(durationMs).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                controlsHidden = true;
            }
        }).start();

        controllerView.animate().translationY(controllerSize).setDuration(durationMs).start();
    }

    public static void startVideo(Context context, String videoPath, String title) {
        context.startActivity(createStartIntent(context, videoPath, title));
    }

    /**
     * Listeners are attached before setVideoURI so that prepare and error callbacks for this URI
     * reach them. Returning true from onError marks the error as handled by this listener.
     */
    private void preparePlayback(final boolean startWhenPrepared) {
        if (isPlayable(videoPath)) {
            videoView.setVideoViewCallback(videoViewCallback);

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    clearKeepScreenOn();
                    hideControls(0);
                    showPlaybackError(videoPath);
                    return true;
                }
            });

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // After a release, for example stopped at 42000 ms, the new prepare seeks to
                    // 42000 before starting.
                    if (!firstPrepare) {
                        videoView.seekTo(savedPosition);
                    }

                    firstPrepare = false;

                    if (startWhenPrepared) {
                        videoView.start();
                    }
                }
            });

            videoView.requestFocus();
            videoView.setVideoURI(Uri.fromFile(new File(videoPath)));
            addKeepScreenOn();
        } else {
            clearKeepScreenOn();
            hideControls(0);
            showPlaybackError(videoPath);
        }
    }

    /**
     * Hides the bars immediately, with a duration of 0. A missing data URI shows an error whose
     * dismissal finishes the activity; otherwise the URI is resolved to a file path by
     * MediaTypes.getPath.
     */
    private void loadFromIntent() {
        hideControls(0);

        Uri data = getIntent().getData();

        if (data == null) {
            showDialog(this, R.string.vp_unable_playing_video, android.R.string.ok,
                    null, 0, null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
        } else {
            videoPath = MediaTypes.getPath(this, data);

            if (!isPlayable(videoPath)) {
                showPlaybackError(videoPath);
            } else {
                String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
                setToolbarTitle(TextUtils.isEmpty(title) ? getString(R.string.vp_default_player_title) : title);
                // If the video was paused when the activity stopped, pausedOnStop is true, so it
                // is prepared and seeked but left paused.
                preparePlayback(!pausedOnStop);
            }
        }
    }

    /**
     * Passes -1 as flags.
     */
    private static Intent createStartIntent(Context context, String videoPath, String title) {
        return createVideoIntent(context, videoPath, title, -1);
    }

    private void showControls(long durationMs) {
        // While playing, hideControlsTask is queued to run hideControls(700) after 3000 ms;
        // otherwise any pending run is dropped.
        if (videoView.isPlaying()) {
            handler.postDelayed(hideControlsTask, 3000);
        } else {
            handler.removeCallbacks(hideControlsTask);
        }

        // Returns both bars to their laid-out position; controlsHidden turns false only after the
        // animation ends.
        toolbar.animate().translationY(0).setDuration(durationMs).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                controlsHidden = false;
            }
        }).start();

        controllerView.animate().translationY(0).setDuration(durationMs).start();
    }

    /**
     * The empty check short-circuits, so no File is built for a null or empty path. The file must
     * exist, and its detected type must pass VideoFormatChecker.
     */
    private boolean isPlayable(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists() && VideoFormatChecker.isVideo(FileTypeDetector.getType(new File(filePath)));
    }

    /**
     * The positive button opens a chooser for the file only if some activity resolves the view
     * intent. The button press also dismisses the dialog, and every dismissal finishes the player.
     */
    private void showPlaybackError(final String filePath) {
        showDialog(this, R.string.vp_error_playing_video_message, android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PackageManager packageManager = getPackageManager();
                        Intent intent = createViewIntent(packageManager, filePath);
                        if (intent != null && intent.resolveActivity(packageManager) != null) {
                            startActivity(Intent.createChooser(intent, getString(R.string.vp_open_with)));
                        }
                    }
                }, android.R.string.no, null, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }
        );

        progressBar.setVisibility(View.INVISIBLE);
    }

    private void clearKeepScreenOn() {
        if (keepScreenOnActive) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOnActive = false;
        }
    }

    private void addKeepScreenOn() {
        if (!keepScreenOnActive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOnActive = true;
        }
    }

    /**
     * Does nothing for a null or finishing activity or a zero message resource, and a zero button
     * text leaves that button out. Dismissing an earlier dialog first runs that dialog's own
     * dismiss listener.
     */
    public void showDialog(
            Activity activity,
            int titleResource,
            int positiveButtonText,
            DialogInterface.OnClickListener positiveButtonListener,
            int negativeButtonText,
            DialogInterface.OnClickListener negativeButtonListener,
            DialogInterface.OnDismissListener dialogDismissListener
    ) {
        if (activity != null && !activity.isFinishing() && titleResource != 0) {
            if (dialog != null) {
                dialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_MinWidth);
            builder.setMessage(titleResource);

            if (positiveButtonText != 0) {
                builder.setPositiveButton(positiveButtonText, positiveButtonListener);
            }

            if (negativeButtonText != 0) {
                builder.setNegativeButton(negativeButtonText, negativeButtonListener);
            }

            dialog = builder.create();
            dialog.setOnDismissListener(dialogDismissListener);

            // a finishing activity cannot show the dialog, so report the dismissal directly
            if (!isFinishing()) {
                dialog.show();
            } else if (dialogDismissListener != null) {
                dialogDismissListener.onDismiss(dialog);
            }
        }
    }

    /**
     * The toolbar background alpha of 170 out of 255 leaves the video partly visible behind it.
     * Single taps reach the gesture detector through onTouchEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_video_player);
        toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.getBackground().setAlpha(170);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        final View rootView = findViewById(R.id.root);
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                toggleControls();
                return true;
            }
        });
        videoView = findViewById(R.id.videoView);
        mediaController = new PlaybackControls(this);
        mediaController.setAnchor(rootView);

        // Dragging the seek bar cancels the auto-hide and shows the bars at once. Releasing it
        // queues a hide after 3000 ms, but only while playing.
        mediaController.setSeekListener(new PlaybackControls.SeekListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideControlsTask);
                showControls(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (videoView != null && videoView.isPlaying()) {
                    handler.postDelayed(hideControlsTask, 3000);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            }
        });

        // Touches on the controls are consumed here, so they do not reach onTouchEvent and never
        // toggle the bars; they only keep them shown.
        mediaController.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handler.removeCallbacks(hideControlsTask);
                showControls(0);
                return true;
            }
        });

        // controllerView is the container that slides, and the PlaybackControls view moves with
        // it.
        controllerView = findViewById(R.id.controller_view);
        controllerView.addView(mediaController);
        videoView.setMediaController(mediaController);
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * For example, a first press at 10000 ms stores the time and shows a toast. A second press at
     * 11500 ms is within 2000 ms, so it goes on to the default back handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // back must be pressed twice within two seconds to leave
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastBackPressTime <= 2000) {
                return super.onKeyUp(keyCode, event);
            }
            lastBackPressTime = elapsedRealtime;
            Toast.makeText(this.getApplicationContext(), R.string.vp_press_back_again, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The old position is saved and then reset to 0. Because firstPrepare is already false, the
     * new video seeks to 0 when it is prepared.
     */
    @Override
    public void onNewIntent(Intent intent) {
        releasePlayer();
        savedPosition = 0;
        // onStart reads the stored intent through loadFromIntent, so the new data is used from
        // there on. A player that is already started gets no onStart, so it loads it here.
        setIntent(intent);
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            loadFromIntent();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loading on every start re-prepares the video after each onStop release.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadFromIntent();
    }

    /**
     * Dismissing the dialog here runs its dismiss listener, which finishes the activity when an
     * error dialog was open. pausedOnStop must be read before releasePlayer stops the video.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideControls(700);

        if (dialog != null) {
            dialog.dismiss();
        }

        pausedOnStop = !videoView.isPlaying();
        releasePlayer();
    }

    /**
     * Only touches that no child view consumed arrive here and are passed to the tap detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
