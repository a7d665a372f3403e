/*
 * Builder for the public sign-in API that casts the supplied options to NUL and constructs the
 * sign-in client with them.
 */
package com.google.android.gms.goto_;

import android.content.Context;
import android.os.Looper;

final class LpT8 extends com.google.android.gms.common.api.NUL.NUL_2 {
    LpT8() {
    }

    @Override
    public final com.google.android.gms.common.api.NUL.LPt5 do__2(Context context, Looper looper, com.google.android.gms.common.internal.LpT8 clientSettings, Object obj, com.google.android.gms.common.api.LPt5.NUL connectionCallbacks, com.google.android.gms.common.api.LPt5.COM5 connectionFailedListener) {
        // The cast throws ClassCastException for options of another type, while null passes
        // through to the fallback below.
        NUL signInOptions = (NUL) obj;
        // Falls back to the default options when none were given.
        NUL resolvedOptions = signInOptions == null ? NUL.do__2 : signInOptions;
        return new com.google.android.gms.signin.internal.NUL(context, looper, true, clientSettings, resolvedOptions, connectionCallbacks, connectionFailedListener);
    }
}
