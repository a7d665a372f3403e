/*
 * Network access for the measurement code: checks connectivity, opens configured HTTP connections
 * and reads a response body fully into memory. The constructor chooses an SSL socket factory once
 * by API level. openConnection applies that factory to HTTPS connections and sets timeouts and
 * flags. readStream drains the connection's input stream, and isNetworkAvailable requires the
 * component to be initialized first.
 */
package com.google.android.gms.measurement.config;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpFetcher extends BaseFetcher {
    private final SSLSocketFactory sslSocketFactory;

    public HttpFetcher(FetcherContext fetcherContext) {
        super(fetcherContext);
        SSLSocketFactory socketFactory;
        // Below API 19 (KITKAT) a LegacySSLSocketFactory is created; on newer releases the field
        // stays null and connections keep the platform default factory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            socketFactory = new LegacySSLSocketFactory();
        } else {
            socketFactory = null;
        }
        this.sslSocketFactory = socketFactory;
    }

    static byte[] readStream(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            byte[] result;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            // Reads in 1024-byte chunks until read returns a non-positive count; a 2500-byte body,
            // for example, could come back as 1024, 1024 and 452 bytes before end of stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            result = byteArrayOutputStream.toByteArray();
            return result;
        } finally {
            // The stream is closed even when reading throws; the connection itself is not
            // disconnected here.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public final boolean isNetworkAvailable() {
        checkInitialized();
        // "connectivity" is the system service name under which Android returns the
        // ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        try {
            // A SecurityException, such as one thrown without network-state permission, leaves
            // networkInfo null, so the method reports no network instead of failing.
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    protected final HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpURLConnection) {
            // The custom factory is set only on HTTPS connections and only when one was created
            // for old API levels.
            if (!(this.sslSocketFactory == null || !(openConnection instanceof HttpsURLConnection) || this.sslSocketFactory == null)) {
                ((HttpsURLConnection) openConnection).setSSLSocketFactory(this.sslSocketFactory);
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            // Connect timeout is 60 s and read timeout 61 s; redirects are not followed, so a 3xx
            // response reaches the caller as is.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(61000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        // Non-HTTP schemes, for example file URLs, end here with an IOException.
        throw new IOException("Failed to obtain HTTP connection");
    }

    @Override
    protected final boolean isInitializationDisabled() {
        return false;
    }
}
