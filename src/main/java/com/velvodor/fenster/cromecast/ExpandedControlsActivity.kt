/*
 * Runs an expanded Cast remote-control screen on top of the Cast framework's
 * ExpandedControllerActivity, binding this layout's play/pause, 10-second skip, seek bar,
 * position, duration, mute and title views to the inherited uiMediaController so the framework
 * keeps them in step with the receiver. The current queue item's metadata fills the toolbar and
 * poster. A RemoteMediaClient.Callback registered in onCreate refreshes them on each status update
 * and reports media errors, and onDestroy unregisters it from the same client. Unless the app flag
 * is set, a native ad is shown, either reused from NativeAdCache or loaded and then cached. The
 * CastControls methods let other views stop the route, set its volume or bind their own controls
 * to the same controller.
 */
package com.velvodor.fenster.cromecast

import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import cast.CastControls
import cast.CastDialogFactory
import cast.NativeAdCache
import com.bumptech.glide.Glide
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.velvodor.fenster.R
import com.next.gen.sdk.setAdTracking
import ui.binding.ActivityLayoutBinding
import app.helpers.AppHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastFactory

class ExpandedControlsActivity : ExpandedControllerActivity(), CastControls {

    /**
     * Stays null until onCreate, so volume key events before that go straight to the superclass.
     */
    private var castContext: CastContext? = null
    private var binding: ActivityLayoutBinding? = null
    private var posterUrl: String? = ""
    /**
     * Set true once a load request has been issued and reset only on failure, so after a
     * successful load further loadNativeAds calls on this instance do nothing.
     */
    private var adLoading: Boolean = false
    private var mediaCallback: RemoteMediaClient.Callback? = null
    /**
     * Keeps the exact client the callback was registered on, so onDestroy unregisters from that
     * instance rather than whatever the controller holds later.
     */
    private var callbackClient: RemoteMediaClient? = null

    override fun attachBaseContext(newBase: Context?) {
        // The wrap happens before super so that layout inflation for this activity goes through
        // ViewPump; a null newBase throws here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Volume keys are offered to the Cast context first, and a true result means the key was
        // consumed for remote volume.
        if (castContext?.onDispatchVolumeKeyEventBeforeJellyBean(event) == true) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = this.window
        // This flag is what lets the status and navigation bar colours below take effect, so the
        // layout shows through transparent bars.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        window?.navigationBarColor = Color.TRANSPARENT

        binding = ActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        castContext = CastContext.getSharedInstance(this)
        // Read once here and captured by the callback below; with no active session it is null, so
        // no metadata is shown and no callback is registered.
        val remoteMediaClient = uiMediaController.remoteMediaClient
        binding?.toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        try {
            // Ad setup is skipped when the app flag is set, and any exception is swallowed so ad
            // problems never stop the controls from being bound.
            if (AppHelper.isAppFlagSet(this@ExpandedControlsActivity).not()) {
                // Reuse a cached native ad when one is available
                if (NativeAdCache.get() != null) {
                    bindNativeAd(NativeAdCache.get())
                } else {
                    loadNativeAds()
                }
            }
        } catch (e: Exception) {
        }

        // The loading state reuses the pause drawable, so while buffering the button looks the
        // same as when playing.
        val playDrawable = this.resources.getDrawable(com.ixrovel.themelibrary.R.drawable.ic_cast_play)
        val loadingDrawable = this.resources.getDrawable(com.ixrovel.themelibrary.R.drawable.ic_cast_pause)
        val pauseDrawable = this.resources.getDrawable(com.ixrovel.themelibrary.R.drawable.ic_cast_pause)
        if (playDrawable != null && loadingDrawable != null && pauseDrawable != null) {
            uiMediaController.bindImageViewToPlayPauseToggle(binding!!.playPause, playDrawable, loadingDrawable, pauseDrawable, null, false)
        }

        // The value is in milliseconds, so each tap skips 10 seconds forward or back.
        uiMediaController.bindViewToForward(binding!!.forward, 10000)
        uiMediaController.bindViewToRewind(binding!!.rewind, 10000)
        uiMediaController.bindSeekBar(binding!!.seekBar)


        uiMediaController.bindTextViewToStreamDuration(binding!!.duration)
        uiMediaController.bindTextViewToStreamPosition(binding!!.position, false)

        uiMediaController.bindImageViewToMuteToggle(binding!!.mute)

        // This view follows ChromeCastUtils.titleKey2, while the toolbar title below reads
        // MediaMetadata.KEY_TITLE from the same metadata.
        uiMediaController.bindTextViewToMetadataOfCurrentItem(binding!!.title, ChromeCastUtils.titleKey2)

        val requestOptions = ImageRequestOptions().placeholder(com.ixrovel.themelibrary.R.drawable.ic_cast_placeholder)
        // These are vars because the callback reassigns the captured locals on every status
        // update.
        var queueItem = remoteMediaClient?.currentItem
        var mediaInfo = queueItem?.media
        var metadata = mediaInfo?.metadata
        posterUrl = metadata?.getString(ChromeCastUtils.pathKey2)
        binding?.toolbar?.title = metadata?.getString(MediaMetadata.KEY_TITLE)
        binding?.toolbar?.subtitle = metadata?.getString(MediaMetadata.KEY_SUBTITLE)

        setSupportActionBar(binding?.toolbar)
        // thumbnail(0.1f) shows a tenth-size version first, with the placeholder visible until any
        // image arrives.
        Glide.with(applicationContext).asBitmap().thumbnail(0.1f).load(posterUrl).apply(requestOptions).into(binding!!.poster)
        mediaCallback = object : RemoteMediaClient.Callback() {
            override fun onMediaError(p0: MediaError) {
                super.onMediaError(p0)
                Log.d("@#DEVLOG", "Something went wrong with this file  " + p0)
                ToastFactory.makeText(applicationContext, "Something went wrong with this file", Toast.LENGTH_SHORT).show()
            }

            // The current item is re-read on every status update, so the toolbar and poster follow
            // queue changes, and the poster is requested again even when its URL has not changed.
            override fun onStatusUpdated() {
                super.onStatusUpdated()
                queueItem = remoteMediaClient?.currentItem
                mediaInfo = queueItem?.media
                metadata = mediaInfo?.metadata
                posterUrl = metadata?.getString(ChromeCastUtils.pathKey2)
                binding?.toolbar?.title = metadata?.getString(MediaMetadata.KEY_TITLE)
                binding?.toolbar?.subtitle = metadata?.getString(MediaMetadata.KEY_SUBTITLE)
                Glide.with(applicationContext).asBitmap().thumbnail(0.1f).load(posterUrl).apply(requestOptions).into(binding!!.poster)
            }
        }
        callbackClient = remoteMediaClient
        // The non-null assertion holds because mediaCallback was assigned just above.
        remoteMediaClient?.registerCallback(mediaCallback!!)
        binding?.queue?.setOnClickListener {
            CastQueueBottomSheet.show(this)
        }
    }

