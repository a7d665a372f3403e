/*
 * Runnable that coM3 posts for a completed source task. A canceled source cancels
 * continuationTask; otherwise the continuation's value or exception completes it.
 */
package com.google.android.gms.boolean_;

final class lPT4 implements Runnable {
    private final coM3 forwarder;
    private final COm6 task;

    lPT4(coM3 forwarder, COm6 task)
    {
        this.forwarder = forwarder;
        this.task = task;
    }

    @Override
    public final void run()
    {
        if (task.goto_()) {
            forwarder.continuationTask.break_();
            return;
        }
        Object result;
        try
        {
            result = forwarder.continuation.do__2(task);
        }
        catch (LPt5 executionException)
        {
            // The source's getters throw LPt5 around the stored exception, so its Exception cause
            // is unwrapped; for example, continuationTask fails with an IOException rather than
            // LPt5.
            if ((executionException.getCause() instanceof Exception))
            {
                forwarder.continuationTask.do__9((Exception)executionException.getCause());
                return;
            }
            forwarder.continuationTask.do__9(executionException);
            return;
        }
        catch (Exception exception)
        {
            forwarder.continuationTask.do__9(exception);
            return;
        }
        forwarder.continuationTask.do__10(result);
    }
}
