/*
 * Runnable that carries a delay value to the service: run hands the stored delay to runDelayed on
 * whichever thread executes the task.
 */
package com.google.android.gms.measurement.config;

/**
 * Tarea retrasada.
 */
final class DelayedTask implements Runnable {
    private final long delay;
    private final MeasurementService service;

    DelayedTask(MeasurementService service, long delay) {
        this.service = service;
        this.delay = delay;
    }

    @Override
    public final void run() {
        this.service.runDelayed(this.delay);
    }
}