    override fun onDestroy() {
        // Unregistering before super stops status updates from reaching views of a destroyed
        // activity.
        mediaCallback?.let { callbackClient?.unregisterCallback(it) }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        // CastButtonFactory ties this menu item to the Cast route picker, and the cast is needed
        // to reach the MediaRouteButton and replace its dialog factory.
        val mediaRouteMenuItem: MenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        val mediaRouteButton = mediaRouteMenuItem.actionView as? MediaRouteButton
        mediaRouteButton?.dialogFactory = CastDialogFactory(this, false)
        return true
    }

    /**
     * Unselecting with the stopped reason ends the current route, which ends casting to it.
     */
    override fun stopCasting() {
        val mediaRouter = MediaRouter.getInstance(this)
        mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
    }


    override fun setVolume(progress: Int) {
        val mediaRouter = MediaRouter.getInstance(this)
        // Maps progress from 0 to 100 onto the route's own range, e.g. progress 50 with volumeMax
        // 20 gives 50*20/100 = 10. The division is done in Double and rounded up, so progress 33
        // with volumeMax 20 gives 6.6, set as 7.
        val i = progress * mediaRouter.selectedRoute.volumeMax / 100.0
        mediaRouter.selectedRoute.requestSetVolume(Math.ceil(i).toInt())
    }

    /**
     * Lets another view attach its own play/pause button and optional title, mute and seek views
     * to this activity's controller. Null views are skipped, and the loading state again reuses
     * the pause drawable.
     */
    override fun bindControllerViews(imageButton: ImageButton, tvName: TextView?, muteButton: ImageView?, seekbar: SeekBar?) {
        val playDrawable = this.resources.getDrawable(androidx.mediarouter.R.drawable.mr_media_play_dark)
        val loadingDrawable = this.resources.getDrawable(androidx.mediarouter.R.drawable.mr_media_pause_dark)
        val pauseDrawable = this.resources.getDrawable(androidx.mediarouter.R.drawable.mr_media_pause_dark)
        if (playDrawable != null && loadingDrawable != null && pauseDrawable != null) {
            uiMediaController.bindImageViewToPlayPauseToggle(imageButton, playDrawable, loadingDrawable, pauseDrawable, null, false)
        }
        tvName?.let { uiMediaController.bindTextViewToMetadataOfCurrentItem(it, ChromeCastUtils.titleKey2) }
        muteButton?.let { uiMediaController.bindImageViewToMuteToggle(it) }
        seekbar?.let { uiMediaController.bindSeekBar(it) }
    }

