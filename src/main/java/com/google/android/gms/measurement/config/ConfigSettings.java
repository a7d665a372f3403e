package com.google.android.gms.measurement.config;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Conjunto de configuración
 */
public final class ConfigSettings {
    String appId;
    String appInstanceId;
    String origin;
    final Context appContext;
    EventRecord2 eventRecord;
    Boolean dataCollectionDefaultEnabled;
    boolean active = true;

    public ConfigSettings(Context context, EventRecord2 eventRecord2) {
        Preconditions.checkNotNull(context);
        // Keeps the application context rather than the one passed in, so a shorter-lived context
        // is not retained.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        // With a null record, the ids stay null and active keeps its default of true.
        if (eventRecord2 != null) {
            this.eventRecord = eventRecord2;
            // appId is taken from triggerEventName, and appInstanceId from name.
            this.appId = eventRecord2.triggerEventName;
            this.appInstanceId = eventRecord2.name;
            this.origin = eventRecord2.origin;
            this.active = eventRecord2.active;
            if (eventRecord2.parameters != null) {
                // A missing key defaults to true. Without parameters the field stays null rather
                // than false.
                this.dataCollectionDefaultEnabled = eventRecord2.parameters.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
