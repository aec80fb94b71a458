package components;

import app.hilt.ComponentHolder;

/**
 * Holds the application component: the supplier runs once, on the first call, and every caller
 * gets the same component.
 */
public final class ApplicationComponentManager implements ComponentHolder {
    private volatile Object component;
    private final Object componentLock = new Object();
    private final ComponentSupplier componentCreator;

    public ApplicationComponentManager(ComponentSupplier componentCreator) {
        this.componentCreator = componentCreator;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = componentCreator.get();
                }
            }
        }
        return component;
    }
}
