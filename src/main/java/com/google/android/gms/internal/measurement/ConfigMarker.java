/*
 * Declares no members; implementers gain only the type.
 */
package com.google.android.gms.internal.measurement;

public interface ConfigMarker {
}
