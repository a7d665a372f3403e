/*
 * Turns a raw flag value into a Long. Longs pass through and strings are parsed with
 * Long.parseLong. Anything else, Integer objects included, is logged and yields null.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class LongFlag extends PhenotypeFlag<Long> {
    LongFlag(FlagConfig config, String flagName, Long defaultValue) {
        super(config, flagName, defaultValue);
    }

    @Override // com.google.android.gms.internal.measurement.PhenotypeFlag
    final Long parse(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof String) {
            try {
                // For example, "42" gives 42, while "4.2" throws and falls through to the log.
                return Long.valueOf(Long.parseLong((String) value));
            } catch (NumberFormatException e) {
            }
        }
        String flagName = super.getFlagName();
        String valueOf = String.valueOf(value);
        // The capacity adds 25: 23 for the length of "Invalid long value for " plus 2 for ": ".
        StringBuilder sb = new StringBuilder(String.valueOf(flagName).length() + 25 + valueOf.length());
        sb.append("Invalid long value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append(valueOf);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
