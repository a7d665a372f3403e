package com.google.android.gms.boolean_;

final class lPT4 implements Runnable {
    private final coM3 finally_;
    private final COm6 do__2;

    lPT4(coM3 forwarder, COm6 task)
    {
        this.finally_ = forwarder;
        this.do__2 = task;
    }

    @Override
    public final void run()
    {
        // A canceled source cancels the continuation without running it.
        if (do__2.goto_()) {
            finally_.goto_.break_();
            return;
        }
        Object result;
        try
        {
            result = finally_.finally_.do__2(do__2);
        }
        catch (LPt5 executionException)
        {
            // Unwrap LPt5 so the continuation fails with the source's own exception; a
            // non-Exception cause keeps the wrapper.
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
        // A null result is stored as a normal success.
        finally_.goto_.do__10(result);
    }
}
