/*
 * Queue entry for a coM9 failure listener. When the task reports neither finally__2 nor goto_ (for
 * d, completed with an exception rather than succeeded or canceled), it runs LPt3 on executor to
 * deliver private_() to the listener.
 */
package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class LPT7 < TResult > implements a<TResult> {
	private final Executor executor;
	@GuardedBy("lock")
	coM9 listener;
	final Object lock = new Object();

	public LPT7(Executor executor, coM9 failureListener) {
		this.executor = executor;
		this.listener = failureListener;
	}

	@Override
	public final void do__5(COm6<TResult> task) {
		// A success or a cancellation is dropped here, so the listener sees only real failures.
		if ((!task.finally__2()) && (!task.goto_())) {
			synchronized (lock) {
				if (this.listener == null)
					return;
			}
			executor.execute(new LPt3(this, task));
		}
	}
}
