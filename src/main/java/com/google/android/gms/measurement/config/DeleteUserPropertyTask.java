package com.google.android.gms.measurement.config;

/**
 * Elimina la propiedad de usuario.
 */
final class DeleteUserPropertyTask implements Runnable {
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;
    private final UserProperty userProperty;

    DeleteUserPropertyTask(MeasurementHolder service, UserProperty userProperty, ConditionalUserProperty event) {
        this.service = service;
        this.userProperty = userProperty;
        this.event = event;
    }

    @Override
    public final void run() {
        this.service.controller.getAppSettings();
        // getAppSettings runs first and its result is unused; deleteUserProperty receives both the
        // property and the conditional event.
        this.service.controller.deleteUserProperty(this.userProperty, this.event);
    }
}
