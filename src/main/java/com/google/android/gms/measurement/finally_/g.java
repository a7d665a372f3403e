/*
 * Runs one HTTP request and passes its outcome back through the component's scheduler. The
 * constructor checks the app id, URL and callback and keeps the rest as given. run() gets a
 * connection from the component, adds any headers and, if there is a body, compresses it and
 * writes it with a fixed length. It then reads the response code, header fields and response body.
 * In the finally block it closes what is still open and always posts an e carrying the results to
 * super_().do__5, so the callback is not called on this thread.
 */
package com.google.android.gms.measurement.finally_;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Sends an optional gzip-compressed body over HTTP and hands the outcome
 *   (response code, exception, response body, header fields) back through the scheduler.
 */
final class g implements Runnable
{
    private final b component;
    private final URL url;
    private final byte[] body;
    private final d callback;
    private final String appId;
    private final Map<String, String> headers;

    public g(final b component,
             final String appId,
             final URL url,
             final byte[] body,
             final Map headers,
             final d callback)
    {
        super();
        this.component = component;

        // Only appId, url and callback go through the lpt2 checks; body and headers are kept as
        // given and may be null, and run() skips each one that is null.
        com.google.android.gms.common.internal.lpt2.do__5(appId);
        com.google.android.gms.common.internal.lpt2.do__3(url);
        com.google.android.gms.common.internal.lpt2.do__3(callback);
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.appId = appId;
        this.headers = (Map<String, String>)headers;
    }

    @Override
    public final void run()
    {
        this.component.goto_();
        HttpURLConnection conn = null;
        OutputStream connOutput = null;
        // These defaults are what the result carries when no response is read, for example
        // response code 0 with null headers and body when the connection throws an IOException.
        IOException exceptionAccessingRemoteServer = null;
        int responseCode = 0;
        Map<String, List<String>> headerFields = null;
        byte[] responseBody = null;

        try
        {
            conn = this.component.do__5(this.url);
            if (this.headers != null)
                for (Map.Entry<String, String> entry : this.headers.entrySet())
                    conn.addRequestProperty(entry.getKey(), entry.getValue());
            if (this.body != null)
            {
                // gzip the body
                byte[] compressed = this.component.const_().finally__4(this.body);
                this.component.instanceof_().throw_().do__3("Uploading data. size", compressed.length);
                conn.setDoOutput(true);
                conn.addRequestProperty("Content-Encoding", "gzip");
                // The declared length is the compressed size, not the original, so a 1000-byte
                // body that compresses to 300 bytes is sent as 300 bytes.
                conn.setFixedLengthStreamingMode(compressed.length);
                conn.connect();
                connOutput = conn.getOutputStream();
                // here we have compressed 'body'; just write it to connection output:
                connOutput.write(compressed);
                connOutput.close();
                // Clearing the reference after a good close means the finally block closes the
                // stream only if the write threw first.
                connOutput = null;
            }

            // Without a body nothing is written and connect() is not called; getResponseCode()
            // opens the connection itself and sends the request.
            responseCode = conn.getResponseCode();
            headerFields = conn.getHeaderFields();
            responseBody = b.access$3400(this.component, conn);
        }
        catch (IOException e)
        {
            // Only IOException is caught and kept for the callback; any other exception still
            // passes through the finally block, which posts a result, and is then rethrown.
            exceptionAccessingRemoteServer = e;
        }
        finally
        {
            if (connOutput != null)
                try
                {
                    connOutput.close();
                }
                catch (IOException e)
                {
                    this.component.instanceof_().l_().do__4("Error closing HTTP compressed POST connection output stream. appId",
                                                         LPt3.do__4(this.appId), e);
                }
            if (conn != null)
                conn.disconnect();

            // The result is built in finally, so it is posted on success and on an IOException
            // alike, with whatever fields were filled in before the failure.
            e runnable =
            new e(this.appId, this.callback, responseCode, exceptionAccessingRemoteServer, responseBody, headerFields);
            this.component.super_().do__5(runnable);
        }
    }
}
