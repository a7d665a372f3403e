/*
 * Success callback; coN calls do__2 with the task's result.
 */
package com.google.android.gms.boolean_;

public interface auX<TResult> {
	public abstract void do__2(TResult result);
}
