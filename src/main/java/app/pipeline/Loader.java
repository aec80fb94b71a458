/*
 * Marker interface marking a Processor as the loading step.
 */
package app.pipeline;

public interface Loader extends Processor { }
