// Stand-in for Firebase Realtime Database (not available here): no server, reads are empty and writes fail.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import java.io.IOException;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public Task<DataSnapshot> get() {
        return Task.forResult(new DataSnapshot());
    }

    public DatabaseReference push() {
        return child(Long.toString(System.nanoTime()));
    }

    public Task<Void> setValue(Object value) {
        return Task.forException(new IOException("no database server"));
    }

    // Minified names seen in the code for push and setValue.
    public DatabaseReference h() {
        return push();
    }

    public Task<Void> i(Object value) {
        return setValue(value);
    }
}
