package loading

typealias NativeAdResult = app.ads.AsInterstitialAd
