/*
 * One shared native ad slot for a second use, reached through the field or either getter.
 */
package ads

class SecondaryAdManager private constructor() : NativeAdSlot() {
    companion object {
        @JvmField
        val instance = SecondaryAdManager()

        @JvmStatic
        fun getInstance(): SecondaryAdManager = instance

        @JvmStatic
        fun instance(): SecondaryAdManager = instance
    }
}
