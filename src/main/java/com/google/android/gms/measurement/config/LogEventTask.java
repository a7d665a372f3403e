package com.google.android.gms.measurement.config;

/**
 * Registra un evento.
 */
final class LogEventTask implements Runnable {
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;

    LogEventTask(MeasurementHolder service, ConditionalUserProperty event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        // getAppSettings is called first and its result is discarded; the event is logged only
        // after it returns.
        this.service.controller.getAppSettings();
        this.service.controller.logEvent(this.event);
    }
}
