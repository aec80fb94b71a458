// Stand-in for Firebase Performance (not available here): returns the connection unchanged.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
