package com.google.android.gms.measurement.finally_;

/** Runs the deferred startup of an {@link ac} instance. */
final class ad implements Runnable {

    /**
     * Runs do__4 before do__5, because do__5 needs the components that do__4 creates.
     */
    private final ac controller;
    private final bg config;

    ad(ac controller, bg config) {
        this.controller = controller;
        this.config = config;
    }

    @Override
    public final void run() {
        controller.do__4(config);
        controller.do__5();
    }
}
