/*
 * Turns a raw flag value into a Boolean. Boolean objects pass through, and strings are matched
 * against the Gservices true and false patterns. Anything else, including a string that matches
 * neither pattern, is logged and yields null.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class BooleanFlag extends PhenotypeFlag<Boolean> {
    BooleanFlag(FlagConfig config, String flagName, Boolean defaultValue) {
        super(config, flagName, defaultValue);
    }

    @Override // com.google.android.gms.internal.measurement.PhenotypeFlag
    final Boolean parse(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String stringVal = (String) value;
            if (Gservices.TRUE_PATTERN.matcher(stringVal).matches()) {
                return true;
            }
            if (Gservices.FALSE_PATTERN.matcher(stringVal).matches()) {
                return false;
            }
        }
        String flagName = super.getFlagName();
        String valueOf = String.valueOf(value);
        // The capacity adds 28: 26 for the length of "Invalid boolean value for " plus 2 for ": ".
        StringBuilder sb = new StringBuilder(String.valueOf(flagName).length() + 28 + valueOf.length());
        sb.append("Invalid boolean value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append(valueOf);
        Log.e("PhenotypeFlag", sb.toString());
        // Null makes PhenotypeFlag.get fall back to the stored value and then the default.
        return null;
    }
}
