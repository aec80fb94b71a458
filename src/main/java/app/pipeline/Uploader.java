/*
 * Marker interface marking a Processor as the uploading step.
 */
package app.pipeline;

public interface Uploader extends Processor { }
