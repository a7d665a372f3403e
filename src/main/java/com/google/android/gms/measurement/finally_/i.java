package com.google.android.gms.measurement.finally_;

final class i implements Runnable
{
    private final h finally_;
    private final boolean do__2;

    i(h owner, boolean enabled)
    {
        super();
        this.finally_ = owner;
        this.do__2 = enabled;
    }

    @Override
    public final void run()
    {
        // The flag fixed at construction goes to the owner's finally_.do__25.
        this.finally_.finally_.do__25(this.do__2);
    }
}
