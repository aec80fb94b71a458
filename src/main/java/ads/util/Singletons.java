/*
 * Holds one InstanceHolder, created at class initialization and shared through a static final
 * field.
 */
package ads.util;

public abstract class Singletons {

    public static final InstanceHolder defaultInstance = new InstanceHolder();
}
