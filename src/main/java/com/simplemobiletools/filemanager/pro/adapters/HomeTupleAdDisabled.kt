/*
 * Inverts the remote config home-tuple ad setting for this card's context.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.RemoteConfigUtils

fun isHomeTupleAdDisabled(holder: AdapterForRecentFiles.StorageCardViewHolder): Boolean {
    return !RemoteConfigUtils.isHomeTupleAdEnabled(holder.mContext)
}
