/*
 * Holds one AppPreferences, created at class initialization and shared through a static final
 * field.
 */
package ads.util;

public abstract class GlobalsHolder {

    public static final AppPreferences sharedInstance = new AppPreferences();
}
