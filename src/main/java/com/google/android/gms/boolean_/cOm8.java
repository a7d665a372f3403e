/*
 * Runnable posted for a COM5 listener; under lpt2's finally_ lock it calls goto_.do__3 if goto_ is
 * set.
 */
package com.google.android.gms.boolean_;

final class cOm8 implements Runnable {
	private final lpt2 wrapper;

	cOm8(lpt2 wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public final void run() {
		synchronized (this.wrapper.finally_) {
			if (this.wrapper.goto_ != null)
				this.wrapper.goto_.do__3();
			return;
		}
	}
}
