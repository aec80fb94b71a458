/*
 * Gives callers the app Config through a plain function.
 */
package com.simplemobiletools.filemanager.pro.extensions

import android.content.Context
import com.simplemobiletools.filemanager.pro.helpers.Config

fun getConfig(context: Context): Config = context.config
