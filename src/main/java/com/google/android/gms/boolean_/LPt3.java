/*
 * Runnable that LPT7 posts; under LPT7's lock, it passes the task's private_() exception to the
 * coM9 listener if one is set.
 */
package com.google.android.gms.boolean_;

final class LPt3 implements Runnable {
	private final LPT7 wrapper;
	private final COm6 task;

	LPt3(LPT7 wrapper, COm6 task) {
		this.wrapper = wrapper;
		this.task = task;
	}

	@Override
	public final void run() {
		synchronized (wrapper.lock) {
			if (wrapper.listener != null)
				wrapper.listener.do__4(task.private_());
			return;
		}
	}
}
