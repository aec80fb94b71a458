package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.ThemeUtils
import com.example.resources.getWhatsAppStatusesDir
import kotlinx.coroutines.CoroutineScope

/** The WhatsApp statuses folder, where the status videos lie next to the photos. */
fun ThemeUtils.whatsAppVideosPath(): String = getWhatsAppStatusesDir()

/** The lookup of the WhatsApp status videos folder, to be run on the main context. */
fun whatsAppVideosPathBlock(): suspend CoroutineScope.() -> String = { ThemeUtils.whatsAppVideosPath() }
