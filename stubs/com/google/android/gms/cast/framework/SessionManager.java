// Stand-in for Google Cast (play-services-cast-framework, not available here): no cast device, no session ever starts.
package com.google.android.gms.cast.framework;

public class SessionManager {
    SessionManager() {}

    public CastSession getCurrentCastSession() {
        return null;
    }
}
