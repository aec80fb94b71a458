// Stand-in for the Facebook SDK (not available here): does nothing.
package com.facebook;

public final class FacebookSdk {
    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }
}
