/*
 * Callable that reads stored events: call fetches app settings first and ignores them, then calls
 * readEvent with the property's appId followed by this task's appId and origin fields.
 */
package com.google.android.gms.measurement.config;

import java.util.concurrent.Callable;

/**
 * Llamada de leer evento
 */
final class ReadCallable implements Callable {
    private final String appId;
    private final ConditionalUserProperty event;
    private final String origin;
    private final MeasurementHolder service;

    ReadCallable(MeasurementHolder service, ConditionalUserProperty event, String appId, String origin) {
        this.service = service;
        this.event = event;
        this.appId = appId;
        this.origin = origin;
    }

    @Override
    public final Object call() {
        this.service.controller.getAppSettings();
        return this.service.controller.getEventStore().readEvent(this.event.appId, this.appId, this.origin);
    }
}
