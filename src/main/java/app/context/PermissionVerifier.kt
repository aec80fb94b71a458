package app.context

/**
 * Answers whether the app holds a runtime permission.
 */
interface PermissionVerifier {
    fun hasPermission(permission: String): Boolean

    fun isGranted(permission: String): Boolean = hasPermission(permission)
}
