package com.google.android.gms.measurement.config;

import android.os.Bundle;

/**
 * Immutable apart from parameters: the Bundle reference is stored as passed, so later changes by
 * the caller stay visible.
 */
public final class EventRecord2 {
    public final long timestamp;
    public final long timeToLive;
    public final boolean active;
    public final String origin;
    public final String name;
    public final String triggerEventName;
    public final Bundle parameters;

    EventRecord2(long timestamp, long timeToLive, boolean active, String origin, String name, String
            triggerEventName, Bundle parameters) {
        this.timestamp = timestamp;
        this.timeToLive = timeToLive;
        this.active = active;
        this.origin = origin;
        this.name = name;
        this.triggerEventName = triggerEventName;
        this.parameters = parameters;
    }
}
