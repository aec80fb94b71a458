// Stand-in for Google Sign-In / auth (play-services-auth, not available here): no account is ever signed in.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
