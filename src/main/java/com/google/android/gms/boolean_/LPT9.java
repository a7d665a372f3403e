/*
 * Runnable that lpT1 posts; under lpT1's lock, it hands the task to the LpT8 listener if one is
 * set.
 */
package com.google.android.gms.boolean_;

final class LPT9 implements Runnable {
	private final lpT1 wrapper;
	private final COm6 task;

	LPT9(lpT1 wrapper, COm6 task) {
		this.wrapper = wrapper;
		this.task = task;
	}

	@Override
	public final void run() {
		synchronized (wrapper.lock) {
			if (wrapper.listener != null)
				wrapper.listener.do__2(this.task);
			return;
		}
	}
}
