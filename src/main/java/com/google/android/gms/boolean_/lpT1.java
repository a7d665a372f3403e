/*
 * Queue entry for an LpT8 completion listener: on do__5 it posts LPT9 on executor for any outcome
 * (success, failure or cancel), unless the listener is null.
 */
package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class lpT1 < TResult > implements a<TResult> {
	private final Executor executor;
	@GuardedBy("lock")
	LpT8<TResult> listener;
	final Object lock = new Object();

	public lpT1(Executor executor,
			LpT8<TResult> listener) {
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public final void do__5(COm6<TResult> task) {
		synchronized (this.lock) {
			if (this.listener == null)
				return;
		}
		executor.execute(new LPT9(this, task));
	}
}
