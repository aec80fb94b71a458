/*
 * Wraps an activity as a lambda that returns its default ViewModel factory, read each time it is
 * invoked.
 */
package com.ixrovel.cloudstorage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
