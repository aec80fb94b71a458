/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package ads.util;

public interface CompletionCallback {
    void onComplete();
}
