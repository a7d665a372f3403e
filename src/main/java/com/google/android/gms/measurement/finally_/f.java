package com.google.android.gms.measurement.finally_;

// forwards the stored string and long to NUL.goto__2 when run
final class f implements Runnable
{
    private final NUL goto_;
    private final String do__2;
    private final long finally_;

    /**
     * Nothing is checked here, so a null target fails only when run.
     */
    f(NUL target, final String eventName, final long timestamp)
    {
        this.goto_ = target;
        this.do__2 = eventName;
        this.finally_ = timestamp;
    }

    @Override
    public final void run()
    {
        this.goto_.goto__2(this.do__2, this.finally_);
    }
}
