/*
 * Serves flag values from a SharedPreferences file, keeping one source per file name in a static
 * registry. The whole file is read into a map on the first lookup. A registered change listener
 * drops that map, bumps the PhenotypeFlag generation and notifies listeners, so the next lookup
 * reads the file again. Files without the direct_boot: prefix are refused on N and later while the
 * user is locked.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SharedPreferencesSource implements ConfigSource {
    /**
     * Keyed by the name as given, including any direct_boot: prefix; guarded by the class lock and
     * cleared by PhenotypeFlag.initialize.
     */
    static final Map<String, SharedPreferencesSource> INSTANCES = new HashMap<>();
    private final List<ConfigChangeListener> listeners = new ArrayList<>();
    /**
     * Kept in a field because SharedPreferences holds change listeners weakly; a listener not
     * referenced elsewhere could be collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (sharedPreferences, key) -> {
        synchronized (this.lock) {
            this.values = null;
            PhenotypeFlag.invalidate();
        }
        synchronized (this) {
            for (ConfigChangeListener changeListener : this.listeners) {
                changeListener.onChanged();
            }
        }
    };
    private final Object lock = new Object();
    private final SharedPreferences prefs;
    /**
     * Null until loaded or after a change; read without the lock on the fast path.
     */
    private volatile Map<String, ?> values;

    private SharedPreferencesSource(SharedPreferences preferences) {
        this.prefs = preferences;
        this.prefs.registerOnSharedPreferenceChangeListener(this.listener);
    }

    static SharedPreferencesSource getInstance(Context context, String name) {
        // On N and later, a normal file gives null while the user is locked, and the flag falls
        // back to other sources; direct_boot: names skip this check.
        if ((DirectBootUtils.isNougatOrLater() && !name.startsWith("direct_boot:")) ? !DirectBootUtils.isUserUnlocked(context) : false) {
            return null;
        }
        synchronized (SharedPreferencesSource.class) {
            SharedPreferencesSource sharedPreferencesSource = INSTANCES.get(name);
            if (sharedPreferencesSource == null) {
                SharedPreferences preferences;
                // Direct-boot files are opened from device-protected storage on N and later. The
                // 12 stripped characters are exactly "direct_boot:", so "direct_boot:flags" opens
                // "flags".
                if (name.startsWith("direct_boot:")) {
                    if (DirectBootUtils.isNougatOrLater()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Strip the "direct_boot:" prefix to get the file name.
                    preferences = context.getSharedPreferences(name.substring(12), 0);
                } else {
                    preferences = context.getSharedPreferences(name, 0);
                }
                // The constructor registers the change listener, so each cached source watches its
                // file for as long as it stays in the registry.
                sharedPreferencesSource = new SharedPreferencesSource(preferences);
                INSTANCES.put(name, sharedPreferencesSource);
            }
            return sharedPreferencesSource;
        }
    }

    @Override // com.google.android.gms.internal.measurement.ConfigSource
    public final Object getValue(String key) {
        // Double-checked lazy load: one thread snapshots the whole file with getAll, and other
        // threads reuse that snapshot.
        Map<String, ?> current = this.values;
        if (current == null) {
            synchronized (this.lock) {
                current = this.values;
                if (current == null) {
                    current = this.prefs.getAll();
                    this.values = current;
                }
            }
        }
        if (current != null) {
            return current.get(key);
        }
        return null;
    }
}
