package com.google.android.gms.measurement.config;

/**
 * Computación y almacenamiento de Tareas.
 */
final class ComputeAndStoreTask implements Runnable {
    private final EventRecord packet;
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;

    ComputeAndStoreTask(MeasurementHolder service, EventRecord packet, ConditionalUserProperty event) {
        this.service = service;
        this.packet = packet;
        this.event = event;
    }

    @Override
    public final void run() {
        // Unlike the other tasks, the packet is computed before getAppSettings is called.
        // storeEvent receives the computed record, not the original packet.
        EventRecord record = this.service.computePacket(this.packet, this.event);
        this.service.controller.getAppSettings();
        this.service.controller.storeEvent(record, this.event);
    }
}
