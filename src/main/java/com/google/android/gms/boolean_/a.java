/*
 * Listener-queue entry that b calls with the task while draining after completion.
 */
package com.google.android.gms.boolean_;

abstract interface a < TResult > {
	public abstract void do__5(COm6<TResult> task);
}
