/*
 * Creates threads through the JDK default factory, wraps each task in COM5 with priority 0, and
 * gives every thread the same stored name.
 */
package com.google.android.gms.common.util.do_;

import com.google.android.gms.common.internal.lpt2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NUL implements ThreadFactory {
    private final ThreadFactory defaultFactory;
    private final String name;
    private final int priority;

    public NUL(String name) {
        this(name, 0);
    }

    private NUL(String name, int priority) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.name = lpt2.do__4(name, "Name must not be null");
        this.priority = 0;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(new COM5(runnable, 0));
        // All threads from one factory share this name, replacing the name the default factory
        // generated.
        thread.setName(this.name);
        return thread;
    }
}
