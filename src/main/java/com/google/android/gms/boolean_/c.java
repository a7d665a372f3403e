/*
 * Executor that runs each runnable immediately on the caller's thread.
 */
package com.google.android.gms.boolean_;

import java.util.concurrent.Executor;

final class c implements Executor {
	@Override
	public final void execute(Runnable runnable) {
		runnable.run();
	}
}
