/*
 * Copies a NativeAdMapper into a new it1 marked NATIVE: the first image and the icon become wf1
 * values, non-null text assets go into map d by key, and rating, video, extras and override flags
 * are copied directly.
 */
package ads.util

import dramerex.gt1
import dramerex.it1
import dramerex.og3
import dramerex.wf1

import android.net.Uri

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement

fun NativeAdMapper.toNativeAd(
  adChoicePlacement: AdChoicesPlacement,
): it1 {
  val nativeAd = it1()
  nativeAd.b_4 = gt1.NATIVE
  nativeAd.a = 6

  // Only the first image is kept, and a null image list leaves f null; a missing uri becomes
  // Uri.EMPTY.
  nativeAd.f =
    images?.firstOrNull()?.let { wf1(it.drawable, it.uri ?: Uri.EMPTY, it.scale, it.width, it.height) }
  nativeAd.g = icon?.let { wf1(it.drawable, it.uri ?: Uri.EMPTY, it.scale, it.width, it.height) }
  // Null text assets are skipped, so d holds no key for them.
  mapOf(
    "headline" to headline,
    "body" to body,
    "advertiser" to advertiser,
    "call_to_action" to callToAction,
    "store" to store,
    "price" to price,
  ).forEach { (key, value) -> value?.let { nativeAd.d[key] = it } }
  nativeAd.k = starRating
  // An og3 is created only when the mapper has video content.
  nativeAd.m = if (hasVideoContent) og3() else null
  nativeAd.r = extras
  nativeAd.s = overrideClickHandling
  nativeAd.t = overrideImpressionRecording
  nativeAd.u = adChoicePlacement

  return nativeAd
}
