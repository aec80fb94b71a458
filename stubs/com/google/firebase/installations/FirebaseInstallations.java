// Stand-in for Firebase Installations (not available here): getInstance() only.
package com.google.firebase.installations;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }
}
