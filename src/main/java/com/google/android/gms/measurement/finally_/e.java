/*
 * A Runnable that holds a request's URL, status code, error, response body and headers, and hands
 * them all to the d listener's do__2 when run. Only the listener is passed to lpt2.do__3 at
 * construction. The other values are stored and forwarded exactly as given.
 */
package com.google.android.gms.measurement.finally_;

import com.google.android.gms.common.internal.lpt2;

import java.util.List;
import java.util.Map;

final class e implements Runnable {
    private final d listener;
    private final int statusCode;
    private final Throwable error;
    private final byte[] body;
    private final String url;
    private final Map<String, List<String>> headers;

    e(String url, d listener, int statusCode, Throwable error, byte[] body, Map<String, List<String>> headers) {
        lpt2.do__3(listener);
        this.listener = listener;
        this.statusCode = statusCode;
        this.error = error;
        this.body = body;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void run() {
        // The URL goes first here, although the constructor takes it before the listener.
        this.listener.do__2(this.url, this.statusCode, this.error, this.body, this.headers);
    }
}
