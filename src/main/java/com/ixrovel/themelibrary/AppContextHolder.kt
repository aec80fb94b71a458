package com.ixrovel.themelibrary

import android.content.Context

abstract class AppContextHolder {
    companion object {
        /**
         * Stays null until setAppContext or updateAppContext runs.
         */
        private var appContext: Context? = null

        // Getter for appContext
        fun getAppContext(): Context? {
            return appContext
        }

        // Setter for appContext
        fun setAppContext(context: Context) {
            updateAppContext(context)
        }

        // Method to update appContext
        fun updateAppContext(context: Context?) {
            appContext = context
        }
    }
}
