/*
 * Immutable holder for one set of values given at construction: two long times, an active flag,
 * three identifying strings and a parameter Bundle.
 */
package com.google.android.gms.measurement.config;

import android.os.Bundle;

public final class InitParams {
    public final long timestamp;
    public final long timeToLive;
    public final boolean active;
    public final String origin;
    public final String appInstanceId;
    public final String appId;
    public final Bundle parameters;

    /**
     * Package-private, so only code in this package creates instances; the Bundle reference is
     * stored as given.
     */
    InitParams(long timestamp, long timeToLive, boolean active, String origin, String appInstanceId, String
            appId, Bundle parameters) {
        this.timestamp = timestamp;
        this.timeToLive = timeToLive;
        this.active = active;
        this.origin = origin;
        this.appInstanceId = appInstanceId;
        this.appId = appId;
        this.parameters = parameters;
    }
}
