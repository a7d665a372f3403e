/*
 * The default eb source, which answers null to every lookup. dz therefore falls back to each
 * flag's default.
 */
package com.google.android.gms.measurement.finally_;

final class ea implements eb {
    static final eb do__2 = new ea();

    private ea() {
    }

    @Override
    public final String do__2(String key, String flagKey) {
        return null;
    }
}
