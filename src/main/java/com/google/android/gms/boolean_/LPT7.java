package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class LPT7 < TResult > implements a<TResult> {
	private final Executor do__2;
	@GuardedBy("mLock")
	coM9 goto_;
	final Object finally_ = new Object();

	public LPT7(Executor executor, coM9 failureListener) {
		this.do__2 = executor;
		this.goto_ = failureListener;
	}

	@Override
	public final void do__5(COm6<TResult> task) {
		// Passes only tasks that neither succeeded nor were canceled, so the listener sees
		// failures alone.
		if ((!task.finally__2()) && (!task.goto_())) {
			// The lock covers only the null check; execute runs outside it.
			synchronized (finally_) {
				if (this.goto_ == null)
					return;
			}
			do__2.execute(new LPt3(this, task));
		}
	}
}
