/*
 * Callback given the new boolean active state; WindowFocusListener calls it only after a change.
 */
package ads.util;

public interface StateListener {
    void onStateChanged(boolean active);
}
