package com.google.android.gms.measurement.config;

/**
 * Tarea registra evento.
 */
final class RecordEventTask implements Runnable {
    private final ConditionalEvent conditionalEvent;
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;

    RecordEventTask(MeasurementHolder service, ConditionalEvent conditionalEvent, ConditionalUserProperty event) {
        this.service = service;
        this.conditionalEvent = conditionalEvent;
        this.event = event;
    }

    @Override
    public final void run() {
        // getAppSettings runs first and its result is unused; recordEvent then gets both the
        // conditional event and the property captured at construction.
        this.service.controller.getAppSettings();
        this.service.controller.recordEvent(conditionalEvent, event);
    }
}
