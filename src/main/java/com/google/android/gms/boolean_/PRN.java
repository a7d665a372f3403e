package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class PRN < TResult > implements a<TResult> {
	private final Executor do__2;
	@GuardedBy("mLock")
	auX < ? super TResult > goto_;

	final Object finally_ = new Object();

	public PRN(Executor executor,
			auX<? super TResult> listener) {
		this.do__2 = executor;
		this.goto_ = listener;
	}

	@Override
	public final void do__5(COm6<TResult> task) {
		// Only successful tasks reach the listener; failed and canceled ones are dropped.
		if (task.finally__2()) {
			synchronized (this.finally_) {
				if (this.goto_ == null)
					return;
			}
			// coN reads the result, which finally__2 has already confirmed succeeded.
			do__2.execute(new coN(this, task));
		}
	}
}
