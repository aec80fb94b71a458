/*
 * One shared native ad slot, reached through the field or either getter.
 */
package ads

class HomeAdCache private constructor() : NativeAdSlot() {
    companion object {
        @JvmField
        val instance = HomeAdCache()

        @JvmStatic
        fun getInstance(): HomeAdCache = instance

        @JvmStatic
        fun instance(): HomeAdCache = instance
    }
}
