package com.google.android.gms.measurement.finally_;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

final class ab extends Thread {
    private final x goto_;
    private final Object do__2;
    private final BlockingQueue<aa<?>> finally_;

    public ab(x owner, String name, BlockingQueue taskQueue) {
        this.goto_ = owner;
        com.google.android.gms.common.internal.lpt2.do__3(name);
        com.google.android.gms.common.internal.lpt2.do__3(taskQueue);
        this.do__2 = new Object();
        this.finally_ = taskQueue;
        setName(name);
    }

    private final void do__2(InterruptedException ex) {
        this.goto_.instanceof_().switch_().do__3(String.valueOf(getName()).concat(" was interrupted"), ex);
    }

    public final void do__3() {
        synchronized (this.do__2) {
            this.do__2.notifyAll();
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        while (!acquired) {
            try {
                // Blocks until the owner's semaphore grants a permit. An interrupt is logged and
                // the acquire retried, so tasks never run without one.
                this.goto_.static_.acquire();
                acquired = true;
            } catch (InterruptedException ex) {
                do__2(ex);
            }
        }
        try {
            // This is the starting priority. Tasks with do__2 set run at it, the rest at priority
            // 10.
            int highPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                aa task = this.finally_.poll();
                if (task != null) {
                    Process.setThreadPriority(task.do__2 ? highPriority : 10);
                    task.run();
                } else {
                    synchronized (this.do__2) {
                        // Sleeps at most 30 seconds, and only while the queue is empty and switch_
                        // is unset. do__3 wakes it early.
                        if (this.finally_.peek() == null && !this.goto_.switch_) {
                            try {
                                this.do__2.wait(30000);
                            } catch (InterruptedException ex2) {
                                do__2(ex2);
                            }
                        }
                    }
                    // Exits only if the queue is still empty while const_ is held, the same lock
                    // the exit cleanup holds.
                    synchronized (this.goto_.const_) {
                        if (this.finally_.peek() == null) {
                            break;
                        }
                    }
                }
            }
            synchronized (this.goto_.const_) {
                this.goto_.static_.release();
                this.goto_.const_.notifyAll();
                if (this == this.goto_.do__3) {
                    this.goto_.do__3 = null;
                } else if (this == this.goto_.finally_) {
                    this.goto_.finally_ = null;
                } else {
                    this.goto_.instanceof_().l_().do__2("Current scheduler thread is neither worker nor network");
                }
            }
        } catch (Throwable th) {
            // Repeats the normal-exit cleanup, so a throwing task still releases the permit and
            // clears this thread's reference before rethrowing.
            synchronized (this.goto_.const_) {
                this.goto_.static_.release();
                this.goto_.const_.notifyAll();
                if (this == this.goto_.do__3) {
                    this.goto_.do__3 = null;
                } else if (this == this.goto_.finally_) {
                    this.goto_.finally_ = null;
                } else {
                    this.goto_.instanceof_().l_().do__2("Current scheduler thread is neither worker nor network");
                }
            }
            throw th;
        }
    }
}
