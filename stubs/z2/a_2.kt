// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): a_2 is InterstitialAd; no ad loads, so none is ever made.
package z2

class a_2 private constructor() {
    fun getResponseInfo(): Nothing? = null
}
