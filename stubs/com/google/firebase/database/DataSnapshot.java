// Stand-in for Firebase Realtime Database (not available here): always an empty snapshot.
package com.google.firebase.database;

import java.util.Collections;

public final class DataSnapshot {
    DataSnapshot() {
    }

    public boolean exists() {
        return false;
    }

    public Iterable<DataSnapshot> getChildren() {
        return Collections.emptyList();
    }

    public Object getValue() {
        return null;
    }
}
