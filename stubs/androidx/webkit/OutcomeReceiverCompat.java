// Stand-in for androidx.webkit (the registry serves 1.4.0 only, which lacks it): receives an async result or error.
package androidx.webkit;

public interface OutcomeReceiverCompat<R, E extends Throwable> {
    void onResult(R result);

    default void onError(E error) {
    }
}
