package com.google.android.gms.measurement.finally_;

// forwards the stored string and long to NUL.goto__2 when run
final class f implements Runnable
{
    private final NUL target;
    private final String eventName;
    private final long timestamp;

    /**
     * Nothing is checked here, so a null target fails only when run.
     */
    f(NUL target, final String eventName, final long timestamp)
    {
        this.target = target;
        this.eventName = eventName;
        this.timestamp = timestamp;
    }

    @Override
    public final void run()
    {
        this.target.goto__2(this.eventName, this.timestamp);
    }
}
