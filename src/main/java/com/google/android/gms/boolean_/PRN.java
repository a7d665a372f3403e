/*
 * Queue entry for an auX success listener. When the task's finally__2 holds (for d, complete, not
 * canceled, no exception), it runs coN on executor, which passes boolean_() to the listener; other
 * outcomes are dropped.
 */
package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class PRN < TResult > implements a<TResult> {
	private final Executor executor;
	@GuardedBy("lock")
	auX < ? super TResult > listener;

	final Object lock = new Object();

	public PRN(Executor executor,
			auX<? super TResult> listener) {
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public final void do__5(COm6<TResult> task) {
		if (task.finally__2()) {
			synchronized (this.lock) {
				if (this.listener == null)
					return;
			}
			executor.execute(new coN(this, task));
		}
	}
}
