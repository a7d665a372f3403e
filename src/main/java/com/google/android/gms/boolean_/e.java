package com.google.android.gms.boolean_;

import java.util.concurrent.Callable;

final class e implements Runnable {
	private final Callable finally_;
	private final d do__2;

	e(d task, Callable callable) {
		this.do__2 = task;
		this.finally_ = callable;
	}

	@Override
	public final void run() {
		try {
			// call's value completes do__2; any Exception fails it instead.
			this.do__2.do__10(this.finally_.call());
			return;
		} catch (Exception exception) {
			this.do__2.do__9(exception);
		}
	}
}
