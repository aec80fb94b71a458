/*
 * Supplies ViewModel creation extras on demand, preferring the caller's producer and falling back
 * to the activity's defaults when none was passed.
 */
package com.ixrovel.cloudstorage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
