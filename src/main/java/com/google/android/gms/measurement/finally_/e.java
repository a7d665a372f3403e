package com.google.android.gms.measurement.finally_;

import com.google.android.gms.common.internal.lpt2;

import java.util.List;
import java.util.Map;

/**
 * Holds a response so the listener call can run later on whichever thread executes this Runnable.
 */
final class e implements Runnable {
    private final d do__2;
    private final int finally_;
    private final Throwable goto_;
    private final byte[] boolean_;
    private final String private_;
    private final Map<String, List<String>> break_;

    e(String url, d listener, int statusCode, Throwable error, byte[] body, Map<String, List<String>> headers) {
        // The listener must not be null; it goes to lpt2.do__3 before being stored.
        lpt2.do__3(listener);
        this.do__2 = listener;
        this.finally_ = statusCode;
        this.goto_ = error;
        this.boolean_ = body;
        this.private_ = url;
        this.break_ = headers;
    }

    @Override
    public final void run() {
        // Arguments go back in the order url, status code, error, body, headers.
        this.do__2.do__2(this.private_, this.finally_, this.goto_, this.boolean_, this.break_);
    }
}
