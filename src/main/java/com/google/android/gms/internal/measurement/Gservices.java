/*
 * Reads string settings from a content provider and caches them in static maps guarded by the
 * class lock. A lookup first checks the cache. If the name starts with an entry in the prefixes
 * array, all prefixed values are bulk-loaded once. Otherwise the single name is queried outside
 * the lock, and the result is stored only if no reset happened in the meantime. A content observer
 * sets the invalidated flag on change, and the next lookup clears every cache and creates a new
 * generation token.
 */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class Gservices {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    private static final Uri PREFIX_URI = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    /**
     * Typed caches, cleared together with the string cache on a reset.
     */
    private static final HashMap<String, Boolean> booleanCache = new HashMap<>();
    /**
     * Null until the first lookup. Creating it also registers the change observer, so that happens
     * only on the first lookup.
     */
    private static HashMap<String, String> cache = null;
    /**
     * True once the prefix bulk load has filled the cache in the current generation.
     */
    private static boolean cacheInitialized = false;
    /**
     * Whole-string match such as "off" or "n"; Pattern flag 2 is case-insensitive matching, so
     * "NO" matches too.
     */
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", 2);
    private static final HashMap<String, Float> floatCache = new HashMap<>();
    /**
     * Replaced with a fresh object on each reset. cacheValue compares it by identity to tell
     * whether a reset happened during an unlocked query.
     */
    private static Object generationToken = null;
    private static final HashMap<String, Integer> intCache = new HashMap<>();
    /**
     * Set by the observer outside the lock and consumed with getAndSet, so one change triggers one
     * reset.
     */
    static final AtomicBoolean invalidated = new AtomicBoolean();
    private static final HashMap<String, Long> longCache = new HashMap<>();
    /**
     * Names starting with any of these go through the bulk prefix query. The array starts empty,
     * so at first every name takes the single-name path.
     */
    private static String[] prefixes = new String[0];
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", 2);

    /**
     * Call only under the class lock. The first call creates the cache and registers an observer
     * that also covers descendant URIs; later calls reset all caches if a change was flagged.
     */
    private static void refreshIfNeeded(ContentResolver resolver) {
        if (cache == null) {
            invalidated.set(false);
            cache = new HashMap<>();
            generationToken = new Object();
            cacheInitialized = false;
            resolver.registerContentObserver(CONTENT_URI, true, new GservicesChangeObserver(null));
        } else if (invalidated.getAndSet(false)) {
            cache.clear();
            booleanCache.clear();
            intCache.clear();
            longCache.clear();
            floatCache.clear();
            generationToken = new Object();
            cacheInitialized = false;
        }
    }

    /**
     * Returns the value for name, or null when the provider has no row, the cursor is null, or a
     * prefixed name is missing from the bulk load.
     */
    public static String getString(ContentResolver resolver, String name, String defaultValue) {
        Object token;
        synchronized (Gservices.class) {
            refreshIfNeeded(resolver);
            // Captured under the lock so the later unlocked query can be checked against a reset
            // that happens while it runs.
            token = generationToken;
            // A cached null is a real answer: it records that the provider had no value, so the
            // name is not queried again until a reset.
            if (cache.containsKey(name)) {
                String result = cache.get(name);
                if (result == null) {
                    result = null;
                }
                return result;
            }
            String[] currentPrefixes = prefixes;
            int length = currentPrefixes.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    if (name.startsWith(currentPrefixes[i])) {
                        // The bulk query runs at most once per generation, unless it returned
                        // nothing; in that case each prefixed lookup runs it again.
                        if (!cacheInitialized || cache.isEmpty()) {
                            String[] queryPrefixes = prefixes;
                            cache.putAll(queryAll(resolver, queryPrefixes));
                            cacheInitialized = true;
                            if (cache.containsKey(name)) {
                                String result = cache.get(name);
                                if (result == null) {
                                    result = null;
                                }
                                return result;
                            }
                        }
                        // A prefixed name still missing after the bulk load gives null without a
                        // single-name query.
                        return null;
                    } else {
                        i++;
                    }
                } else {
                    break;
                }
            }
        }
        // Runs outside the lock so a slow provider does not block other lookups; the name is
        // passed as the only selection argument.
        Cursor cursor = resolver.query(CONTENT_URI, null, null, new String[]{name}, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        try {
            // An empty result is cached as null so that the miss is remembered.
            if (!cursor.moveToFirst()) {
                cacheValue(token, name, null);
                return null;
            }
            // Column 1 holds the value.
            String value = cursor.getString(1);
            if (value != null && value.equals(null)) {
                value = null;
            }
            cacheValue(token, name, value);
            if (value == null) {
                value = null;
            }
            return value;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Loads every row for the given prefixes into a sorted map, with column 0 as key and column 1
     * as value; a null cursor gives an empty map.
     */
    private static Map<String, String> queryAll(ContentResolver resolver, String... args) {
        TreeMap<String, String> values;
        Cursor cursor = resolver.query(PREFIX_URI, null, null, args, null);
        values = new TreeMap<>();
        if (cursor == null) {
            return values;
        }
        try {
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    /**
     * Takes the class lock again because the caller's query ran without it.
     */
    private static void cacheValue(Object token, String name, String value) {
        synchronized (Gservices.class) {
            // Skip caching if the cache was invalidated since the lookup started.
            if (token == generationToken) {
                cache.put(name, value);
            }
        }
    }
}
