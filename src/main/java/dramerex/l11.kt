/*
 * Forwards every suspend operation to an f7_2 delegate that k11 creates on first use. The two
 * setters store their provider in b or c. They forward it to the delegate only if it already
 * exists.
 */
package dramerex

import F9.a_2
import ads.util.f7_2
import ads.util.ug
import java.net.MalformedURLException
import java.net.URL

class l11(
    flags: jr0,
    httpClientProvider: t11
) : f7_2 {
    override suspend fun a() {
        d.value.a()
    }

    override suspend fun a(
        interval: Int,
        delay: Long
    ) {
        d.value.a(interval, delay)
    }

    override suspend fun a(url: String, facary: Map<*, *>) {
        d.value.a(url, facary)
    }

    override suspend fun a(target: y11, prefs: a_2) = d.value.a(target, prefs)

    @Throws(MalformedURLException::class)
    override suspend fun a(url: URL, payload: bn0) = d.value.a(url, payload)

    override suspend fun a(url: URL) = d.value.a(url)

    override suspend fun a(
        target: y11,
        prefs: a_2,
        fmap: Map<*, *>,
        flagOne: Boolean,
        flagTwo: Boolean
    ) = d.value.a(target, prefs, fmap, flagOne, flagTwo)

    @Throws(MalformedURLException::class)
    override suspend fun a(
        url: URL,
        prefs: a_2,
        fmap: Map<*, *>,
        flagOne: Boolean,
        flagTwo: Boolean
    ) = d.value.a(url, prefs, fmap, flagOne, flagTwo)

    private var b: hs? = null
    private var c: ug? = null

    val a: t11 = httpClientProvider

    /**
     * Created on the first read of d.value. isInitialized lets the setters check for the delegate
     * without creating it.
     */
    private val d: Lazy<f7_2> =
        lazy(k11(this))


    /**
     * Example: called before any other method, it only records the provider. Called after a
     * delegated call, it also passes the provider to the live delegate.
     */
    override fun a(chromeVariationsProvider: hs) {
        this.b = chromeVariationsProvider
        if (d.isInitialized()) {
            d.value.a(this.b!!);
        }
    }

    override fun a(debugModeProvider: ug) {
        this.c = debugModeProvider
        if (d.isInitialized()) {
            d.value.a(this.c!!)
        }
    }
}
