package app.helpers;

/**
 * Lightweight logger; logging is disabled and calls do nothing.
 */
public abstract class Logger2 {

    /**
     * Callers still build the message and the varargs array even though nothing is written.
     */
    public static void log(String message, Object... params) {
    }

}
