package com.google.android.gms.boolean_;

final class LPT9 implements Runnable {
	private final lpT1 finally_;
	private final COm6 do__2;

	LPT9(lpT1 wrapper, COm6 task) {
		this.finally_ = wrapper;
		this.do__2 = task;
	}

	@Override
	public final void run() {
		// Reads the listener under the same lock that lpT1 checks it with.
		synchronized (finally_.finally_) {
			if (finally_.goto_ != null)
				finally_.goto_.do__2(this.do__2);
			return;
		}
	}
}
