// Stand-in for Google Cast (play-services-cast-framework, not available here): no cast device is found; the stand-in device of SessionManager starts a session as picking a device would.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager() {}

    public CastSession getCurrentCastSession() {
        return current;
    }

    @SuppressWarnings("unchecked")
    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (sessionClass == CastSession.class) listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    /** The stand-in's device: a connected session starts, as when the user picks a device in the route chooser. */
    public CastSession connectStandInDevice() {
        endCurrentSession(true);
        current = new CastSession();
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarted(current, "stand-in");
        return current;
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession ended = current;
        if (ended == null) return;
        current = null;
        ended.end();
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnded(ended, 0);
    }
}
