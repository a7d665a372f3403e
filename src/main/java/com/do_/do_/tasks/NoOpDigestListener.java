package com.do_.do_.tasks;

import com.app.core.digest.DigestListener;

import java.security.MessageDigest;

/**
 * Singleton no-op listener for calculated MessageDigests.
 */
public final class NoOpDigestListener implements DigestListener {
    /**
     * Created once at class load; the private constructor keeps getInstance returning this same
     * object.
     */
    private static final NoOpDigestListener INSTANCE = new NoOpDigestListener();
    private NoOpDigestListener() {
        // Do nothing.
    }
    @Override
    public void onDigest(MessageDigest messageDigest) {
        // Do nothing.
    }
    public static NoOpDigestListener getInstance() {
        return INSTANCE;
    }
}
