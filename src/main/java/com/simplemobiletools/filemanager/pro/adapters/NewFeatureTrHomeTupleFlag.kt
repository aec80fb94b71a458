/*
 * Stores false under the key bindLtoOfferAndAiStrip checks before wiring the AI strip.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.PrefsStore

fun setNewFeatureTrHomeTupleFlag(files: AdapterForRecentFiles) {
    PrefsStore.putBoolean(files.activity,"new_feature_tr_home_tuple",false)
 
}
