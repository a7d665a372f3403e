/*
 * Holds a measurement client's startup values, copied once from InitParams in the constructor into
 * package-visible fields that other code in the package reads directly.
 */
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
    InitParams initParams;
    Boolean dataCollectionDefaultEnabled;
    boolean active = true;

    public ConfigSettings(Context context, InitParams params) {
        Preconditions.checkNotNull(context);
        // Only the application context is stored, so the object keeps no reference to the possibly
        // shorter-lived context that was passed in.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        // With null params, the ids stay null and active keeps its default of true.
        if (params != null) {
            this.initParams = params;
            this.appId = params.appId;
            this.appInstanceId = params.appInstanceId;
            this.origin = params.origin;
            this.active = params.active;
            if (params.parameters != null) {
                // getBoolean gives true when the key is absent, so a parameters bundle without
                // this entry yields TRUE; with no parameters bundle at all the field stays null.
                this.dataCollectionDefaultEnabled = params.parameters.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
