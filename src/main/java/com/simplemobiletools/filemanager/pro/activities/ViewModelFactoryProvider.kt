/*
 * Returns the activity's default ViewModel factory, read again on every invoke, as a function
 * object.
 */
package com.simplemobiletools.filemanager.pro.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
