/*
 * Lazily caches one string SharedPreferences entry from the config's preferences and writes
 * changes through to both storage and the cache.
 */
package com.google.android.gms.measurement.config;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class StringPreference {
  private String cachedValue;
  private boolean loaded;
  private final ServiceConfig config;

  private final String defaultValue;
  private final String key;

  public StringPreference(ServiceConfig config, String key, String defaultValue) {
    this.config = config;
    Preconditions.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = null;
  }

  public final String getValue() {
    if (!loaded) {
      loaded = true;
      // An absent key yields null, and that null is cached too, so later calls don't reread
      // preferences.
      cachedValue = config.getPreferences().getString(key, null);
    }
    return cachedValue;
  }

  public final void setValue(String value) {
    // Skips the edit when the new value equals the cached one, so repeated sets of the same string
    // cost no write.
    if (EventQueue.areEqual(value, cachedValue)) return;
    SharedPreferences.Editor editor = config.getPreferences().edit();
    editor.putString(key, value);
    editor.apply();
    cachedValue = value;
  }
}
