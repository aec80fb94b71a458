/*
 * Cycles the text view through baseText plus one, two and three dots, every 400 ms, until the
 * calling coroutine is cancelled.
 */
package com.example.common_player.activity

import android.util.Log
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.startLoadingAnimation(textView: TextView, baseText: String) {
    val loadingStates = listOf(".", "..", "...")
    var index = 0
    while (isActive) {
        Log.d("anim_tag", "startLoadingAnimation: ")
        textView.text = baseText + loadingStates[index]
        // The index wraps 0, 1, 2, 0 by taking it modulo the list size.
        index = (index + 1) % loadingStates.size
        delay(400) // 400ms per step
    }
}
