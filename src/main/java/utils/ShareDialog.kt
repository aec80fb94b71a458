package utils

import android.content.Context

/** Shown while the selected files are copied out of the vault for sharing. */
class ShareDialog(context: Context) : LoadingDialog(context)
