// Stand-in for Google Sign-In / auth (play-services-auth, not available here): hands over one account, the device's
// first Google account (type com.google in AccountManager); with none on the device, no account is signed in.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length == 0 ? null : new GoogleSignInAccount(accounts[0].name, accounts[0].name);
    }

    // A sign-in result always fails with SIGN_IN_FAILED (12500).
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Task.forException(new ApiException(new Status(12500, "Google Sign-In is not available")));
    }
}
