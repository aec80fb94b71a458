/*
 * One shared native ad slot; the field and both getters give the same instance.
 */
package ads

class NativeAdManager private constructor() : NativeAdSlot() {
    companion object {
        @JvmField
        val instance = NativeAdManager()

        @JvmStatic
        fun getInstance(): NativeAdManager = instance

        @JvmStatic
        fun instance(): NativeAdManager = instance
    }
}
