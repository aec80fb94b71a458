/*
 * Marker interface marking a Processor as the saving step.
 */
package app.pipeline;

public interface Saver extends Processor { }
