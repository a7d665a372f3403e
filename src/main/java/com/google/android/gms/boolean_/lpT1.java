package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Dispatches on every outcome, including failure and cancellation.
 */
final class lpT1 < TResult > implements a<TResult> {
	private final Executor do__2;
	@GuardedBy("mLock")
	LpT8<TResult> goto_;
	final Object finally_ = new Object();

	public lpT1(Executor executor,
			LpT8<TResult> listener) {
		this.do__2 = executor;
		this.goto_ = listener;
	}

	@Override
	public final void do__5(COm6<TResult> task) {
		// Checked but not held during execute; LPT9 checks again under the same lock.
		synchronized (this.finally_) {
			if (this.goto_ == null)
				return;
		}
		do__2.execute(new LPT9(this, task));
	}
}
