package com.google.android.gms.measurement.config;

/**
 * Tarea que dispara el evento.
 */
final class TriggerEventTask implements Runnable {
    private final ConditionalEvent conditionalEvent;
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;

    TriggerEventTask(MeasurementHolder service, ConditionalEvent conditionalEvent, ConditionalUserProperty event) {
        this.service = service;
        this.conditionalEvent = conditionalEvent;
        this.event = event;
    }

    @Override
    public final void run() {
        this.service.controller.getAppSettings();
        // getAppSettings runs first and its result is unused; triggerEvent then gets both the
        // conditional event and the property captured at construction.
        this.service.controller.triggerEvent(conditionalEvent, event);
    }
}
