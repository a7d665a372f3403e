/*
 * Entry queued by d.finally_. When the source task completes, do__5 runs lPt6 on executor, which
 * calls the continuation and subscribes this object to the task it returns. That inner task's
 * success, failure and cancellation then arrive through do__2, do__4 and do__3, each finishing
 * continuationTask.
 */
package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

/**
 * The continuation returns another task; this object listens to that task and copies its outcome
 * into continuationTask.
 */
final class coM2<TResult, TContinuationResult>
        implements COM5, a<TResult>, auX<TContinuationResult>, coM9
{
    final NUL<TResult, COm6<TContinuationResult>> continuation;
    private final Executor executor;
    final d<TContinuationResult> continuationTask;

    public coM2(Executor executor, NUL<TResult, COm6<TContinuationResult>> continuation, d<TContinuationResult> task)
    {
        this.executor = executor;
        this.continuation = continuation;
        this.continuationTask = task;
    }

    @Override
    public final void do__3()
    {
        // break_ returns false and changes nothing if continuationTask is already complete, so a
        // late cancel is ignored.
        continuationTask.break_();
    }

    @Override
    public final void do__5(COm6<TResult> task)
    {
        executor.execute(new lPt6(this, task));
    }

    @Override
    public final void do__4(Exception e)
    {
        continuationTask.do__9(e);
    }

    @Override
    public final void do__2(TContinuationResult result)
    {
        continuationTask.do__10(result);
    }
}
