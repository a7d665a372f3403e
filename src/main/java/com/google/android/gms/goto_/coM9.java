/*
 * Builder for the internal sign-in API that never creates a client: every call to do__2 throws
 * NoSuchMethodError, so any request for a SignIn.INTERNAL_API client fails.
 */
package com.google.android.gms.goto_;

import android.content.Context;
import android.os.Looper;

final class coM9 extends com.google.android.gms.common.api.NUL.NUL_2 {
    coM9() {
    }

    @Override
    public final com.google.android.gms.common.api.NUL.LPt5 do__2(Context context, Looper looper, com.google.android.gms.common.internal.LpT8 clientSettings, Object obj, com.google.android.gms.common.api.LPt5.NUL connectionCallbacks, com.google.android.gms.common.api.LPt5.COM5 connectionFailedListener) {
        throw new NoSuchMethodError();
    }
}
