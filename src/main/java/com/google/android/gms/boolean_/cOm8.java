package com.google.android.gms.boolean_;

final class cOm8 implements Runnable {
	private final lpt2 do__2;

	cOm8(lpt2 wrapper) {
		this.do__2 = wrapper;
	}

	@Override
	public final void run() {
		// Calls do__3 only while holding the wrapper's finally_ lock and only if goto_ is set.
		synchronized (this.do__2.finally_) {
			if (this.do__2.goto_ != null)
				this.do__2.goto_.do__3();
			return;
		}
	}
}
