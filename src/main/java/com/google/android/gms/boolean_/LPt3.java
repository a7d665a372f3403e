package com.google.android.gms.boolean_;

final class LPt3 implements Runnable {
	private final LPT7 finally_;
	private final COm6 do__2;

	LPt3(LPT7 wrapper, COm6 task) {
		this.finally_ = wrapper;
		this.do__2 = task;
	}

	@Override
	public final void run() {
		synchronized (finally_.finally_) {
			// The failure listener receives the task's exception, not the task.
			if (finally_.goto_ != null)
				finally_.goto_.do__4(do__2.private_());
			return;
		}
	}
}
