/*
 * Turns a raw flag value into a Double. Doubles pass through, Floats are widened, and strings are
 * parsed with Double.parseDouble. Anything else, including an unparseable string, is logged and
 * yields null.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class DoubleFlag extends PhenotypeFlag<Double> {
    DoubleFlag(FlagConfig config, String flagName, Double defaultValue) {
        super(config, flagName, defaultValue);
    }

    @Override // com.google.android.gms.internal.measurement.PhenotypeFlag
    final Double parse(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        }
        if (value instanceof Float) {
            return Double.valueOf(((Float) value).doubleValue());
        }
        if (value instanceof String) {
            try {
                // For example, "1.5" gives 1.5, while "abc" throws and falls through to the log.
                return Double.valueOf(Double.parseDouble((String) value));
            } catch (NumberFormatException e) {
            }
        }
        String flagName = super.getFlagName();
        String valueOf = String.valueOf(value);
        // The capacity adds 27: 25 for the length of "Invalid double value for " plus 2 for ": ".
        StringBuilder sb = new StringBuilder(String.valueOf(flagName).length() + 27 + valueOf.length());
        sb.append("Invalid double value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append(valueOf);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
