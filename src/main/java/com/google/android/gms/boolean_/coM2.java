package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

/**
 * The continuation returns another task; this object listens to that task and copies its outcome
 * into goto_.
 */
final class coM2<TResult, TContinuationResult>
        implements COM5, a<TResult>, auX<TContinuationResult>, coM9
{
    final NUL<TResult, COm6<TContinuationResult>> finally_;
    private final Executor do__2;
    final d<TContinuationResult> goto_;

    public coM2(Executor executor, NUL<TResult, COm6<TContinuationResult>> continuation, d<TContinuationResult> task)
    {
        this.do__2 = executor;
        this.finally_ = continuation;
        this.goto_ = task;
    }

    @Override
    public final void do__3()
    {
        goto_.break_();
    }

    @Override
    public final void do__5(COm6<TResult> task)
    {
        do__2.execute(new lPt6(this, task));
    }

    @Override
    public final void do__4(Exception e)
    {
        goto_.do__9(e);
    }

    @Override
    public final void do__2(TContinuationResult result)
    {
        goto_.do__10(result);
    }
}
