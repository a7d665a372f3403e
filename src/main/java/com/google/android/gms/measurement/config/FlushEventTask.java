package com.google.android.gms.measurement.config;

/**
 * Vacía el evento.
 */
final class FlushEventTask implements Runnable {
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;

    FlushEventTask(MeasurementHolder service, ConditionalUserProperty event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        this.service.controller.getAppSettings();
        // getAppSettings runs first and its result is unused; the event is handed to flushEvent.
        this.service.controller.flushEvent(this.event);
    }
}
