/*
 * Callable that queries stored events: call fetches app settings first and discards them, then
 * passes the property's appId, the origin and the name to readQuery and returns its result
 * unchanged.
 */
package com.google.android.gms.measurement.config;

import java.util.concurrent.Callable;

/**
 * Llamada Leer consulta.
 */
final class ReadQueryCallable implements Callable {
    private final ConditionalUserProperty event;
    private final String origin;
    private final MeasurementHolder service;
    private final String name;

    ReadQueryCallable(MeasurementHolder service, ConditionalUserProperty event, String origin, String name) {
        this.service = service;
        this.event = event;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        this.service.controller.getAppSettings();
        return this.service.controller.getEventStore().readQuery(this.event.appId, this.origin, this.name);
    }
}
