/*
 * Content observer that makes its owning loader drop its cached values whenever the watched URI
 * reports a change. Because super receives null, no handler is used.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class ConfigurationObserver extends ContentObserver {
    private final ConfigurationContentLoader owner;

    ConfigurationObserver(ConfigurationContentLoader loader, Handler handler) {
        super(null);
        this.owner = loader;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        this.owner.invalidate();
    }
}
