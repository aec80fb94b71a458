package app.hilt;

/**
 * Something that owns a generated component: the application, a component manager, or a Hilt
 * fragment. Entry points are looked up on the component it returns.
 */
public interface ComponentHolder {
    Object generatedComponent();
}
