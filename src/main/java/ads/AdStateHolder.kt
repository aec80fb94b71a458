/*
 * One shared native ad slot; the field and both getters give the same instance.
 */
package ads

class AdStateHolder private constructor() : NativeAdSlot() {
    companion object {
        @JvmField
        val instance = AdStateHolder()

        @JvmStatic
        fun getInstance(): AdStateHolder = instance

        @JvmStatic
        fun instance(): AdStateHolder = instance
    }
}
