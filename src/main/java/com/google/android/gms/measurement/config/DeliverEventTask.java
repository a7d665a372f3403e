/*
 * Runnable that writes one named value through the logger reached from the app identifier, pairing
 * the value with its origin and timestamp.
 */
package com.google.android.gms.measurement.config;

/**
 * Evento entregar tarea.
 */
final class DeliverEventTask implements Runnable {
    private final String value;
    private final MeasurementHolder service;
    private final String name;
    private final String origin;
    private final long timestamp;

    DeliverEventTask(MeasurementHolder service, String value, String name, String origin, long timestamp) {
        this.service = service;
        this.value = value;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // A null value is passed on as a null entry rather than wrapped, so the name is written
        // with no TimedValue and the origin and timestamp are dropped.
        if (this.value == null) {
            this.service.controller.getAppIdentifier().getLogger().putEvent(this.name, null);
            return;
        }
        TimedValue timedValue = new TimedValue(this.origin, this.value, this.timestamp);
        this.service.controller.getAppIdentifier().getLogger().putEvent(this.name, timedValue);
    }
}
