/*
 * Lists the shared services a component needs; ContextDelegate supplies each one by forwarding to
 * its controller.
 */
package com.google.android.gms.measurement.config;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

interface ServiceContext {
    Clock getClock();

    ThreadUtils getExecutor();

    Context getContext();

    MeasurementLogger getDeviceInfo();

    SettingsStore getSettings();
}
