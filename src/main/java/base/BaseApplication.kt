/*
 * An Application subclass that adds no behavior of its own.
 */
package base

import android.app.Application

open class BaseApplication : Application()
