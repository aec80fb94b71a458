/*
 * Answers permission queries for the stored application Context by handing each check to
 * ContextInflater.
 */
package app.context

import android.content.Context
import app.permissions.ContextInflater

class PermissionChecker(applicationContext: Context) : PermissionVerifier {
    private val context = applicationContext
    override fun hasPermission(permission: String): Boolean =
        ContextInflater.isPermissionGranted(context, permission)

}
