/*
 * Task state that completes once. Each setter takes the lock, sets complete together with a
 * result, an exception or the canceled flag, and then drains listenerQueue outside the lock. Each
 * registration method queues an adapter (lpt2, lpT1, coM3, PRN, LPT7 or coM2) and calls
 * notifyIfComplete, so a listener added after completion still runs. The getters boolean_ and
 * do__7 require completion and rethrow a stored failure, while finally__2, goto_ and private_
 * report the outcome.
 */
package com.google.android.gms.boolean_;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Completes once: complete is set under lock together with a result, an exception or the cancel
 * flag, and listeners then drain.
 */
final class d<TResult> extends COm6<TResult> {
	@GuardedBy("lock")
	private boolean complete;
	@GuardedBy("lock")
	private TResult result;
	@GuardedBy("lock")
	private Exception exception;
	/**
	 * Volatile so goto_ can read it without the lock; only break_ sets it, and always together
	 * with complete.
	 */
	private volatile boolean canceled;
	private final Object lock = new Object();
	private final b<TResult> listenerQueue = new b<>();

	@GuardedBy("lock")
	private final void checkComplete() {
		com.google.android.gms.common.internal.lpt2.do__10(this.complete,
				"Task is not yet complete");
	}

	/**
	 * A listener queued after the completing thread's drain already ended would otherwise never
	 * run, so each registration drains again once complete is seen under the lock.
	 */
	private final void notifyIfComplete() {
		synchronized (this.lock) {
			if (!this.complete)
				return;
		}
		// Called without this task's lock held, so listener code never runs while lock is taken.
		this.listenerQueue.do__2(this);
	}

	@GuardedBy("lock")
	private final void checkNotComplete() {
		com.google.android.gms.common.internal.lpt2.do__10(!this.complete,
				"Task is already complete");
	}

	@GuardedBy("lock")
	private final void checkNotCanceled() {
		if (this.canceled)
			throw new CancellationException("Task is already canceled.");
	}

	@Override
	public final TResult boolean_() {
		synchronized (this.lock) {
			checkComplete();
			checkNotCanceled();
			if (this.exception != null)
				throw new LPt5(this.exception);
			return this.result;
		}
	}

	/**
	 * Cancels by marking the task complete and canceled with no result or exception. It returns
	 * false if any outcome already landed; for example, after finally__4(x) it returns false and
	 * boolean_ still gives x.
	 */
	public final boolean break_() {
		synchronized (this.lock) {
			if (this.complete)
				return false;
			this.complete = true;
			this.canceled = true;
		}
		this.listenerQueue.do__2(this);
		return true;
	}

	/**
	 * Each registration returns this for chaining, except do__4 and finally_, which return a new
	 * continuation task.
	 */
	@Override
	public final COm6<TResult> do__2(Executor executor,
			COM5 listener) {
		this.listenerQueue.do__3(new lpt2<TResult>(
				executor, listener));
		notifyIfComplete();
		return this;
	}

	@Override
	public final COm6<TResult> do__3(Executor executor,
			LpT8<TResult> listener) {
		this.listenerQueue.do__3(new lpT1<TResult>(executor,
				listener));
		notifyIfComplete();
		return this;
	}

	@Override
	public final <TContinuationResult> COm6<TContinuationResult> do__4(
			Executor executor,
			NUL<TResult, TContinuationResult> continuation) {
		// New task for the continuation to complete; it is returned at once, before the source
		// task finishes.
		d<TContinuationResult> continuationTask = new d<>();
		this.listenerQueue.do__3(new coM3<TResult, TContinuationResult>(
				executor, continuation, continuationTask));
		notifyIfComplete();
		return continuationTask;
	}

	@Override
	public final COm6<TResult> do__5(Executor executor,
			auX<? super TResult> listener) {
		this.listenerQueue.do__3(new PRN<TResult>(executor,
				listener));
		notifyIfComplete();
		return this;
	}

	@Override
	public final COm6<TResult> do__6(Executor executor,
			coM9 listener) {
		this.listenerQueue.do__3(new LPT7<TResult>(executor,
				listener));
		notifyIfComplete();
		return this;
	}

	@Override
	public final <X extends Throwable> TResult do__7(Class<X> exceptionType) {
		try {
			synchronized (this.lock) {
				checkComplete();
				checkNotCanceled();
				if (exceptionType.isInstance(this.exception))
					throw ((Throwable) exceptionType.cast(this.exception));
				if (this.exception != null)
					throw new LPt5(this.exception);
				return this.result;
			}
		} catch (Throwable t) {
			// Rethrows whatever the try threw, unchanged; rethrow$ only lets a checked X escape
			// without a throws clause.
			throw rethrow$(t);
		}
	}

	@Override
	public final boolean do__8() {
		synchronized (this.lock) {
			return this.complete;
		}
	}

	@Override
	public final <TContinuationResult> COm6<TContinuationResult> finally_(
			Executor executor,
			NUL<TResult, COm6<TContinuationResult>> continuation) {
		d<TContinuationResult> continuationTask = new d<>();
		this.listenerQueue.do__3(new coM2<TResult, TContinuationResult>(
				executor, continuation, continuationTask));
		notifyIfComplete();
		return continuationTask;
	}

	@Override
	public final boolean finally__2() {
		synchronized (this.lock) {
			// A null result still counts as success.
			return (this.complete) && (!this.canceled) && (this.exception == null);
		}
	}

	/**
	 * Returns false when already complete instead of going through checkNotComplete.
	 */
	public final boolean finally__3(Exception exception) {
		com.google.android.gms.common.internal.lpt2.do__4(exception,
				"Exception must not be null");
		synchronized (this.lock) {
			// The first completion wins: after a result, an exception or a cancel has landed,
			// nothing changes and no further drain starts from here.
			if (this.complete)
				return false;
			this.complete = true;
			this.exception = exception;
		}
		this.listenerQueue.do__2(this);
		return true;
	}

	public final boolean finally__4(TResult result) {
		synchronized (this.lock) {
			if (this.complete)
				return false;
			this.complete = true;
			this.result = result;
		}
		this.listenerQueue.do__2(this);
		return true;
	}

	@Override
	public final boolean goto_() {
		// Read without the lock because canceled is volatile; it is true only after a successful
		// break_.
		return this.canceled;
	}

	@Override
	public final Exception private_() {
		// Gives null when the task succeeded, was canceled or is not yet complete, since
		// completion isn't checked.
		synchronized (this.lock) {
			return this.exception;
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow$(
			java.lang.Throwable t) throws T {
		// T is erased, so the cast does nothing at run time and t is thrown unchanged.
		throw (T) t;
	}

	/**
	 * Unlike finally__3, this goes through checkNotComplete when already complete.
	 */
	public final void do__9(Exception exception) {
		com.google.android.gms.common.internal.lpt2.do__4(exception,
				"Exception must not be null");
		synchronized (this.lock) {
			checkNotComplete();
			this.complete = true;
			this.exception = exception;
		}
		this.listenerQueue.do__2(this);
	}

	/**
	 * The result is stored as is; a null result still reads as success in finally__2.
	 */
	public final void do__10(TResult result) {
		synchronized (this.lock) {
			checkNotComplete();
			this.complete = true;
			this.result = result;
		}
		this.listenerQueue.do__2(this);
	}
}
