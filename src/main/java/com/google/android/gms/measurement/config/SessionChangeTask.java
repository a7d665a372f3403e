/*
 * A Runnable that moves a SessionManager from its current session to a new one. When force is set,
 * it may first end the current session. Whenever the screen identity differs from the previous
 * session's, it logs an automatic "_vs" event. Finally, it stores the new session on the manager
 * and passes it to the scheduler helper.
 */
package com.google.android.gms.measurement.config;

import android.os.Bundle;

final class SessionChangeTask implements Runnable {
    private final SessionManager manager;
    private final boolean force;
    private final SessionInfo oldSession;
    private final SessionInfo newSession;

    SessionChangeTask(SessionManager manager, boolean force,
                       SessionInfo oldSession, SessionInfo newSession) {
        this.manager = manager;
        this.force = force;
        this.oldSession = oldSession;
        this.newSession = newSession;
    }

    @Override
    public final void run() {
        boolean analyticsEnabled = this.manager.getConfigProvider()
                .isEnabled(this.manager.getAnalytics().getPackageName());

        // Both branches end an existing current session when force is set. Only the enabled branch
        // records this in endOldSession, which later decides whether a duration is added.
        boolean endOldSession = false;
        if (analyticsEnabled) {
            endOldSession = force && this.manager.currentSession != null;
            if (endOldSession) {
                this.manager.endSession(this.manager.currentSession, true);
            }
        } else if (force && this.manager.currentSession != null) {
            this.manager.endSession(this.manager.currentSession, true);
        }

        // A null old session counts as a change. Otherwise a change is any difference in screen
        // id, or in screen class or name as compared by EventQueue.areEqual.
        boolean screenChanged = this.oldSession == null
                || this.oldSession.screenId != newSession.screenId
                || !EventQueue.areEqual(this.oldSession.screenClass, newSession.screenClass)
                || !EventQueue.areEqual(this.oldSession.screenName, newSession.screenName);

        // Log a screen view event when the screen changed.
        if (screenChanged) {
            Bundle params = new Bundle();
            SessionManager.putSessionParams(newSession, params, true);

            // The previous screen is described under the _pn, _pc and _pi keys. Only its name is
            // left out when it is null.
            if (this.oldSession != null) {
                if (this.oldSession.screenName != null) {
                    params.putString("_pn", this.oldSession.screenName);
                }
                params.putString("_pc", this.oldSession.screenClass);
                params.putLong("_pi", this.oldSession.screenId);
            }

            // A duration is added only if a session was ended above under enabled config and the
            // dispatcher reports a value above zero.
            if (this.manager.getConfigProvider()
                    .isEnabled(this.manager.getAnalytics().getPackageName()) && endOldSession) {
                long sessionDuration = this.manager.getEventDispatcher().getSessionDuration();
                if (sessionDuration > 0L) {
                    this.manager.getEventQueue().addDurationParam(params, sessionDuration);
                }
            }

            this.manager.getDiagnosticsLogger().logEvent("auto", "_vs", params);
        }

        // The manager is updated whether or not an event was logged, so the next change is
        // compared against this session.
        this.manager.currentSession = newSession;
        this.manager.getSchedulerHelper().onSessionChanged(newSession);
    }
}
