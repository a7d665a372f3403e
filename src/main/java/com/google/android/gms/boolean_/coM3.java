package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

/**
 * The continuation's return value completes goto_ directly; lPT4 runs it on do__2.
 */
final class coM3<TResult, TContinuationResult> implements a<TResult> {
	private final Executor do__2;
	final NUL<TResult, TContinuationResult> finally_;
	final d<TContinuationResult> goto_;

	public coM3(Executor executor,
			NUL<TResult, TContinuationResult> continuation,
			d<TContinuationResult> task) {
		this.do__2 = executor;
		this.finally_ = continuation;
		this.goto_ = task;
	}

	@Override
	public final void do__5(COm6<TResult> task) {
		// Dispatched for every outcome; lPT4 handles cancellation and failure.
		do__2.execute(new lPT4(this, task));
	}
}
