package com.google.android.gms.boolean_;

final class coN implements Runnable {
	private final PRN finally_;
	private final COm6 do__2;

	coN(PRN wrapper, COm6 task) {
		this.finally_ = wrapper;
		this.do__2 = task;
	}

	@Override
	public final void run() {
		synchronized (finally_.finally_) {
			if (finally_.goto_ != null)
				finally_.goto_.do__2(do__2.boolean_());
			return;
		}
	}
}
