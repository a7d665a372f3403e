/*
 * Accepts only String values, returning them unchanged; any other type yields null, so get falls
 * back to the stored value or the default.
 */
package com.google.android.gms.internal.measurement;

final class StringFlag extends PhenotypeFlag<String> {
    StringFlag(FlagConfig config, String flagName, String defaultValue) {
        super(config, flagName, defaultValue);
    }

    @Override // com.google.android.gms.internal.measurement.PhenotypeFlag
    final String parse(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }
}
