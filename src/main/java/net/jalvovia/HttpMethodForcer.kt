/*
 * Sets the request method on an HttpURLConnection, using reflection for PATCH because the standard
 * setRequestMethod rejects it with a ProtocolException; every other method goes through the normal
 * setter.
 */
package net.jalvovia

import com.github.kittinunf.fuel.core.Method
import java.lang.reflect.Field
import java.net.HttpURLConnection
import java.net.ProtocolException

abstract class HttpMethodForcer {

    companion object {
        @JvmStatic
        @Throws(IllegalAccessException::class, ProtocolException::class)
        fun forceMethod(urlConnection: HttpURLConnection, method: Method) {
            when (method) {
                Method.PATCH -> {
                    try {
                        // A connection that wraps another in a field named delegate has the method
                        // forced on the wrapped one too; classes without that field are skipped.
                        val delegateField = urlConnection.javaClass.getDeclaredField("delegate")
                        delegateField.isAccessible = true
                        val httpURLConnection = delegateField.get(urlConnection) as HttpURLConnection?
                        if (httpURLConnection != null) {
                            forceMethod(httpURLConnection, method)
                        }
                    } catch (_: NoSuchFieldException) { }

                    // The method field is written directly on both the superclass and the concrete
                    // class, each tried separately, so whichever declares it is updated; an
                    // IllegalAccessException still propagates.
                    for (classObj in arrayOf<Class<*>>(urlConnection.javaClass.superclass, urlConnection.javaClass)) {
                        try {
                            val methodField = classObj.getDeclaredField("method")
                            methodField.isAccessible = true
                            methodField.set(urlConnection, method.value)
                        } catch (_: NoSuchFieldException) { }
                    }

                }

                else -> urlConnection.requestMethod = method.value
            }
        }
    }

}
