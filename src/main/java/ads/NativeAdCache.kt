/*
 * One shared native ad slot; adloader.AdManager.getLoader hands out this same instance.
 */
package ads

class NativeAdCache private constructor() : NativeAdSlot() {
    companion object {
        @JvmField
        val instance = NativeAdCache()

        @JvmStatic
        fun getInstance(): NativeAdCache = instance

        @JvmStatic
        fun instance(): NativeAdCache = instance
    }
}
