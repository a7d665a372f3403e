/*
 * Caches the key/value rows of one content provider URI as a string map, with one loader per URI
 * kept in a shared registry. Values are read lazily on the first lookup through BinderCallHelper,
 * so a SecurityException gets one retry with the calling identity cleared. A content observer
 * registered at construction calls invalidate on each change. That call drops the map, bumps the
 * PhenotypeFlag generation so flags re-read, and notifies listeners, and the next lookup queries
 * the provider again.
 */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigurationContentLoader implements ConfigSource {
    /**
     * Registry keyed by URI. It is guarded by the class lock, and PhenotypeFlag.initialize clears
     * it when the context changes.
     */
    static final Map<Uri, ConfigurationContentLoader> INSTANCES = new ArrayMap<>();
    private static final String[] PROJECTION = {"key", "value"};
    private final List<ConfigChangeListener> listeners = new ArrayList<>();
    private final Object lock = new Object();
    private final ContentResolver resolver;
    /**
     * Null means not yet loaded or invalidated. A failed load also stores null, so the next
     * getValues call tries the query again.
     */
    private volatile Map<String, String> values;
    private final Uri uri;

    private ConfigurationContentLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        // Registering can throw SecurityException; getInstance swallows it, and no instance is
        // registered.
        this.resolver.registerContentObserver(uri, false, new ConfigurationObserver(this, null));
    }

    private final Map<String, String> loadValues() {
        try {
            return BinderCallHelper.callWithIdentityFallback(() -> {
                Map<String, String> map;

                // Only two columns are requested, so column 0 is the key and column 1 the value in
                // the loop below.
                Cursor cursor = this.resolver.query(this.uri, PROJECTION, null, null, null);
                if (cursor == null) {
                    return Collections.emptyMap();
                }
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    // Up to 256 rows go into an ArrayMap. Larger results use a HashMap sized to
                    // the row count with load factor 1.0, so for example 300 rows fit without a
                    // resize.
                    if (count <= 256) {
                        map = new ArrayMap<>(count);
                    } else {
                        map = new HashMap<>(count, 1.0f);
                    }
                    while (cursor.moveToNext()) {
                        // A duplicate key keeps the value from the last row read.
                        map.put(cursor.getString(0), cursor.getString(1));
                    }
                    return map;
                } finally {
                    cursor.close();
                }
            });
        } catch (SecurityException | SQLiteException e) {
            // Null rather than an empty map, so getValues keeps nothing cached and retries on the
            // next call, while callers still see an empty map.
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
            return null;
        }
    }

    /**
     * Returns the cached loader for the URI, or creates and registers one. The resolver argument
     * is used only when a new loader is made. If construction throws SecurityException the result
     * is null, and readFromProvider then skips the provider.
     */
    public static ConfigurationContentLoader getInstance(ContentResolver resolver, Uri uri) {
        ConfigurationContentLoader result;
        synchronized (ConfigurationContentLoader.class) {
            result = INSTANCES.get(uri);
            if (result == null) {
                try {
                    result = new ConfigurationContentLoader(resolver, uri);
                    INSTANCES.put(uri, result);
                } catch (SecurityException e) {
                }
            }
        }
        return result;
    }

    @Override // com.google.android.gms.internal.measurement.ConfigSource
    public final Object getValue(String key) {
        return getValues().get(key);
    }

    /**
     * Double-checked read: the volatile field is checked without the lock, then again under it, so
     * only one thread runs the query.
     */
    public final Map<String, String> getValues() {
        Map<String, String> loaded = this.values;
        if (loaded == null) {
            synchronized (this.lock) {
                Map<String, String> latest = this.values;
                loaded = latest;
                if (latest == null) {
                    loaded = loadValues();
                    this.values = loaded;
                }
            }
        }
        // A null map from a failed load is shown as empty, so getValue returns null for every key.
        return loaded != null ? loaded : Collections.emptyMap();
    }

    /**
     * Drops the map and bumps the flag generation under the map lock, then notifies listeners
     * under the instance monitor, which is a different lock.
     */
    public final void invalidate() {
        synchronized (this.lock) {
            this.values = null;
            PhenotypeFlag.invalidate();
        }
        synchronized (this) {
            for (ConfigChangeListener listener : this.listeners) {
                listener.onChanged();
            }
        }
    }
}
