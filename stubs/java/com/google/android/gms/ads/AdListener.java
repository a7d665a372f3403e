package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ad callback: the two callbacks the app overrides, both no-ops.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
