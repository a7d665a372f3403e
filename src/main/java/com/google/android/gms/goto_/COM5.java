/*
 * Holds the static definitions of two sign-in APIs. The public SignIn.API uses builder LpT8, which
 * creates the sign-in client. The internal SignIn.INTERNAL_API uses builder coM9, which throws
 * when asked for a client. Each API pairs its builder with its own client key instance.
 */
package com.google.android.gms.goto_;

import com.google.android.gms.common.api.Scope;

public final class COM5 {
    public static final com.google.android.gms.common.api.NUL.NUL_2<com.google.android.gms.signin.internal.NUL, NUL> do__2 = new LpT8();
    private static final com.google.android.gms.common.api.NUL.COm6<com.google.android.gms.signin.internal.NUL> CLIENT_KEY = new com.google.android.gms.common.api.NUL.COm6<>();
    private static final com.google.android.gms.common.api.NUL.COm6<com.google.android.gms.signin.internal.NUL> INTERNAL_CLIENT_KEY = new com.google.android.gms.common.api.NUL.COm6<>();
    private static final com.google.android.gms.common.api.NUL.NUL_2<com.google.android.gms.signin.internal.NUL, Object> INTERNAL_CLIENT_BUILDER = new coM9();
    private static final Scope PROFILE_SCOPE = new Scope("profile");
    private static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * Static fields initialize in declaration order, so do__2 and CLIENT_KEY are already non-null
     * when this runs.
     */
    public static final com.google.android.gms.common.api.NUL<NUL> finally_ = new com.google.android.gms.common.api.NUL<>("SignIn.API", do__2, CLIENT_KEY);
    private static final com.google.android.gms.common.api.NUL<Object> INTERNAL_API = new com.google.android.gms.common.api.NUL<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
