/*
 * Looks up a raw flag value by key, giving null when absent.
 */
package com.google.android.gms.internal.measurement;

interface ConfigSource {
    Object getValue(String key);
}
