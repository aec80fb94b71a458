/*
 * Returns the activity's ViewModelStore each time it is invoked, as a function-typed provider.
 */
package com.simplemobiletools.filemanager.pro.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
