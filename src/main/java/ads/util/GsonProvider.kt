/*
 * Builds a new Gson with Android Bundle support on every get, returning it through
 * ProviderChecks.checkProvided.
 */
package ads.util

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal class GsonProvider : Provider<Gson> {
  override fun get(): Gson {
    val gson =
      GsonBuilder()
        .registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
        .create()

    return ProviderChecks.checkProvided(gson)
  }
}
