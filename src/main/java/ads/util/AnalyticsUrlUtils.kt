/*
 * Adds analytics IDs to a URL: replaces a placeholder with the ID in c, then appends gmp_app_id
 * and fbs_aiid, and adds fbs_aeid only when the URL lacks it.
 */
package ads.util

import dramerex.bn0
import dramerex.jr0

import android.net.Uri

import java.net.MalformedURLException
import java.net.URL

@Throws(MalformedURLException::class)
fun URL.appendAnalyticsIds(
    firebaseAnalyticsIds: bn0,
    constants: jr0?,
): URL {
    // The placeholder comes from constants.R() and falls back to the literal only when constants
    // is null; ignoreCase is false.
    val url = this.toString().replace(constants?.R() ?: "%5Bgw_fbsaeid%5D", firebaseAnalyticsIds.c, false)
    val uriBuilder =
        Uri.parse(url).buildUpon().apply {
            appendQueryParameter("gmp_app_id", firebaseAnalyticsIds.a)
            appendQueryParameter("fbs_aiid", firebaseAnalyticsIds.b)
            // build() makes a snapshot Uri so the check also sees an fbs_aeid already present in
            // the original URL, which keeps it from being added twice.
            if (build().getQueryParameter("fbs_aeid") == null) {
                appendQueryParameter("fbs_aeid", firebaseAnalyticsIds.c)
            }
        }
    return URL(uriBuilder.build().toString())
}
