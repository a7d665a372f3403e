/*
 * Like ReadCallable but keyed by a plain appId string rather than a property: call fetches app
 * settings first, then returns readEvent for that appId, origin and name.
 */
package com.google.android.gms.measurement.config;

import java.util.concurrent.Callable;

/**
 * Llamada Leer Cadena
 */
final class ReadStringCallable implements Callable {
    private final String origin;
    private final MeasurementHolder service;
    private final String appId;
    private final String name;

    ReadStringCallable(MeasurementHolder service, String appId, String origin, String name) {
        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        this.service.controller.getAppSettings();
        return this.service.controller.getEventStore().readEvent(this.appId, this.origin, this.name);
    }
}
