package com.google.android.gms.measurement.config;

/**
 * Almacena el registro.
 */
final class StorePacketTask implements Runnable {
    private final EventRecord packet;
    private final MeasurementHolder service;
    private final String name;

    StorePacketTask(MeasurementHolder service, EventRecord packet, String name) {
        this.service = service;
        this.packet = packet;
        this.name = name;
    }

    @Override
    public final void run() {
        this.service.controller.getAppSettings();
        // getAppSettings runs first and its result is unused; the packet is stored under the given
        // name.
        this.service.controller.storePacket(this.packet, this.name);
    }
}
