/*
 * Tells whether the device has a connected network, using the older activeNetworkInfo call.
 */
package com.zenlalin.core_pulgin.core.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, or no ConnectivityManager, answers false.
        val manager = context?.applicationContext
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return try {
            manager.activeNetworkInfo?.isConnected == true
        } catch (_: SecurityException) {
            false
        }
    }
}
