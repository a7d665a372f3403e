package com.google.android.gms.measurement.finally_;

final class ei implements Runnable
{
    private final eh finally_;
    private final ba do__2;

    ei(final eh task, final ba component)
    {
        super();
        this.finally_ = task;
        this.do__2 = component;
    }

    @Override
    public final void run()
    {
        this.do__2.default_();
        // In this branch the runnable is handed to super_().do__5 and returns without touching the
        // pending time.
        if (dw.do__2())
        {
            this.do__2.super_().do__5(this);
            return;
        }
        // clear the scheduled time before running, and run only if it was still pending
        boolean dispatch;
        dispatch = this.finally_.finally_();
        this.finally_.boolean_ = 0L;
        // A goto_() cancel after posting resets the time to 0, so a run already queued skips
        // do__3.
        if (dispatch)
        {
            this.finally_.do__3();
        }
    }
}
