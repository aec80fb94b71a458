/*
 * Precondition checks that throw at once. A null reference gives a NullPointerException with no
 * message, and checkNotNull otherwise returns it for inline use. A false state gives an
 * IllegalStateException with the given message.
 */
package app.hilt;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
