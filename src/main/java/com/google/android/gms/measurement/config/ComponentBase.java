/*
 * Gives a component access to the shared objects held by its controller's engine, handing each
 * accessor call straight to that engine. The lifecycle overrides reset, initialize, validate and
 * flush also forward to the engine or its settings. A subclass therefore inherits these behaviours
 * unless it overrides them.
 */
package com.google.android.gms.measurement.config;

class ComponentBase extends ContextDelegate implements ServiceContext {
    ComponentBase(MeasurementController controller) {
        super(controller);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(controller);
    }

    @Override
    public void reset() {
        // Reset and flush act on the settings object obtained from the engine, not on any state
        // held in this class.
        this.engine.getSettings().reset();
    }

    public DiagnosticsLogger getDiagnosticsLogger() {
        return this.engine.getDiagnosticsLogger();
    }

    public Analytics getAnalytics() {
        return this.engine.getAnalytics();
    }

    @Override
    public void initialize() {
        this.engine.throwClientCall();
    }

    public AppSettings getAppSettings() {
        return this.engine.getAppSettings();
    }

    @Override
    public void validate() {
        this.engine.noOp();
    }

    @Override
    public void flush() {
        this.engine.getSettings().flush();
    }

    public EventDispatcher getEventDispatcher() {
        return this.engine.getEventDispatcher();
    }

    public MeasurementService getMeasurementService() {
        return this.engine.getComponentRegistry();
    }

    public SchedulerHelper getSchedulerHelper() {
        return this.engine.getSchedulerHelper();
    }

    public SessionManager getSessionManager() {
        return this.engine.getLogger();
    }
}
