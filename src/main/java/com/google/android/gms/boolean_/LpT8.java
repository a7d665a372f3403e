/*
 * Completion callback that d.do__3 registers; LPT9 calls it with the task.
 */
package com.google.android.gms.boolean_;

public interface LpT8<TResult> {
	public abstract void do__2(COm6<TResult> task);
}
