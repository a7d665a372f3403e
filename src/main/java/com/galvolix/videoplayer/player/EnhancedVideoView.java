package com.galvolix.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that reports start, pause, completion and buffering to a PlaybackListener and is
 * driven by an embedded PlaybackControls bar.
 */
public class EnhancedVideoView extends VideoView {

    public interface PlaybackListener {
        void onPaused(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);

        void onStarted(MediaPlayer mediaPlayer);

        void onCompleted(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onStateChanged(boolean openApp);
    }

    private PlaybackListener callback;
    // The player of the last prepare, handed to the callbacks; null before the first prepare.
    private MediaPlayer mediaPlayer;

    public EnhancedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onCompleted(mp);
                }
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mp);
                } else if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mp);
                }
                return false;
            }
        });
    }

    public void setVideoViewCallback(PlaybackListener callback) {
        this.callback = callback;
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    /**
     * Binds the controls to this view; they play, pause and seek it.
     */
    public void setMediaController(PlaybackControls controls) {
        controls.setMediaPlayer(this);
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) {
            callback.onStarted(mediaPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) {
            callback.onPaused(mediaPlayer);
        }
    }

    /**
     * Stops and releases the player but keeps the view: a later setVideoURI opens it again.
     */
    public void release() {
        stopPlayback();
        mediaPlayer = null;
    }
}
