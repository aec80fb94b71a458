package app.di

import android.content.Context
import app.pipeline.Loader
import app.providers.DispatcherProvider

/**
 * Bundles the application context with its dispatcher provider as a Loader.
 */
class AppContextProvider(
    val applicationContext: Context,
    val dispatcherProvider: DispatcherProvider
) : Loader
