package com.google.android.gms.boolean_;

final class lPt6 implements Runnable {
    private final coM2 finally_;
    private final COm6 do__2;

    lPt6(coM2 forwarder, COm6 task)
    {
        this.finally_ = forwarder;
        this.do__2 = task;
    }

    @Override
    public final void run()
    {
        COm6 continuationTask;
        try
        {
            continuationTask = (COm6)finally_.finally_.do__2(do__2);
        }
        catch (LPt5 executionException)
        {
            // Unwrap LPt5 so the source's own exception fails the continuation; a non-Exception
            // cause keeps the wrapper.
            if ((executionException.getCause() instanceof Exception))
            {
                finally_.goto_.do__9((Exception)executionException.getCause());
                return;
            }
            finally_.goto_.do__9(executionException);
            return;
        }
        catch (Exception exception)
        {
            finally_.goto_.do__9(exception);
            return;
        }
        // A null inner task has no outcome to copy, so the continuation fails with a
        // NullPointerException.
        if (continuationTask == null)
        {
            finally_.do__4(new NullPointerException("Continuation returned null"));
            return;
        }
        // Inline listeners for success, failure and the COM5 callback; coM2 copies each into its
        // continuation.
        continuationTask.do__5(CoM7.finally_, finally_);
        continuationTask.do__6(CoM7.finally_, finally_);
        continuationTask.do__2(CoM7.finally_, finally_);
    }
}
