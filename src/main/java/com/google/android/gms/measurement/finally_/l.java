package com.google.android.gms.measurement.finally_;

import android.content.SharedPreferences;

/**
 * A boolean kept in SharedPreferences under a fixed key;
 *   it is read once and then served from memory.
 */
public final class l
{
    private final j private_;
    private final String do__2;
    private final boolean finally_;
    /**
     * goto_ records whether boolean_ has been loaded from preferences yet.
     */
    private boolean goto_;
    private boolean boolean_;

    public l(final j preferences, final String key, final boolean defaultValue)
    {
        super();
        this.private_ = preferences;
        com.google.android.gms.common.internal.lpt2.do__5(key);
        this.do__2 = key;
        this.finally_ = defaultValue;
    }

    public final void do__2(final boolean value)
    {
        SharedPreferences.Editor edit = this.private_.char_().edit();
        edit.putBoolean(do__2, value);
        edit.apply();
        // goto_ is not set here, so a first do__3 rereads the key; apply() has already updated the
        // in-memory preferences, so it gets this value.
        this.boolean_ = value;
    }

    public final boolean do__3()
    {
        if (!this.goto_)
        {
            this.goto_ = true;
            // When the key is absent, the default given to the constructor is used.
            this.boolean_ = this.private_.char_().getBoolean(this.do__2, this.finally_);
        }
        return this.boolean_;
    }
}
