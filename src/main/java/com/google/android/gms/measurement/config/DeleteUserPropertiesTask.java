package com.google.android.gms.measurement.config;

/**
 * Elimina las propiedades de usuario.
 */
final class DeleteUserPropertiesTask implements Runnable {
    private final ConditionalUserProperty event;
    private final MeasurementHolder service;
    private final UserProperty userProperty;

    DeleteUserPropertiesTask(MeasurementHolder service, UserProperty userProperty, ConditionalUserProperty event) {
        this.service = service;
        this.userProperty = userProperty;
        this.event = event;
    }

    @Override
    public final void run() {
        this.service.controller.getAppSettings();
        // Takes the same single property as DeleteUserPropertyTask, but it goes to
        // deleteUserProperties instead of deleteUserProperty.
        this.service.controller.deleteUserProperties(this.userProperty, this.event);
    }
}
