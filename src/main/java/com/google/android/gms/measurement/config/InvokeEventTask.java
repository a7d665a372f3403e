package com.google.android.gms.measurement.config;

/**
 * Invoca evento.
 */
final class InvokeEventTask implements Runnable {
    private final ConditionalEvent conditionalEvent;
    private final MeasurementHolder service;

    InvokeEventTask(MeasurementHolder service, ConditionalEvent conditionalEvent) {
        this.service = service;
        this.conditionalEvent = conditionalEvent;
    }

    @Override
    public final void run() {
        this.service.controller.getAppSettings();
        // getAppSettings runs first and its result is unused; only the conditional event reaches
        // invokeEvent.
        this.service.controller.invokeEvent(conditionalEvent);
    }
}
