/*
 * Factory returning a new CloudTracePropagator on each create call.
 */
package app.tracing;

public abstract class CloudTracePropagators {
    public static d9.a_2 create() {
        return new CloudTracePropagator();
    }
}
