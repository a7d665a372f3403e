/*
 * Runnable that PRN posts; under PRN's lock, it reads boolean_() and gives the result to the auX
 * listener if one is set.
 */
package com.google.android.gms.boolean_;

final class coN implements Runnable {
	private final PRN wrapper;
	private final COm6 task;

	coN(PRN wrapper, COm6 task) {
		this.wrapper = wrapper;
		this.task = task;
	}

	@Override
	public final void run() {
		synchronized (wrapper.lock) {
			if (wrapper.listener != null)
				wrapper.listener.do__2(task.boolean_());
			return;
		}
	}
}
