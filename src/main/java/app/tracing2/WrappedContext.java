/*
 * Adapts a Context2 to the BackgroundPlayListener interface so that it can pass through
 * SortOptionsSheet.
 */
package app.tracing2;

import tracecontext.BackgroundPlayListener;

import context.Context2;

public class WrappedContext implements BackgroundPlayListener {
    public final Context2 context;

    public WrappedContext(Context2 context) {
        this.context = context;
    }

    @Override
    public BackgroundPlayListener attach() {
        return new WrappedContext(context.attach());
    }

    @Override
    public void detach(BackgroundPlayListener contextPredecessor) {
        // The predecessor must be a WrappedContext, otherwise this cast throws.
        WrappedContext wrapped = (WrappedContext) contextPredecessor;
        this.context.detach(wrapped.context);
    }

    public Context2 getContext() {
        return context;
    }
}
