/*
 * Wraps one long SharedPreferences entry from the config's preferences, loading it once on first
 * read and caching it; writes go to both storage and the cache.
 */
package com.google.android.gms.measurement.config;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class LongPreference {
  private long cachedValue;
  private boolean loaded;
  private final ServiceConfig config;

  private final long defaultValue;
  private final String key;

  public LongPreference(ServiceConfig config, String key, long defaultValue) {
    this.config = config;
    Preconditions.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final long getValue() {
    // The first call loads the stored value, or defaultValue when the key is absent; later calls
    // return the cache without touching preferences.
    if (!loaded) {
      loaded = true;
      cachedValue = config.getPreferences().getLong(key, defaultValue);
    }
    return cachedValue;
  }

  public final void setValue(long value) {
    SharedPreferences.Editor editor = config.getPreferences().edit();
    editor.putLong(key, value);
    editor.apply();
    cachedValue = value;
  }
}
