/*
 * Runnable that passes the boolean it captured at construction to do__25 on the owner's finally_
 * field.
 */
package com.google.android.gms.measurement.finally_;

final class i implements Runnable
{
    private final h owner;
    private final boolean enabled;

    i(h owner, boolean enabled)
    {
        super();
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run()
    {
        this.owner.finally_.do__25(this.enabled);
    }
}
