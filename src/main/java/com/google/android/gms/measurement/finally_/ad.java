package com.google.android.gms.measurement.finally_;

/** Runs the deferred startup of an {@link ac} instance. */
final class ad implements Runnable {

    /**
     * Runs do__4 before do__5, because do__5 needs the components that do__4 creates.
     */
    private final ac finally_;
    private final bg do__2;

    ad(ac controller, bg config) {
        this.finally_ = controller;
        this.do__2 = config;
    }

    @Override
    public final void run() {
        finally_.do__4(do__2);
        finally_.do__5();
    }
}
