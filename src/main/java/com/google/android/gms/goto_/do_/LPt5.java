/*
 * Serving-side base for ISignInCallbacks: do__9 unmarshals each incoming transaction by code and
 * dispatches it to the auX callback methods, which subclasses implement.
 */
package com.google.android.gms.goto_.do_;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class LPt5 extends com.google.android.gms.internal.rpc.COM5 implements auX {
    public LPt5() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected boolean do__9(int code, Parcel parcel, Parcel reply, int flags) {
        // Codes map as follows: 3 to do__2 with a connection result and a sign-in response, 4 to
        // do__3, 6 to finally_, 7 to do__4 with a status and an account, and 8 to do__6.
        switch (code) {
            case 3:
                // Java evaluates arguments left to right, so the connection result is read from
                // the parcel before the sign-in response.
                do__2(com.google.android.gms.internal.rpc.LpT8.do__2(parcel, com.google.android.gms.common.COM5.CREATOR), com.google.android.gms.internal.rpc.LpT8.do__2(parcel, COM5.CREATOR));
                break;
            case 4:
                do__3(com.google.android.gms.internal.rpc.LpT8.do__2(parcel, Status.CREATOR));
                break;
            case 6:
                finally_(com.google.android.gms.internal.rpc.LpT8.do__2(parcel, Status.CREATOR));
                break;
            case 7:
                do__4(com.google.android.gms.internal.rpc.LpT8.do__2(parcel, Status.CREATOR), com.google.android.gms.internal.rpc.LpT8.do__2(parcel, GoogleSignInAccount.CREATOR));
                break;
            case 8:
                do__6(com.google.android.gms.internal.rpc.LpT8.do__2(parcel, coM3.CREATOR));
                break;
            default:
                // Unknown codes return false without writing a reply.
                return false;
        }
        // Reached only after a handled callback returns without throwing.
        reply.writeNoException();
        return true;
    }
}
