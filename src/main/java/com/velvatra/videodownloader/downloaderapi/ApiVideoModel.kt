/*
 * Holds the list of media items that the download API returns.
 */
package com.velvatra.videodownloader.downloaderapi

import androidx.annotation.Keep

@Keep
class ApiVideoModel : ArrayList<ApiVideoModelItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: ApiVideoModelItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ApiVideoModelItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ApiVideoModelItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ApiVideoModelItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ApiVideoModelItem {
        return super.removeAt(index)
    }

}
