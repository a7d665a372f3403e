/*
 * Runnable that defers one keyed long write: run passes the stored key and timestamp to the
 * service's setLongValue on whichever thread executes it.
 */
package com.google.android.gms.measurement.config;

/**
 * Tarea set Long VAlue
 */
final class SetLongValueTask implements Runnable {
    private final String key;
    private final MeasurementService service;
    private final long timestamp;

    SetLongValueTask(MeasurementService service, String key, long timestamp) {
        this.service = service;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.service.setLongValue(key, timestamp);
    }
}
