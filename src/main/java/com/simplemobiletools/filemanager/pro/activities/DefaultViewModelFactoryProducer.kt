/*
 * Supplies the activity's default ViewModel factory through a no-argument function, so the factory
 * is read from the activity only when the function is invoked.
 */
package com.simplemobiletools.filemanager.pro.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProducer(private val componentActivity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
