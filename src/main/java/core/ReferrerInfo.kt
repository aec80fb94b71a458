package core

/**
 * The part of the install referrer after "source=class-", naming the screen or campaign the
 * install came from.
 */
data class ReferrerInfo(val classReferer: String?) {
    fun referrer(): String? = classReferer

    fun isNullOrEmpty(): Boolean = classReferer.isNullOrEmpty()
}

typealias ReferrerData = ReferrerInfo
