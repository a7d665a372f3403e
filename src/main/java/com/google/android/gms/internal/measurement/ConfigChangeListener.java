/*
 * Callback run by a config source after it drops its cached values.
 */
package com.google.android.gms.internal.measurement;

public interface ConfigChangeListener {
    void onChanged();
}
