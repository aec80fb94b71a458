/*
 * Pipeline step contract: process an input, or resume one, with a callback.
 */
package app.pipeline;

import app.async.AsyncCallback;

public interface Processor {

    Object process(Object input, AsyncCallback loop);

    Object resume(Object input, AsyncCallback loop);
}
