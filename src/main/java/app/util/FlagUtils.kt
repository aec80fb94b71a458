package app.util

/** Bit-flag tests for Int masks. */
object FlagUtils {
    fun hasFlag(flags: Int, flag: Int): Boolean = flags and flag == flag
}
