/*
 * Exposes the fixed key "PROFILE_NAME" through a static getter that Java code can call.
 */
package shareit.sharekar.midrop.easyshare.copydata

abstract class ProfileConstants {
    companion object {
        private val PROFILE_NAME_KEY = "PROFILE_NAME"

        @JvmStatic
        fun getProfileName(): String {
            return PROFILE_NAME_KEY
        }
    }
}
