// Stand-in for Firebase Cloud Messaging (not available here): no token, topic calls fail.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
