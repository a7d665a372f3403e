/*
 * Failure callback; LPT7 passes it the task's exception, and coM2 forwards it.
 */
package com.google.android.gms.boolean_;

public interface coM9 {
	public abstract void do__4(Exception exception);
}
