/*
 * Wraps an activity as a lambda returning its ViewModelStore, looked up on each call.
 */
package com.ixrovel.cloudstorage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
