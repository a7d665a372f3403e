package com.do_.do_.tasks;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Singleton no-op listener for calculated MessageDigests.
 */
public final class NoOpDigestListener implements Key {
    /**
     * Created once at class load; the private constructor keeps getInstance returning this same
     * object.
     */
    private static final NoOpDigestListener INSTANCE = new NoOpDigestListener();
    private NoOpDigestListener() {
        // Do nothing.
    }
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
    public static NoOpDigestListener getInstance() {
        return INSTANCE;
    }
}
