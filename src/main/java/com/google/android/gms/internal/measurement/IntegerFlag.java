package com.google.android.gms.internal.measurement;

import android.util.Log;

final class IntegerFlag extends PhenotypeFlag<Integer> {
    /**
     * Constructed by PhenotypeFlag.createInteger with the int default boxed.
     */
    IntegerFlag(FlagConfig config, String flagName, Integer defaultValue) {
        super(config, flagName, defaultValue);
    }

    /**
     * Turns a raw flag value into an Integer. Integers pass through, Longs are narrowed with
     * intValue, and strings are parsed with Integer.parseInt. Anything else, including an
     * unparseable or out-of-range string, is logged and yields null.
     */
    @Override // com.google.android.gms.internal.measurement.PhenotypeFlag
    final Integer parse(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Long) {
            // Narrowing keeps the low 32 bits, so a Long of 4294967297 becomes 1.
            return Integer.valueOf(((Long) value).intValue());
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(Integer.parseInt((String) value));
            } catch (NumberFormatException e) {
            }
        }
        String flagName = super.getFlagName();
        String valueOf = String.valueOf(value);
        // The capacity adds 24: 22 for the length of "Invalid int value for " plus 2 for ": ".
        StringBuilder sb = new StringBuilder(String.valueOf(flagName).length() + 24 + valueOf.length());
        sb.append("Invalid int value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append(valueOf);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
