/*
 * One shared native ad slot, reached through the field or either getter.
 */
package ads

class AdManager2 private constructor() : NativeAdSlot() {
    companion object {
        @JvmField
        val instance = AdManager2()

        @JvmStatic
        fun getInstance(): AdManager2 = instance

        @JvmStatic
        fun instance(): AdManager2 = instance
    }
}
