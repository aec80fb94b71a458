// Stand-in for the Google Mobile Ads next-gen SDK (not available here): declines every type, so Gson uses its own adapters.
package com.google.android.libraries.ads.mobile.sdk.internal.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class AndroidBundleTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = null
}
