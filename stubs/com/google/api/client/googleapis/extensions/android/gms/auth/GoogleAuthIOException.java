// Stand-in for the Android auth part of the Google API Client (google-api-client-android, not available here): no Google account, so no token is ever had.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import com.google.android.gms.auth.GoogleAuthException;
import java.io.IOException;

public class GoogleAuthIOException extends IOException {
    public GoogleAuthIOException(GoogleAuthException wrapped) {
        super(wrapped);
    }

    @Override
    public GoogleAuthException getCause() {
        return (GoogleAuthException) super.getCause();
    }
}
