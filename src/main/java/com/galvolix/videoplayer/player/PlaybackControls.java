/*
 * Builds a control bar in code: a play/pause button, the elapsed time, a seek bar that takes the
 * spare width, and the duration. Once a player is bound with setMediaPlayer, the button toggles
 * it, and seek-bar moves made by the user seek it and are then passed on to an optional
 * SeekListener. While the bar is attached to a window, a repeating runnable refreshes the icon,
 * times and seek bar every half second. The dragging flag, set between the start and end of a
 * seek-bar touch, stops that refresh from overwriting the user's drag.
 */
package com.galvolix.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The control bar laid over the video: play/pause, the elapsed time, a seek bar and the duration.
 * It is an ordinary view added to the player's layout (unlike MediaController, which puts itself in
 * a window of its own) and drives the player bound with setMediaPlayer.
 */
public class PlaybackControls extends FrameLayout {

    /**
     * Told about the seek bar's drags and moves, after the controls have handled them.
     */
    public interface SeekListener extends SeekBar.OnSeekBarChangeListener {
    }

    /**
     * The refresh period of the attached bar, in milliseconds.
     */
    private static final long UPDATE_INTERVAL_MS = 500;

    private final ImageButton playButton;
    private final TextView positionText;
    private final SeekBar seekBar;
    private final TextView durationText;

    /**
     * Null until setMediaPlayer; each control and the refresh do nothing or show the play icon
     * while it is null.
     */
    private MediaController.MediaPlayerControl player;
    private SeekListener seekListener;
    private View anchor;
    /**
     * True while the user holds the seek bar, so update leaves its position and times alone.
     */
    private boolean dragging;

    /**
     * Reposts itself after each refresh, so the loop runs until onDetachedFromWindow removes it.
     */
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            update();
            postDelayed(this, UPDATE_INTERVAL_MS);
        }
    };

    public PlaybackControls(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.argb(170, 0, 0, 0));
        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        positionText = newTimeText(context);
        seekBar = new SeekBar(context);
        durationText = newTimeText(context);
        bar.addView(playButton);
        bar.addView(positionText);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(durationText);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // Refreshes the icon at once instead of waiting for the next tick.
                update();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user moves seek the player; the setProgress call in update also fires this
                // callback and must not seek back.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    positionText.setText(formatTime(progress));
                }
                if (seekListener != null) {
                    seekListener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // The flag is set before the listener is told, so refreshes during the drag skip
                // the seek bar.
                dragging = true;
                if (seekListener != null) {
                    seekListener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (seekListener != null) {
                    seekListener.onStopTrackingTouch(bar);
                }
            }
        });
        // Before a player is bound this only shows the play icon.
        update();
    }

    private static TextView newTimeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(8, 0, 8, 0);
        return text;
    }

    private static String formatTime(int ms) {
        // Negative times count as 0. For example, 3,725,000 ms gives "1:02:05" and 61,000 ms gives
        // "01:01".
        int seconds = Math.max(ms, 0) / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Shows the player's state: the play/pause icon, and the position and duration unless a drag
     * is under way.
     */
    private void update() {
        boolean playing = player != null && player.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (player == null || dragging) {
            return;
        }
        // A negative duration, as a player may give before it knows the length, becomes 0.
        int duration = Math.max(player.getDuration(), 0);
        int position = player.getCurrentPosition();
        // The maximum is set before the progress, so the new position is not clipped to the old
        // maximum.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        positionText.setText(formatTime(position));
        durationText.setText(formatTime(duration));
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        update();
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    /**
     * The view the controls belong to; the controls are already laid out by their parent, so it
     * is only kept.
     */
    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the refresh loop when the bar is attached.
        post(updater);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop, so nothing is reposted after the view leaves the window.
        removeCallbacks(updater);
        super.onDetachedFromWindow();
    }
}
