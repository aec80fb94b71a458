/*
 * On Android versions below API 28, handleException passes the exception to the pre-handler
 * returned by the static Thread method getUncaughtExceptionPreHandler; from API 28 on it does
 * nothing. The method is found by reflection on first use and cached in preHandler for later
 * calls.
 */
package app.exception;

import H9.I_2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.a_2;
import kotlin.coroutines.d_2;

public final class ThreadExceptionHandler extends a_2 implements I_2 {

    // Holds this instance until the lookup has run, then the found method or null
    private volatile Object preHandler = this;

    public ThreadExceptionHandler() {
        super(I_2.No);
    }

    @Override
    public void handleException(d_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 28) {
            Method method = getUncaughtPreHandler();
            // A missing method, or a result that is null or not an UncaughtExceptionHandler, means
            // the exception is not passed on.
            Object handlerObject = method != null ? method.invoke(null) : null;
            Thread.UncaughtExceptionHandler handler = null;
            if (handlerObject instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) handlerObject;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    public final Method getUncaughtPreHandler() {
        Method method;
        // A stored null is returned here as well, so a failed lookup is never retried.
        Object obj = this.preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        try {
            method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            // Only a public static method is kept, matching the null-receiver invoke in
            // handleException.
            if (!Modifier.isPublic(method.getModifiers())) {
                method = null;
            } else if (!Modifier.isStatic(method.getModifiers())) {
                method = null;
            }
        } catch (Throwable ignored) {
            method = null;
        }
        this.preHandler = method;
        return method;
    }
}
