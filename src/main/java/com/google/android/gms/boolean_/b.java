package com.google.android.gms.boolean_;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class b<TResult> {
	@GuardedBy("mLock")
	private Queue<a<TResult>> finally_;
	@GuardedBy("mLock")
	private boolean goto_;
	private final Object do__2 = new Object();

	public final void do__2(COm6<TResult> task) {
		synchronized (do__2) {
			// goto_ marks a drain in progress; a second caller returns and leaves new listeners to
			// that drain.
			if ((finally_ == null) || (goto_))
				return;
			goto_ = true;
		}
		a<TResult> listener;
		while (true) {
			synchronized (do__2) {
				// Poll under the lock but call outside it, so a slow listener does not block
				// do__3.
				listener = finally_.poll();
				if (listener == null) {
					goto_ = false;
					return;
				}
			}
			listener.do__5(task);
		}
	}

	public final void do__3(a<TResult> listener) {
		synchronized (do__2) {
			if (finally_ == null)
				finally_ = new ArrayDeque<>();
			finally_.add(listener);
			return;
		}
	}
}
