/*
 * Lets adsdk code use the SDK's AdValue under its short name.
 */
package adsdk

typealias AdValue = com.google.android.libraries.ads.mobile.sdk.common.AdValue
