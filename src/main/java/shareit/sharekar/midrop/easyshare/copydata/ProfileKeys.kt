/*
 * Holds the PROFILE_NAME key string; the abstract class can't be instantiated directly.
 */
package shareit.sharekar.midrop.easyshare.copydata

abstract class ProfileKeys protected constructor() {
    companion object Companion {
        val PROFILE_NAME: String = "PROFILE_NAME"
    }
}
