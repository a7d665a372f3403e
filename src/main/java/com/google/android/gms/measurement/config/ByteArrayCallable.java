/*
 * Runs on an executor to turn one EventRecord into bytes: call first asks the controller for app
 * settings and discards the result, then has the client config build the array from the stored
 * packet and name.
 */
package com.google.android.gms.measurement.config;

import java.util.concurrent.Callable;

/**
 * Matriz de bytes Llamada
 */
final class ByteArrayCallable implements Callable<byte[]> {
    private final EventRecord packet;
    private final MeasurementHolder service;
    private final String name;

    ByteArrayCallable(MeasurementHolder service, EventRecord packet, String name) {
        this.service = service;
        this.packet = packet;
        this.name = name;
    }

    @Override
    public final byte[] call() {
        this.service.controller.getAppSettings();
        return this.service.controller.getClientConfig().buildByteArray(this.packet, this.name);
    }
}
