/*
 * Holds one Registry, created at class initialization and shared through a static final field.
 */
package ads.util;

public abstract class SharedRegistry {

    public static final Registry registry = new Registry();
}
