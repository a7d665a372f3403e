package com.google.android.gms.boolean_;

import java.util.concurrent.Callable;

final class e implements Runnable {
	private final Callable callable;
	private final d task;

	e(d task, Callable callable) {
		this.task = task;
		this.callable = callable;
	}

	@Override
	public final void run() {
		try {
			// call's value completes task; any Exception fails it instead.
			this.task.do__10(this.callable.call());
			return;
		} catch (Exception exception) {
			this.task.do__9(exception);
		}
	}
}
