/*
 * Counts stored events for one app as a Callable: call fetches app settings first and ignores
 * them, then asks the event store to count by the property's appId.
 */
package com.google.android.gms.measurement.config;

import java.util.concurrent.Callable;

/**
 * Count de tarea.
 */
final class CallableCountTask implements Callable {
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;

    CallableCountTask(MeasurementHolder service, ConditionalUserProperty event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final Object call() {
        this.service.controller.getAppSettings();
        return this.service.controller.getEventStore().countEvents(this.event.appId);
    }
}
