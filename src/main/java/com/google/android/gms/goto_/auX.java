/*
 * Client-side interface for the sign-in client, adding a no-argument call and a call that takes
 * sign-in callbacks.
 */
package com.google.android.gms.goto_;

public interface auX extends com.google.android.gms.common.api.NUL.LPt5 {
    void static_();

    void do__2(com.google.android.gms.goto_.do_.auX signInCallbacks);
}
