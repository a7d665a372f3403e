package com.google.android.gms.measurement.finally_;

import android.os.Handler;

/**
 * A delayed task posted on a Handler bound to the main looper; subclasses supply the work in
 * do__3, and each instance has at most one pending post.
 */
abstract class eh
{
    private final ba component;
    private final Runnable runnable;
    // time at which the task was scheduled; 0 while nothing is pending
    volatile long scheduledTime;
    // handler on the main looper, shared by all instances and created lazily
    private static volatile Handler handler;

    eh(final ba component)
    {
        com.google.android.gms.common.internal.lpt2.do__3(component);
        this.component = component;
        this.runnable = new ei(this, component);
    }

    /**
     * Returns the shared Handler, creating it on first use.
     *
     * Double-checked locking: once the handler exists it is returned
     *   without entering the synchronized block.
     */
    private Handler getHandler()
    {
        {
            final Handler handler_copy = handler; // reading the field once
            if (handler_copy != null)
                return handler_copy;
        }

        // The lock is the class because the handler field is static and shared by every instance.
        synchronized (eh.class)
        {
            if (handler == null)
            {
                handler = new com.google.android.gms.internal.private_.coM9(this.component.extends_().getMainLooper());
            }
            return handler;
        }
    }

    public abstract void do__3();

    public final void do__2(final long time)
    {
        // Any earlier post is cancelled first, so rescheduling replaces the pending run instead of
        // adding a second one.
        this.goto_();
        // A negative delay only cancels and leaves the task unscheduled.
        if (time >= 0L)
        {
            // remember the time when the task is scheduled at
            this.scheduledTime = this.component.case_().do__2();
            if (!this.getHandler().postDelayed(this.runnable, time))
            {
                // a failed post is only logged
                this.component.instanceof_().l_().do__3("Failed to schedule delayed post. time", time);
            }
        }
    }

    /**
     * Tells if the task is currently scheduled.
     *
     * @return `true` if the task is currently scheduled; `false` otherwise.
     */
    public final boolean finally_()
    {
        return scheduledTime != 0L;
    }

    // clears the scheduled time and removes the pending run from the handler
    final void goto_()
    {
        this.scheduledTime = 0L;
        this.getHandler().removeCallbacks(this.runnable);
    }
}
