package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ad request and its Builder, with the members the app calls. The
 * request is never sent.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
