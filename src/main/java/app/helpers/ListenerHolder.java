package app.helpers;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

public class ListenerHolder {
    public static ListenerHolder instance;

    public InterstitialAd listener = null;

    /**
     * Created on the first call. setListener replaces any earlier ad, and passing null clears
     * it.
     */
    public static ListenerHolder getInstance() {
        if (instance == null) {
            instance = new ListenerHolder();
        }
        return instance;
    }

    public void setListener(InterstitialAd interstitialAd) {
        this.listener = interstitialAd;
    }

}
