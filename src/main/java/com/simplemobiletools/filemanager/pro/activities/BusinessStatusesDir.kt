/*
 * A read-only top-level property that returns the business statuses directory and looks it up
 * again on every read.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getBusinessStatusesDir

val businessStatusesDir: String
    get() {
        val statusDir = getBusinessStatusesDir()
        return statusDir
    }
