// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.rewarded

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback

interface RewardedAdEventCallback : FullScreenContentCallback
