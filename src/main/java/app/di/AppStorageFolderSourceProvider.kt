package app.di

import app.pipeline.Syncer
import app.providers.AppStorageFolderProvider
import app.providers.DispatcherProvider

/**
 * Pairs the storage folder provider with its dispatchers, exposed as a Syncer.
 */
class AppStorageFolderSourceProvider(
    val appStorageFolderProvider: AppStorageFolderProvider,
    val dispatcherProvider: DispatcherProvider
) : Syncer
