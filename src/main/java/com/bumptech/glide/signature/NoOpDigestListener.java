package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A Glide {@link Key} that adds nothing to a disk-cache key; one shared instance.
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
