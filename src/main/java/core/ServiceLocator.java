/*
 * Forwards to ServiceHolder, so every caller gets the same shared module instance.
 */
package core;

public abstract class ServiceLocator {

    public static final SerialModuleBuilder getInstance() {
        return ServiceHolder.getInstance();
    }

}
