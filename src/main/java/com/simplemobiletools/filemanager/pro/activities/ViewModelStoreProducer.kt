/*
 * Hands out the activity's own ViewModelStore through a no-argument function, reading it only at
 * the moment the function is invoked.
 */
package com.simplemobiletools.filemanager.pro.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val componentActivity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
