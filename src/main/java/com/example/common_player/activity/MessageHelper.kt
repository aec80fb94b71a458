/*
 * Shows a message string as a toast built by ToastFactory for the held context.
 */
package com.example.common_player.activity

import android.content.Context
import toast.ToastFactory

class MessageHelper(private val context: Context) {
    fun show(message: String) {
        ToastFactory.create(context, message).show()
    }
}
