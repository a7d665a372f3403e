/*
 * A string lookup by key and flag key. dz treats a null or empty answer as unset.
 */
package com.google.android.gms.measurement.finally_;

interface eb {
    String do__2(String key, String flagKey);
}
