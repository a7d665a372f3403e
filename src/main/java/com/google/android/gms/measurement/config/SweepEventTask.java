package com.google.android.gms.measurement.config;

/**
 * Barrido del evento.
 */
final class SweepEventTask implements Runnable {
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;

    SweepEventTask(MeasurementHolder service, ConditionalUserProperty event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        this.service.controller.getAppSettings();
        // getAppSettings runs first and its result is unused; the whole event is handed to
        // sweepEvent.
        this.service.controller.sweepEvent(this.event);
    }
}
