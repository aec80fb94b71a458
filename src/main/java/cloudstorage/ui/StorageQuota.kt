/*
 * Holds raw byte counts and exposes them clamped to zero or more. usedPercent is 0 when total is
 * zero; for example, 30 of 120 bytes gives 25%.
 */
package cloudstorage.ui

data class StorageQuota(
    val usedBytes: Long,
    val totalBytes: Long,
) {
    val used: Long get() = usedBytes.coerceAtLeast(0L)

    val total: Long get() = totalBytes.coerceAtLeast(0L)

    val available: Long get() = (total - used).coerceAtLeast(0L)

    val usedPercent: Float
        get() = if (total <= 0L) 0f else (used.toFloat() * 100f / total.toFloat()).coerceIn(0f, 100f)

    val percent: Int get() = usedPercent.toInt()
}
