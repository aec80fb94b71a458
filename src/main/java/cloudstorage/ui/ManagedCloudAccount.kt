/*
 * One connected account, identified in the account list by email.
 */
package cloudstorage.ui

data class ManagedCloudAccount(
    val email: String,
    val connectionName: String,
    val isActive: Boolean
)
