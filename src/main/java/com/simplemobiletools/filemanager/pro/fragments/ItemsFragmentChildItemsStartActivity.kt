/*
 * Starts the IntentFactory intent, skipped while the fragment has no context.
 */
package com.simplemobiletools.filemanager.pro.fragments

import intents.IntentFactory

fun ItemsFragment.startOpenActivity() {
    context?.let { it.startActivity(IntentFactory.createIntent(it)) }
}
