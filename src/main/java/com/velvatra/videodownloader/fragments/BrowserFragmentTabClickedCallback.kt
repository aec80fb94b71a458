/*
 * Passes the current element of a shared Ref holder to the callback at invoke time, so the
 * callback gets whatever list was last stored there, possibly null.
 */
package com.velvatra.videodownloader.fragments

import com.velvatra.videodownloader.BrowserTabEntity
import kotlin.jvm.internal.Ref

class BrowserFragmentTabClickedCallback(
    private val callback: (ArrayList<BrowserTabEntity>?) -> Unit,
    private val browserLists: Ref.ObjectRef<ArrayList<BrowserTabEntity>?>
) {
    fun invoke() {
        callback.invoke(browserLists.element)
    }

}
