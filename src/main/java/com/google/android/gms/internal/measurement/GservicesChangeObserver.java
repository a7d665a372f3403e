package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Content observer that only sets the Gservices invalidated flag; the caches are cleared on the
 * next lookup under the lock.
 */
final class GservicesChangeObserver extends ContentObserver {
    GservicesChangeObserver(Handler handler) {
        super(null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        Gservices.invalidated.set(true);
    }
}
