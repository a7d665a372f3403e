/*
 * Callable form of readQuery keyed by a plain appId string: call fetches app settings first and
 * ignores them, then returns the event store's readQuery result for appId, origin and name.
 */
package com.google.android.gms.measurement.config;

import java.util.concurrent.Callable;

/**
 * Llamada consulta de cadena de lecto.
 */
final class ReadStringQueryCallable implements Callable {
    private final String origin;
    private final MeasurementHolder service;
    private final String appId;
    private final String name;

    ReadStringQueryCallable(MeasurementHolder service, String appId, String origin, String name) {
        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        this.service.controller.getAppSettings();
        return this.service.controller.getEventStore().readQuery(this.appId, this.origin, this.name);
    }
}
