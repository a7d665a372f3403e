/*
 * Runnable that coM2 posts. It runs the continuation to get an inner task and fails
 * continuationTask if the continuation throws; otherwise it subscribes forwarder to the inner
 * task's success, failure and cancellation.
 */
package com.google.android.gms.boolean_;

final class lPt6 implements Runnable {
    private final coM2 forwarder;
    private final COm6 task;

    lPt6(coM2 forwarder, COm6 task)
    {
        this.forwarder = forwarder;
        this.task = task;
    }

    @Override
    public final void run()
    {
        COm6 continuationTask;
        try
        {
            continuationTask = (COm6)forwarder.continuation.do__2(task);
        }
        catch (LPt5 executionException)
        {
            // LPt5 from the source's getters is unwrapped to its Exception cause, as in lPT4.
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
        if (continuationTask == null)
        {
            // A null inner task can't be listened to, so continuationTask fails with a
            // NullPointerException instead.
            forwarder.do__4(new NullPointerException("Continuation returned null"));
            return;
        }
        // CoM7.finally_ runs inline, so the inner task's outcome reaches continuationTask on
        // whichever thread completes that task.
        continuationTask.do__5(CoM7.finally_, forwarder);
        continuationTask.do__6(CoM7.finally_, forwarder);
        continuationTask.do__2(CoM7.finally_, forwarder);
    }
}
