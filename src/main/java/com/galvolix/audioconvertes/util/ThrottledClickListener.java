/*
 * Ignores clicks that arrive within 200 ms of an accepted one. Because the enabled flag and its
 * reset task are static, one accepted click blocks every instance until the reset, posted on the
 * clicked view, runs.
 */
package com.galvolix.audioconvertes.util;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    static boolean enabled = true;
    private long delayMs = 200;

    private static final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override public final void onClick(View view) {
        if (enabled) {
            enabled = false;
            view.postDelayed(resetRunnable, delayMs);
            onThrottledClick(view);
        }
    }

    public abstract void onThrottledClick(View view);
}
