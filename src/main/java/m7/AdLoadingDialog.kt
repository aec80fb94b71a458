package m7

import android.content.Context
import app.core.LoadingDialog

/**
 * The loading dialog shown while a rewarded ad loads; [cancelable] lets back or a key close it.
 */
class AdLoadingDialog(context: Context, cancelable: Boolean) : LoadingDialog(context) {
    init {
        setCancelable(cancelable)
    }
}
