package com.google.android.gms.boolean_;

/**
 * finally_ and finally__2 return false on an already completed d; do__3 and do__4 go through d's
 * checkNotComplete check instead.
 */
public class COM1<TResult> {
	private final d<TResult> task = new d<TResult>();

	public COm6<TResult> do__2() {
		return this.task;
	}

	public void do__3(Exception exception) {
		this.task.do__9(exception);
	}

	public void do__4(TResult result) {
		this.task.do__10(result);
	}

	public boolean finally_(Exception exception) {
		return this.task.finally__3(exception);
	}

	public boolean finally__2(TResult result) {
		return this.task.finally__4(result);
	}
}
