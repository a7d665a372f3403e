/*
 * A Runnable that calls endSession with false, where SessionChangeTask passes true. It then clears
 * the manager's current session and notifies the scheduler helper with null.
 */
package com.google.android.gms.measurement.config;

final class SessionEndTask implements Runnable {
    private final SessionManager manager;
    private final SessionInfo session;

    SessionEndTask(SessionManager manager,
                   SessionInfo session) {
        this.manager = manager;
        this.session = session;
    }

    @Override
    public final void run() {
        this.manager.endSession(this.session, false);
        this.manager.currentSession = null;
        this.manager.getSchedulerHelper().onSessionChanged(null);
    }
}
