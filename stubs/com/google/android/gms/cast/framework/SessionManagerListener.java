// Stand-in for Google Cast (play-services-cast-framework, not available here): no cast device is found; the stand-in device of SessionManager starts a session as picking a device would.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {
    default void onSessionStarting(T session) {}

    default void onSessionStarted(T session, String sessionId) {}

    default void onSessionStartFailed(T session, int error) {}

    default void onSessionEnding(T session) {}

    default void onSessionEnded(T session, int error) {}

    default void onSessionResuming(T session, String sessionId) {}

    default void onSessionResumed(T session, boolean wasSuspended) {}

    default void onSessionResumeFailed(T session, int error) {}

    default void onSessionSuspended(T session, int reason) {}
}
