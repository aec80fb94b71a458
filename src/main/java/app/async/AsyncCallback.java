package app.async;

/**
 * Receives the outcome of a {@link app.pipeline.Processor} step once it is known.
 */
public interface AsyncCallback {
    void onResult(Object result);
}
