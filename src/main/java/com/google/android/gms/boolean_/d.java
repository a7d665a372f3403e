package com.google.android.gms.boolean_;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Completes once: goto_ is set under do__2 together with a result, an exception or the cancel
 * flag, and listeners then drain.
 */
final class d<TResult> extends COm6<TResult> {
	@GuardedBy("mLock")
	private boolean goto_;
	@GuardedBy("mLock")
	private TResult private_;
	@GuardedBy("mLock")
	private Exception break_;
	/**
	 * Volatile so goto_() can read it without taking the lock.
	 */
	private volatile boolean boolean_;
	private final Object do__2 = new Object();
	private final b<TResult> finally_ = new b<>();

	@GuardedBy("mLock")
	private final void const_() {
		// Checked before any read of the outcome.
		com.google.android.gms.common.internal.lpt2.do__10(this.goto_,
				"Task is not yet complete");
	}

	/**
	 * Lets a listener added after completion still fire; before completion, the completing call
	 * drains it.
	 */
	private final void double_() {
		synchronized (this.do__2) {
			if (!this.goto_)
				return;
		}
		this.finally_.do__2(this);
	}

	@GuardedBy("mLock")
	private final void static_() {
		com.google.android.gms.common.internal.lpt2.do__10(!this.goto_,
				"Task is already complete");
	}

	@GuardedBy("mLock")
	private final void switch_() {
		if (this.boolean_)
			throw new CancellationException("Task is already canceled.");
	}

	@Override
	public final TResult boolean_() {
		synchronized (this.do__2) {
			const_();
			switch_();
			if (this.break_ != null)
				throw new LPt5(this.break_);
			return this.private_;
		}
	}

	/**
	 * Cancellation counts as completion; returns false if any outcome was already set.
	 */
	public final boolean break_() {
		synchronized (this.do__2) {
			if (this.goto_)
				return false;
			this.goto_ = true;
			this.boolean_ = true;
		}
		// Listeners are notified outside the lock.
		this.finally_.do__2(this);
		return true;
	}

	@Override
	public final COm6<TResult> do__2(Executor executor,
			COM5 listener) {
		this.finally_.do__3(new lpt2<TResult>(
				executor, listener));
		double_();
		return this;
	}

	@Override
	public final COm6<TResult> do__3(Executor executor,
			LpT8<TResult> listener) {
		this.finally_.do__3(new lpT1<TResult>(executor,
				listener));
		double_();
		return this;
	}

	@Override
	public final <TContinuationResult> COm6<TContinuationResult> do__4(
			Executor executor,
			NUL<TResult, TContinuationResult> continuation) {
		// Completed later by coM3 with the continuation's return value.
		d<TContinuationResult> continuationTask = new d<>();
		this.finally_.do__3(new coM3<TResult, TContinuationResult>(
				executor, continuation, continuationTask));
		double_();
		return continuationTask;
	}

	@Override
	public final COm6<TResult> do__5(Executor executor,
			auX<? super TResult> listener) {
		this.finally_.do__3(new PRN<TResult>(executor,
				listener));
		double_();
		return this;
	}

	@Override
	public final COm6<TResult> do__6(Executor executor,
			coM9 listener) {
		this.finally_.do__3(new LPT7<TResult>(executor,
				listener));
		double_();
		return this;
	}

	@Override
	public final <X extends Throwable> TResult do__7(Class<X> exceptionType) {
		try {
			synchronized (this.do__2) {
				const_();
				switch_();
				if (exceptionType.isInstance(this.break_))
					throw ((Throwable) exceptionType.cast(this.break_));
				if (this.break_ != null)
					throw new LPt5(this.break_);
				return this.private_;
			}
		} catch (Throwable t) {
			// rethrow$ never returns; the throw only satisfies the compiler.
			throw rethrow$(t);
		}
	}

	@Override
	public final boolean do__8() {
		synchronized (this.do__2) {
			return this.goto_;
		}
	}

	@Override
	public final <TContinuationResult> COm6<TContinuationResult> finally_(
			Executor executor,
			NUL<TResult, COm6<TContinuationResult>> continuation) {
		d<TContinuationResult> continuationTask = new d<>();
		this.finally_.do__3(new coM2<TResult, TContinuationResult>(
				executor, continuation, continuationTask));
		double_();
		return continuationTask;
	}

	@Override
	public final boolean finally__2() {
		synchronized (this.do__2) {
			// Success means complete, not canceled and no exception; a null result still counts.
			return (this.goto_) && (!this.boolean_) && (this.break_ == null);
		}
	}

	/**
	 * Returns false when already complete instead of going through static_.
	 */
	public final boolean finally__3(Exception exception) {
		com.google.android.gms.common.internal.lpt2.do__4(exception,
				"Exception must not be null");
		synchronized (this.do__2) {
			if (this.goto_)
				return false;
			this.goto_ = true;
			this.break_ = exception;
		}
		this.finally_.do__2(this);
		return true;
	}

	public final boolean finally__4(TResult result) {
		synchronized (this.do__2) {
			if (this.goto_)
				return false;
			this.goto_ = true;
			this.private_ = result;
		}
		this.finally_.do__2(this);
		return true;
	}

	@Override
	public final boolean goto_() {
		// Unlocked read of the volatile cancel flag.
		return this.boolean_;
	}

	@Override
	public final Exception private_() {
		synchronized (this.do__2) {
			return this.break_;
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow$(
			java.lang.Throwable t) throws T {
		throw (T) t;
	}

	/**
	 * Unlike finally__3, this goes through static_ when already complete.
	 */
	public final void do__9(Exception exception) {
		com.google.android.gms.common.internal.lpt2.do__4(exception,
				"Exception must not be null");
		synchronized (this.do__2) {
			static_();
			this.goto_ = true;
			this.break_ = exception;
		}
		this.finally_.do__2(this);
	}

	public final void do__10(TResult result) {
		synchronized (this.do__2) {
			static_();
			this.goto_ = true;
			this.private_ = result;
		}
		this.finally_.do__2(this);
	}
}
