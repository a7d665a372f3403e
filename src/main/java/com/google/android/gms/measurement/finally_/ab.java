/*
 * Worker thread that drains a shared task queue for its owning x. It first takes a permit from the
 * owner's static_, then runs queued tasks one at a time, setting priority per task. When the queue
 * is empty it waits up to 30 seconds on its lock, which do__3 can cut short, and exits if the
 * queue is still empty under the owner's const_ lock. On exit, normal or by exception, it returns
 * the permit, notifies waiters on const_, and clears whichever owner slot, do__3 or finally_,
 * refers to it.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

final class ab extends Thread {
    private final x owner;
    private final Object lock;
    private final BlockingQueue<aa<?>> taskQueue;

    public ab(x owner, String name, BlockingQueue taskQueue) {
        this.owner = owner;
        com.google.android.gms.common.internal.lpt2.do__3(name);
        com.google.android.gms.common.internal.lpt2.do__3(taskQueue);
        this.lock = new Object();
        this.taskQueue = taskQueue;
        setName(name);
    }

    private final void logInterrupted(InterruptedException ex) {
        this.owner.instanceof_().switch_().do__3(String.valueOf(getName()).concat(" was interrupted"), ex);
    }

    public final void do__3() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Retries until a permit is obtained; an interrupt is only logged and never ends the loop.
        while (!acquired) {
            try {
                this.owner.static_.acquire();
                acquired = true;
            } catch (InterruptedException ex) {
                logInterrupted(ex);
            }
        }
        try {
            // This is the starting priority. Tasks with do__2 set run at it, the rest at background
            // priority.
            int highPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                aa task = this.taskQueue.poll();
                if (task != null) {
                    Process.setThreadPriority(task.do__2 ? highPriority : Process.THREAD_PRIORITY_BACKGROUND);
                    task.run();
                } else {
                    synchronized (this.lock) {
                        // Skips the wait if a task arrived between the poll and taking the lock,
                        // or if the owner's switch_ flag is set.
                        if (this.taskQueue.peek() == null && !this.owner.switch_) {
                            try {
                                this.lock.wait(30000);
                            } catch (InterruptedException ex2) {
                                logInterrupted(ex2);
                            }
                        }
                    }
                    // Rechecked under the owner's const_ lock; a task queued during the wait keeps
                    // the loop running instead of exiting.
                    synchronized (this.owner.const_) {
                        if (this.taskQueue.peek() == null) {
                            break;
                        }
                    }
                }
            }
            synchronized (this.owner.const_) {
                this.owner.static_.release();
                this.owner.const_.notifyAll();
                if (this == this.owner.do__3) {
                    this.owner.do__3 = null;
                } else if (this == this.owner.finally_) {
                    this.owner.finally_ = null;
                } else {
                    this.owner.instanceof_().l_().do__2("Current scheduler thread is neither worker nor network");
                }
            }
        } catch (Throwable th) {
            // Same cleanup as a normal exit, so a throwing task still frees the permit and the
            // owner slot before the error is rethrown.
            synchronized (this.owner.const_) {
                this.owner.static_.release();
                this.owner.const_.notifyAll();
                if (this == this.owner.do__3) {
                    this.owner.do__3 = null;
                } else if (this == this.owner.finally_) {
                    this.owner.finally_ = null;
                } else {
                    this.owner.instanceof_().l_().do__2("Current scheduler thread is neither worker nor network");
                }
            }
            throw th;
        }
    }
}
