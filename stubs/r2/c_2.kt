// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): c_2 is BannerAd; no ad loads, so none is ever made.
package r2

class c_2 private constructor() {
    fun getResponseInfo(): Nothing? = null
}
