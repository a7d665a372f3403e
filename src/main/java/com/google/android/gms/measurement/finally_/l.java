package com.google.android.gms.measurement.finally_;

import android.content.SharedPreferences;

/**
 * A boolean kept in SharedPreferences under a fixed key;
 *   it is read once and then served from memory.
 */
public final class l
{
    private final j preferences;
    private final String key;
    private final boolean defaultValue;
    /**
     * loaded records whether cachedValue has been loaded from preferences yet.
     */
    private boolean loaded;
    private boolean cachedValue;

    public l(final j preferences, final String key, final boolean defaultValue)
    {
        super();
        this.preferences = preferences;
        com.google.android.gms.common.internal.lpt2.do__5(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void do__2(final boolean value)
    {
        SharedPreferences.Editor editor = this.preferences.char_().edit();
        editor.putBoolean(key, value);
        editor.apply();
        // loaded is not set here, so a first do__3 rereads the key; apply() has already updated the
        // in-memory preferences, so it gets this value.
        this.cachedValue = value;
    }

    public final boolean do__3()
    {
        if (!this.loaded)
        {
            this.loaded = true;
            // When the key is absent, the default given to the constructor is used.
            this.cachedValue = this.preferences.char_().getBoolean(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }
}
