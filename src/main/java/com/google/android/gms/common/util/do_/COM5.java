package com.google.android.gms.common.util.do_;

import android.os.Process;

final class COM5 implements Runnable {
    private final Runnable do__2;
    private final int finally_;

    public COM5(Runnable delegate, int priority) {
        this.do__2 = delegate;
        this.finally_ = priority;
    }

    @Override
    public final void run() {
        // Raises or lowers the priority of whatever thread runs this, before the wrapped task
        // starts.
        Process.setThreadPriority(this.finally_);
        this.do__2.run();
    }
}
