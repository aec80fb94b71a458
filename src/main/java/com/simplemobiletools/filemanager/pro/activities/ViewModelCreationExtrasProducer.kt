/*
 * Works out the CreationExtras used to build a ViewModel. If a producer is given, its result is
 * used; if there is no producer, the activity's default extras are used.
 */
package com.simplemobiletools.filemanager.pro.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val componentActivity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras: CreationExtras
        val producer = extrasProducer
        if (producer != null) {
            // A null result from the producer also falls back to the activity's default extras, so
            // this function never returns null.
            val produced: CreationExtras = producer.invoke() ?: return componentActivity.defaultViewModelCreationExtras
            extras = produced
        } else {
            extras = componentActivity.defaultViewModelCreationExtras
        }

        return extras
    }
}
