/*
 * Plays a short bundled sound and, if enabled, vibrates when an alert is raised. refreshPlayback
 * checks the ringer mode and builds the MediaPlayer lazily, and startAlert only plays if that
 * check allowed sound. The completion and error callbacks either rewind the player, release it or
 * rebuild it. The public methods that touch the player are synchronized on the instance, but the
 * setters only store flags that later calls read.
 */
package com.galvolix.fmpegmediaconverter.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.galvolix.fmpegmediaconverter.R;

import java.io.Closeable;
import java.io.IOException;

public final class AlertPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, Closeable {

    private static final String TAG = "AlertPlayer";
    private static final int soundResId = R.raw.finished;

    private final Context context;
    private MediaPlayer player;
    private boolean shouldPlay;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = false;
    private boolean stopOnCompletion = false;
    private AudioManager audioManager;

    public AlertPlayer(Context context) {
        this.context = context;
        this.player = null;
        refreshPlayback();
    }

    /**
     * Sound is allowed only when it was requested and the ringer is in normal mode, so silent or
     * vibrate mode turns it off.
     */
    private static boolean isSoundAllowed(boolean playSound, Context context) {
        if (playSound) {
            AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) playSound = false;
        }
        return playSound;
    }

    @Override
    public synchronized void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);

        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(soundResId);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(),
                        file.getLength());
            } finally {
                // The descriptor can be closed right after setDataSource returns, because
                // MediaPlayer keeps its own reference to the data.
                file.close();
            }
            // This is a fixed quiet level on both channels, applied on top of whatever
            // music-stream volume the user has set.
            float volume = 0.17f;
            mediaPlayer.setVolume(volume, volume);
            // Prepare runs synchronously. On IOException the partly built player is released and
            // null is returned, so startAlert then plays nothing.
            mediaPlayer.prepare();

            return mediaPlayer;
        } catch (final IOException ioe) {
            Log.w(TAG, ioe);
            mediaPlayer.release();
            return null;
        }
    }

    /**
     * Creates the player only when sound is currently allowed and none exists yet. Changing
     * setSoundEnabled or the ringer mode takes effect only when this method runs again.
     */
    public synchronized void refreshPlayback() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        shouldPlay = isSoundAllowed(soundEnabled, context);
        if (shouldPlay && player == null) {
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                // Lets the hardware volume keys adjust the music stream, which the alert plays on,
                // while this activity is in front.
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
            player = createPlayer(context);
        }
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public synchronized void startAlert() {
        if (shouldPlay) {
            if (player != null) {
                player.start();
            }
        }
        // Vibration ignores the ringer check and runs for 500 ms whenever it is enabled.
        if (vibrateEnabled) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    public void setVibrateEnabled(boolean enabled) {
        this.vibrateEnabled = enabled;
    }

    public void setStopOnCompletion(boolean stopOnCompletion) {
        this.stopOnCompletion = stopOnCompletion;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // With stopOnCompletion the player is released after one play and comes back only through
        // a later refreshPlayback. Otherwise it rewinds, so the next startAlert plays from the
        // start.
        if (stopOnCompletion) {
            close();
        } else {
            mp.seekTo(0);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // A server-died error leaves the player as it is, while any other error releases it and at
        // once tries to build a fresh one. Returning true marks the error as handled, so the
        // completion callback does not fire for it.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                break;
            default:
                mp.release();
                player = null;
                refreshPlayback();
                break;
        }
        return true;
    }

}
