/*
 * One shared native ad slot, reached through the field or either getter.
 */
package ads

class ExitAdCache private constructor() : NativeAdSlot() {
    companion object {
        @JvmField
        val instance = ExitAdCache()

        @JvmStatic
        fun getInstance(): ExitAdCache = instance

        @JvmStatic
        fun instance(): ExitAdCache = instance
    }
}
