/*
 * Keeps the given application Context privately as a ContextProvider.
 */
package app.context

import android.content.Context

class ApplicationContextHolder(applicationContext: Context) : ContextProvider {
    private val context: Context = applicationContext
}
