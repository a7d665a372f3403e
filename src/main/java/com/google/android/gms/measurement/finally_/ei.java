package com.google.android.gms.measurement.finally_;

final class ei implements Runnable
{
    private final eh task;
    private final ba component;

    ei(final eh task, final ba component)
    {
        super();
        this.task = task;
        this.component = component;
    }

    @Override
    public final void run()
    {
        this.component.default_();
        // In this branch the runnable is handed to super_().do__5 and returns without touching the
        // pending time.
        if (dw.do__2())
        {
            this.component.super_().do__5(this);
            return;
        }
        // clear the scheduled time before running, and run only if it was still pending
        boolean dispatch;
        dispatch = this.task.finally_();
        this.task.scheduledTime = 0L;
        // A goto_() cancel after posting resets the time to 0, so a run already queued skips
        // do__3.
        if (dispatch)
        {
            this.task.do__3();
        }
    }
}
