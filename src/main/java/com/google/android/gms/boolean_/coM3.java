/*
 * Entry queued by d.do__4. When the source task completes, do__5 hands it to lPT4 on executor,
 * which cancels continuationTask if the source was canceled; otherwise it completes
 * continuationTask with the continuation's value or its exception.
 */
package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

/**
 * The continuation's return value completes continuationTask directly; lPT4 runs it on executor.
 */
final class coM3<TResult, TContinuationResult> implements a<TResult> {
	private final Executor executor;
	final NUL<TResult, TContinuationResult> continuation;
	final d<TContinuationResult> continuationTask;

	public coM3(Executor executor,
			NUL<TResult, TContinuationResult> continuation,
			d<TContinuationResult> task) {
		this.executor = executor;
		this.continuation = continuation;
		this.continuationTask = task;
	}

	@Override
	public final void do__5(COm6<TResult> task) {
		executor.execute(new lPT4(this, task));
	}
}
