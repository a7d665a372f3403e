package com.google.android.gms.measurement.config;

/**
 * Termina evento.
 */
final class FinishEventTask implements Runnable {
    private final ConditionalEvent conditionalEvent;
    private final MeasurementHolder service;

    FinishEventTask(MeasurementHolder service, ConditionalEvent conditionalEvent) {
        this.service = service;
        this.conditionalEvent = conditionalEvent;
    }

    @Override
    public final void run() {
        this.service.controller.getAppSettings();
        // getAppSettings runs first and its result is unused; only the conditional event reaches
        // finishEvent.
        this.service.controller.finishEvent(conditionalEvent);
    }
}
