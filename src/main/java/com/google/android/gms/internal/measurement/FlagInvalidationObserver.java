/*
 * Content observer that bumps the PhenotypeFlag generation on any change, so every flag re-reads
 * on its next get.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class FlagInvalidationObserver extends ContentObserver {
    FlagInvalidationObserver(ConfigStore configStore, Handler handler) {
        super(null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        PhenotypeFlag.invalidate();
    }
}
