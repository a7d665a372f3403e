/*
 * Captures all arguments of one EventService.logEvent call when constructed and replays them later
 * on whichever thread runs the task, so the call can be handed to an executor.
 */
package com.google.android.gms.measurement.config;

import android.os.Bundle;

final class EventDispatchTask implements Runnable {

    private final EventService service;

    private final String name;

    private final String origin;

    private final long timestamp;

    private final Bundle params;

    private final boolean firstFlag;

    private final boolean secondFlag;

    private final boolean thirdFlag;

    private final String extra;

    EventDispatchTask(EventService service, String name, String origin, long timestamp, Bundle params, boolean firstFlag, boolean secondFlag, boolean thirdFlag, String extra) {
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        // The Bundle is stored by reference, not copied, so changes made to it before run executes
        // reach the logged event.
        this.params = params;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Arguments are forwarded in the same order they were given to the constructor.
        this.service.logEvent(this.name, this.origin, this.timestamp, this.params, this.firstFlag, this.secondFlag, this.thirdFlag, this.extra);
    }
}