    /**
     * The load runs at most once at a time per instance, guarded by adLoading. A loaded ad is put
     * in NativeAdCache before it is bound, so a later onCreate can reuse it. Binding is posted to
     * the main dispatcher because it touches views. Each paid event is forwarded to setAdTracking
     * with the ad unit string and the response info.
     */
    fun loadNativeAds() {
        try {
            if (!adLoading) {
                NativeAdLoader.load(NativeAdRequest.Builder(getString(com.example.resources.R.string.native_back_fill), listOf(NativeAd.NativeAdType.NATIVE)).build(), object : NativeAdLoaderCallback {
                    override fun onNativeAdLoaded(ad: NativeAd) {
                        Log.d("native_back_fill", "onAdLoaded")
                        NativeAdCache.put(ad)
                        CoroutineScope(Dispatchers.Main).launch {
                            bindNativeAd(ad)
                        }
                        ad.setAdEventCallback(object : NativeAdEventCallback {
                            override fun onAdPaid(value: AdValue) {
                                super.onAdPaid(value)
                                setAdTracking(value, getString(com.example.resources.R.string.native_back_fill), ad.responseInfo, 1)
                            }
                        })
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Log.d("native_back_fill", "onAdFailedToLoad: " + adError)
                        adLoading = false
                    }
                })
                // The flag is set only after the load call returns, so if that call throws, the
                // flag stays false and a later call can retry.
                adLoading = true
            }

        } catch (e: Throwable) {
        }
    }

    /**
     * Shows the ad container and registers its headline, call-to-action, body, icon and AdChoices
     * views, preferring the binding's fields and falling back to findViewById. With a null ad,
     * only this view setup happens and the container is shown without content. Any error is
     * swallowed, leaving whatever was already set.
     */
    private fun bindNativeAd(unifiedNativeAd: NativeAd?) {
        try {
            val nativeAdLayout = binding?.nativeAd?.root as? NativeAdView
            nativeAdLayout?.setVisibility(View.VISIBLE)
            nativeAdLayout?.headlineView = binding?.nativeAd?.adHeadline ?: nativeAdLayout?.findViewById(R.id.ad_headline)
            nativeAdLayout?.adChoicesView = nativeAdLayout?.findViewById(R.id.ad_choices)
            nativeAdLayout?.callToActionView = binding?.nativeAd?.adCallToAction ?: nativeAdLayout?.findViewById(R.id.ad_call_to_action)
            nativeAdLayout?.bodyView = binding?.nativeAd?.adBody ?: nativeAdLayout?.findViewById(R.id.ad_body)
            nativeAdLayout?.iconView = binding?.nativeAd?.adIcon ?: nativeAdLayout?.findViewById(R.id.ad_icon)
            binding?.nativeAd?.adAttribution?.visibility = View.VISIBLE
            unifiedNativeAd?.let { nativeAd ->
                binding?.nativeAd?.adAttribution?.visibility = View.VISIBLE
                // An empty body leaves the body view's visibility as it was rather than hiding it.
                if (!TextUtils.isEmpty(nativeAd.body)) {
                    binding?.nativeAd?.adBody?.text = nativeAd.body
                    binding?.nativeAd?.adBody?.visibility = View.VISIBLE
                }
                binding?.nativeAd?.adHeadline?.text = nativeAd.headline
                binding?.nativeAd?.adCallToAction?.text = nativeAd.callToAction
                val mediaView = binding?.nativeAd?.adMedia ?: nativeAdLayout?.findViewById<MediaView>(R.id.ad_media)
                // The media view is passed separately because registerNativeAd takes it as its own
                // argument alongside the ad.
                nativeAdLayout?.registerNativeAd(nativeAd, mediaView)
                // The icon view is hidden when the ad has no icon drawable, so no empty image slot
                // remains.
                if (nativeAd.icon?.drawable != null) {
                    (nativeAdLayout?.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
                    nativeAdLayout?.iconView?.visibility = View.VISIBLE
                } else {
                    nativeAdLayout?.iconView?.visibility = View.GONE
                }
            }
        } catch (e: Throwable) {
        }
    }
}
