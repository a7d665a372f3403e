package com.google.android.gms.boolean_;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class b<TResult> {
	@GuardedBy("lock")
	private Queue<a<TResult>> queue;
	@GuardedBy("lock")
	private boolean draining;
	private final Object lock = new Object();

	public final void do__2(COm6<TResult> task) {
		synchronized (lock) {
			// draining marks a drain in progress; a second caller returns and leaves new listeners
			// to that drain.
			if ((queue == null) || (draining))
				return;
			draining = true;
		}
		a<TResult> listener;
		while (true) {
			synchronized (lock) {
				// Poll under the lock but call outside it, so a slow listener does not block
				// do__3.
				listener = queue.poll();
				if (listener == null) {
					draining = false;
					return;
				}
			}
			listener.do__5(task);
		}
	}

	public final void do__3(a<TResult> listener) {
		synchronized (lock) {
			if (queue == null)
				queue = new ArrayDeque<>();
			queue.add(listener);
			return;
		}
	}
}
