/*
 * Wraps a Runnable so the thread that runs it first sets its own Android thread priority and then
 * runs the wrapped task.
 */
package com.google.android.gms.common.util.do_;

import android.os.Process;

final class COM5 implements Runnable {
    private final Runnable delegate;
    private final int priority;

    public COM5(Runnable delegate, int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.priority);
        this.delegate.run();
    }
}
