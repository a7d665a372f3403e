/*
 * Callback interface the sign-in service calls back on; LPt5 maps incoming transaction codes 3, 4,
 * 6, 7 and 8 to these five methods.
 */
package com.google.android.gms.goto_.do_;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface auX extends IInterface {
    void do__6(coM3 resolveAccountResponse);

    void finally_(Status status);

    void do__4(Status status, GoogleSignInAccount googleSignInAccount);

    void do__2(com.google.android.gms.common.COM5 connectionResult, COM5 signInResponse);

    void do__3(Status status);
}
