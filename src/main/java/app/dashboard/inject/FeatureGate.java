/*
 * Gate whose isEnabled check returns true on every call, with no condition.
 */
package app.dashboard.inject;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
