/*
 * Holds the content URI, package name and key prefix from which typed flags are built, and its
 * factory methods create one typed PhenotypeFlag per name and default. The public constructor sets
 * only the URI, leaving the package name and prefix empty. As a result, flag names and stored keys
 * both equal the bare flag name.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public final class FlagConfig {
    private final String prefixUnused;
    private final boolean privateFlag;
    /**
     * Required: the PhenotypeFlag constructor throws IllegalArgumentException when this is null.
     */
    final Uri uri;
    private final boolean boundFlag;
    final String packageName;
    final String prefix;
    private final boolean cachedFlag;

    public FlagConfig(Uri uri) {
        this((String) null, uri, "", "", false, false, false);
    }

    private FlagConfig(String sharedPreferencesName, Uri uri, String packageName, String prefix, boolean privateFlag, boolean boundFlag, boolean cachedFlag) {
        this.prefixUnused = null;
        this.uri = uri;
        this.packageName = packageName;
        this.prefix = prefix;
        this.privateFlag = false;
        this.boundFlag = false;
        this.cachedFlag = false;
    }

    /**
     * Each define call makes a new flag object, so two calls with the same name give separate
     * flags with separate caches.
     */
    public final PhenotypeFlag<Double> defineDouble(String name, double defaultValue) {
        return PhenotypeFlag.createDouble(this, name, defaultValue);
    }

    public final PhenotypeFlag<Integer> defineInteger(String name, int defaultValue) {
        return PhenotypeFlag.createInteger(this, name, defaultValue);
    }

    public final PhenotypeFlag<Long> defineLong(String name, long defaultValue) {
        return PhenotypeFlag.createLong(this, name, defaultValue);
    }

    public final PhenotypeFlag<String> defineString(String name, String defaultValue) {
        return PhenotypeFlag.createString(this, name, defaultValue);
    }

    public final PhenotypeFlag<Boolean> defineBoolean(String name, boolean defaultValue) {
        return PhenotypeFlag.createBoolean(this, name, defaultValue);
    }
}
