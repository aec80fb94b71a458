package com.next.gen.sdk

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRefreshCallback

/**
 * No members are overridden, so every method keeps the default from BannerAdRefreshCallback.
 */
class BannerRefreshCallback : BannerAdRefreshCallback
