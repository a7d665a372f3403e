/*
 * Forwards a task's cancellation to an OnCanceledListener on a chosen executor, and ignores
 * completions that are not cancellations.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class ExecutorOnCanceledListener<TResult> implements CompleteListenerWrapper<TResult> {
   private final Executor executor;
   /**
    * Guards reads of callback, which is neither final nor private.
    */
   final Object lock = new Object();
   @GuardedBy("lock")
   OnCanceledListener callback;

   public ExecutorOnCanceledListener(Executor executor, OnCanceledListener callback) {
      this.executor = executor;
      this.callback = callback;
   }

   @Override
   public final void onComplete(Task<TResult> task) {
      if (task.isCanceled()) {
         synchronized(this.lock) {
            // A null callback makes the call a no-op. The lock is released before anything is
            // queued, so the executor never runs work while the lock is held.
            if (this.callback == null) {
               return;
            }
         }

         // The runnable receives this wrapper, not the callback itself.
         this.executor.execute(new CanceledDispatchRunnable(this));
      }

   }
}
