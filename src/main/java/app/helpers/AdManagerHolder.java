/*
 * Holds one RewardedAd in a static field for shared access.
 */
package app.helpers;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

public class AdManagerHolder {
    public static AdManagerHolder instance = new AdManagerHolder();

    public static RewardedAd adManager;


}
