package com.google.android.gms.common.util.do_;

import com.google.android.gms.common.internal.lpt2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NUL implements ThreadFactory {
    private final ThreadFactory goto_;
    private final String do__2;
    private final int finally_;

    public NUL(String str) {
        this(str, 0);
    }

    private NUL(String str, int i) {
        this.goto_ = Executors.defaultThreadFactory();
        this.do__2 = lpt2.do__4(str, "Name must not be null");
        this.finally_ = 0;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every task runs at priority 0 via COM5, and every thread from one factory gets the same
        // name.
        Thread newThread = this.goto_.newThread(new COM5(runnable, 0));
        newThread.setName(this.do__2);
        return newThread;
    }
}
