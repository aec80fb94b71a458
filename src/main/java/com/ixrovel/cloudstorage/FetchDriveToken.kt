/*
 * Reads a Drive access token for one Google account, limited to the drive.file scope; the lookup
 * blocks, so openDriveMedia runs it on Dispatchers.IO.
 */
package com.ixrovel.cloudstorage

import android.accounts.Account
import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential

/** Fresh `drive.file` access token for [email]. */
@Suppress("BlockingMethodInNonBlockingContext")
fun fetchDriveToken(context: Context, email: String): String? =
    GoogleAccountCredential.usingOAuth2(
        context,
        listOf("https://www.googleapis.com/auth/drive.file"),
    ).apply {
        // The "com.google" account type ties the credential to that email's Google account.
        selectedAccount = Account(email, "com.google")
    }.token
