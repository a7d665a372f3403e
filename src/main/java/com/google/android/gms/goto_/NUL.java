/*
 * Immutable sign-in options with one shared default instance, do__2, built in the static
 * initializer. The constructor assigns false or null to every field, so each getter returns false
 * or null.
 */
package com.google.android.gms.goto_;

public final class NUL implements com.google.android.gms.common.api.NUL.coM9.auX {
    public static final NUL do__2;
    private final String boolean_;
    private final boolean const_;
    private final Long switch_;
    private final Long static_;
    private final String break_;
    private final boolean finally_;
    private final boolean private_;
    private final boolean goto_;

    /**
     * Empty nested class whose only use here is one throwaway instance in the static initializer.
     */
    public static final class NUL_2 {
    }

    static {
        new NUL_2();
        // Shared default that LpT8 uses when a client is built with null options.
        do__2 = new NUL(false, false, null, false, null, false, null, null);
    }

    private NUL(boolean idTokenRequested, boolean serverAuthRequested, String accountName, boolean offlineAccess, String hostedDomain, boolean forceConsent, Long expirationTime, Long creationTime) {
        this.finally_ = false;
        this.goto_ = false;
        this.boolean_ = null;
        this.private_ = false;
        this.const_ = false;
        this.break_ = null;
        this.static_ = null;
        this.switch_ = null;
    }

    /**
     * Getter and field names do not match pairwise; for example boolean_() returns private_, so
     * check the field before relying on a getter.
     */
    public final boolean boolean_() {
        return this.private_;
    }

    public final boolean break_() {
        return this.const_;
    }

    public final Long const_() {
        return this.static_;
    }

    public final boolean do__2() {
        return this.finally_;
    }

    public final boolean finally_() {
        return this.goto_;
    }

    public final String goto_() {
        return this.boolean_;
    }

    public final String private_() {
        return this.break_;
    }

    public final Long static_() {
        return this.switch_;
    }
}
