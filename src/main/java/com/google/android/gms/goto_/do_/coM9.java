/*
 * Subclass of LPt5 in which every callback for a status, a sign-in account, a result with its
 * response, or a coM3 has an empty body, so each notification is ignored.
 */
package com.google.android.gms.goto_.do_;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class coM9 extends LPt5 {
    final public void do__3(Status status) {
    }

    final public void finally_(Status status) {
    }

    final public void do__4(Status status, GoogleSignInAccount account) {
    }

    final public void do__2(com.google.android.gms.common.COM5 result, COM5 response) {
    }

    public void do__6(coM3 accountResponse) {
    }
}
