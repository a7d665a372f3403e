/*
 * Supplies two executors: do__2 posts each runnable through a Handler on the main looper, so it
 * runs later on the main thread, while finally_ is a c and runs it inline on the caller's thread.
 */
package com.google.android.gms.boolean_;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CoM7 {
	public static final Executor do__2 = new NUL();
	static final Executor finally_ = new c();

	private static final class NUL implements Executor {
		private final Handler handler = new Handler(Looper.getMainLooper());

		public NUL() {
		}

		@Override
		public final void execute(Runnable runnable) {
			this.handler.post(runnable);
		}
	}
}
