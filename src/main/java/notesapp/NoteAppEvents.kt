/*
 * Defines a closed set of ad events, each carrying what its handler needs: an activity with a
 * flag, a native ad, or only a Boolean; FailedAdToLoad is a single object with no data.
 */
package notesapp

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

sealed class NoteAppEvents {
    class AdFlowWithNewCustomPreload(val activity: Activity,val isLoadAd: Boolean):NoteAppEvents()
    data class PreloadAdShow(val activity: Activity):NoteAppEvents()
    data class RefreshNativeAd(val nativeAd: NativeAd):NoteAppEvents()
    data class ShowActionAd(val activity: Activity):NoteAppEvents()
    data class ShowFullNativeAd(val activity: Activity,val canShow:Boolean):NoteAppEvents()
    object FailedAdToLoad:NoteAppEvents()
    data class AdShowOrClose(val boolean: Boolean):NoteAppEvents()

}
