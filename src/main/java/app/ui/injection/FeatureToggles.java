/*
 * Holds one static flag, isEnabled, which returns true on every call.
 */
package app.ui.injection;

public abstract class FeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
