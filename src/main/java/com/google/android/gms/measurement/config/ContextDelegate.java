/*
 * Base for measurement components that reach shared services through one MeasurementController:
 * each method forwards a single call to the engine and returns its result unchanged. It implements
 * ServiceContext this way, and subclasses use the protected engine field directly.
 */
package com.google.android.gms.measurement.config;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

/**
 * Delegado
 */
class ContextDelegate implements ServiceContext {
    protected final MeasurementController engine;

    ContextDelegate(MeasurementController engine) {
        Preconditions.checkNotNull(engine);
        this.engine = engine;
    }

    /**
     * reset and flush both act on the settings store returned by engine.getSettings.
     */
    public void reset() {
        this.engine.getSettings().reset();
    }

    /**
     * Several getters here have different names from the engine methods they call: getDatabase
     * returns engine.getTaskRunner, getHandler returns getSessionManager, getTaskRunner returns
     * getServiceManager, getEventQueue returns getUtils and getComponents returns getAppStore.
     */
    public DatabaseHelper getDatabase() {
        return this.engine.getTaskRunner();
    }

    @Override
    public Clock getClock() {
        return this.engine.getClock();
    }

    @Override
    public ThreadUtils getExecutor() {
        return this.engine.getExecutor();
    }

    public void initialize() {
        this.engine.throwClientCall();
    }

    @Override
    public Context getContext() {
        return this.engine.getContext();
    }

    public void validate() {
        this.engine.noOp();
    }

    public void flush() {
        this.engine.getSettings().flush();
    }

    public ServiceConfig getHandler() {
        return this.engine.getSessionManager();
    }

    public DeviceInfo getTaskRunner() {
        return this.engine.getServiceManager();
    }

    @Override
    public MeasurementLogger getDeviceInfo() {
        return this.engine.getDeviceInfo();
    }

    @Override
    public SettingsStore getSettings() {
        return this.engine.getSettings();
    }

    public EventQueue getEventQueue() {
        return this.engine.getUtils();
    }

    public MeasurementFlags getComponents() {
        return this.engine.getAppStore();
    }
}
