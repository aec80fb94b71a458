/*
 * Helpers for media screens that turn a Drawable into a Bitmap, format byte counts and millisecond
 * durations as text, and fill a NativeAdView from a loaded NativeAd. The formatting functions are
 * pure and share no state. Both populate functions run in the same order. They find each asset
 * view in the ad view's layout, assign it to the matching NativeAdView slot, and fill or hide it
 * from the ad's fields. Only then do they register the ad with its MediaView, and that step is
 * skipped when the ad is null.
 */
package app.media

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

import java.util.concurrent.TimeUnit

import shareit.sharekar.midrop.easyshare.copydata.R

object NativeAdHelper {
    fun toBitmap(drawable: Drawable): Bitmap? {
        // A BitmapDrawable hands back the bitmap it already holds. Any other drawable is drawn
        // onto a new ARGB_8888 bitmap at its intrinsic width and height.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // draw paints into the drawable's bounds, so they are set to the full canvas first.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }


    fun formatFileSize(size: Double, decimal: Int): String {
        var size: Double = size
        val units = arrayOf<String>("bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        var unitIndex = 0
        // Divides by 1024 until the value drops below 1024, counting steps into the unit table.
        // For example, 1536.0 with decimal 2 stops after one step as 1.50 KB, while values under
        // 1024, negatives included, stay in bytes.
        while (unitIndex < units.size && size >= 1024) {
            size /= 1024.0
            unitIndex++
        }

        // The pattern is built at run time, so decimal 1 gives "%.1f". With no Locale argument,
        // the default locale picks the decimal separator.
        val formattedSize = String.format("%." + decimal + "f", size)

        return "$formattedSize ${units[unitIndex]}"
    }


    fun populateFullNativeAd(ad: NativeAd?, adView: NativeAdView) {

        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.adChoicesView = adView.findViewById<AdChoicesView>(R.id.ad_choices)
        adView.bodyView = adView.findViewById<View>(R.id.ad_body)
        (adView.bodyView as? TextView)?.setText(ad?.body)
        adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(R.id.ad_icon)
        (adView.headlineView as? TextView)?.setText(ad?.headline)

        // A missing call to action is made INVISIBLE, so the button keeps its layout space. A
        // missing icon here becomes GONE, so its space collapses.
        if (ad?.callToAction == null) {
            adView.callToActionView?.setVisibility(View.INVISIBLE)
        } else {
            adView.callToActionView?.setVisibility(View.VISIBLE)
            (adView.callToActionView as TextView).setText(ad!!.callToAction)
        }

        if (ad?.icon == null) {
            adView.iconView?.setVisibility(View.GONE)
        } else {
            (adView.iconView as ImageView?)?.setImageDrawable(ad.icon?.drawable)
            adView.iconView?.setVisibility(View.VISIBLE)
        }
        // Registration comes after every asset view is assigned and filled. With a null ad the
        // views are still wired, but nothing is registered.
        ad?.let { adView.registerNativeAd(it,mediaView) }
    }
    /**
     * Same flow as populateFullNativeAd but without the body view, and a missing icon is made
     * INVISIBLE rather than GONE.
     */
    fun populateNativeAdWithoutBody(ad: NativeAd?, adView: NativeAdView){
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.adChoicesView = adView.findViewById<AdChoicesView>(R.id.ad_choices)
        adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(R.id.ad_icon)
        (adView.headlineView as? TextView)?.setText(ad?.headline)

        if (ad?.callToAction == null) {
            adView.callToActionView?.setVisibility(View.INVISIBLE)
        } else {
            adView.callToActionView?.setVisibility(View.VISIBLE)
            (adView.callToActionView as TextView).setText(ad!!.callToAction)
        }

        if (ad?.icon == null) {
            adView.iconView?.setVisibility(View.INVISIBLE)
        } else {
            (adView.iconView as ImageView?)!!.setImageDrawable(ad.icon?.drawable)
            adView.iconView?.setVisibility(View.VISIBLE)
        }
        ad?.let { adView.registerNativeAd(it,mediaView) }

    }


    @SuppressLint("DefaultLocale")
    fun formatDurationHms(milliseconds: Long): String {
        // Hours are not wrapped at 24, and minutes and seconds are the remainders after whole
        // hours and whole minutes. For example, 3,723,000 ms gives 01:02:03.
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(milliseconds),
            TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    milliseconds
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(milliseconds)
            )
        )

    }

    fun formatDuration(milliseconds: Int): String {

        // From one hour (3,600,000 ms) up, the HH:MM:SS form is used. Below it, e.g. 125,000 ms,
        // the hour term subtracts zero and the result is 02:05.
        if (milliseconds >= 3600000) {
            return formatDurationHms(milliseconds.toLong())
        } else {
            return String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong()) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        milliseconds.toLong()
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds.toLong()) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong())
                )
            )
        }


    }

}
