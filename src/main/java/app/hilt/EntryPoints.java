package app.hilt;

/**
 * Reads an entry point off a component, or off the component of a {@link ComponentHolder}.
 */
public final class EntryPoints {
    private EntryPoints() {
    }

    public static <T> T get(Object component, Class<T> entryPoint) {
        if (component instanceof ComponentHolder && !entryPoint.isInstance(component)) {
            return get(((ComponentHolder) component).generatedComponent(), entryPoint);
        }
        if (!entryPoint.isInstance(component)) {
            throw new IllegalStateException(
                    "Given component holder " + component.getClass() + " does not implement "
                            + entryPoint.getName());
        }
        return entryPoint.cast(component);
    }
}
