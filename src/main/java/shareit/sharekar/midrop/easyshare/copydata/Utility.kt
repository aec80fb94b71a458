/*
 * Launches a native ad load in a lifecycle scope, but only when the remote-config check passes for
 * the given activity. A loaded ad is stored in the shared AdStateHolder, then passed to the
 * optional callback through runOnActivity.
 */
package shareit.sharekar.midrop.easyshare.copydata

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import ads.AdStateHolder
import com.example.resources.RemoteConfigUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LifecycleCoroutineScope.loadAd(
    activityRef: Activity?,
    id: String?,
    onNativeAd: ((NativeAd) -> Unit)?
) {
    launch {
        val activity = activityRef ?: return@launch
        // The config check runs on the main dispatcher before any ad request is made.
        val enabled = withContext(Dispatchers.Main) {
            RemoteConfigUtils.isRemoteConfigEnabled(activity)
        }
        if (enabled) {
            loadNativeAd(id ?: "", {
                AdStateHolder.instance.setAd(it)
                runOnActivity(activity) { onNativeAd?.invoke(it) }
            }, {})
        }
    }
}
