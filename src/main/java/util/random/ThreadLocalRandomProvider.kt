/*
 * Gives each thread its own java.util.Random, created on that thread's first call to current() and
 * reused after that.
 */
package util.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {

    private val threadLocal = RandomThreadLocal()

    override fun current(): Random {
        return threadLocal.get()
    }

    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
