package com.simplemobiletools.filemanager.pro.activities

/**
 * These request codes must stay distinct so each result reaches its own handler.
 */
const val REQUEST_CODE_FOR_STORAGE_PERMISSION = 101

const val REQUEST_CODE_FOR_PHOTOVIEWER = 1069

const val REQUEST_CODE_FOR_SETTINGBURGER = 1078

const val REQUEST_CODE_FOR_HIDERX = 1050
