/*
 * Marker interface marking a Processor as the syncing step.
 */
package app.pipeline;

public interface Syncer extends Processor { }
