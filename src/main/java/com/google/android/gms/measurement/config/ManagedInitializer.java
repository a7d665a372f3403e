/*
 * Gives a component a one-shot initialization flag: the constructor registers it with the engine,
 * and initialize2 or initializeIfNeeded sets the flag once and raises the engine's ready count. A
 * second call to either method throws.
 */
package com.google.android.gms.measurement.config;

/**
 * This class provides initialization checks.
 */
abstract class ManagedInitializer extends ContextDelegate {
    private boolean initialized;

    ManagedInitializer(MeasurementController engine) {
        super(engine);
        this.engine.onComponentReady(this);
    }

    protected void onInitialize() {
    }

    final boolean isInitialized() {
        return this.initialized;
    }

    public final void initialize2() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // onInitialize runs before the flag is set, so if it throws the component stays
        // uninitialized and the call can be retried.
        onInitialize();
        this.engine.incrementReadyCount();
        this.initialized = true;
    }

    protected final void requireInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    protected abstract boolean isInitializationDisabled();

    public final void initializeIfNeeded() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!isInitializationDisabled()) {
            this.engine.incrementReadyCount();
            this.initialized = true;
        }
    }
}
