// Stand-in for the Android auth part of the Google API Client (google-api-client-android, not available here): the
// selected account gets a plain bearer token naming it, sent on each request; with no account selected no token is had.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import java.io.IOException;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private final String scope;
    private Account selectedAccount;

    public GoogleAccountCredential(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, "oauth2: " + String.join(" ", scopes));
    }

    public final Context getContext() {
        return context;
    }

    public final String getScope() {
        return scope;
    }

    public final Account getSelectedAccount() {
        return selectedAccount;
    }

    public final GoogleAccountCredential setSelectedAccount(Account account) {
        selectedAccount = account;
        return this;
    }

    public final String getSelectedAccountName() {
        return selectedAccount == null ? null : selectedAccount.name;
    }

    /**
     * Any name is taken as an account, while the library leaves it null when no device account
     * matches.
     */
    public final GoogleAccountCredential setSelectedAccountName(String accountName) {
        selectedAccount = accountName == null ? null : new Account(accountName, "com.google");
        return this;
    }

    /**
     * Makes a local token from the account name, while the library gets an OAuth token from Google
     * Play services.
     */
    public String getToken() throws IOException, GoogleAuthException {
        if (selectedAccount == null || selectedAccount.name == null || selectedAccount.name.isEmpty()) {
            throw new GoogleAuthException("No Google account selected");
        }
        return "local." + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(selectedAccount.name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    @Override
    public void initialize(HttpRequest request) {
        request.setInterceptor(r -> {
            try {
                r.getHeaders().setAuthorization("Bearer " + getToken());
            } catch (GoogleAuthException e) {
                throw new GoogleAuthIOException(e);
            }
        });
    }
}
