/*
 * Exposes one flag check whose isEnabled method returns true on every call.
 */
package app.editor.inject;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
