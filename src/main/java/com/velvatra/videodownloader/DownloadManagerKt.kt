/*
 * String keys for a remaining-task extra and a finish action, plus a private progress-trigger
 * interval.
 */
@file:JvmName("DownloadManagerKt")

package com.velvatra.videodownloader

const val REMAINING_TASK_EXTRA = "REMAINING_TASK_EXTRA"

private const val TIME_TO_TRIGGER_PROGRESS = 500L

const val DOWNLOAD_FINISH_ACTION = "DOWNLOAD_FINISH_ACTION"
