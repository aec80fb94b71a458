/*
 * Shows a generic failure toast, but skips it when the activity is no longer alive.
 */
package com.example.common_player.activity

import app.helpers.AppHelper
import toast.ToastFactory

internal fun CommonPlayerMainActivity.showCastError() {
    if (!AppHelper.isActivityAlive(this)) return
    ToastFactory.create(this, "Something went wrong").show()
}
