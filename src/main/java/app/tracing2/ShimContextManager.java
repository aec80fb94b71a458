/*
 * Implements SortOptionsSheet on top of Context2. Each Context2 is wrapped in a WrappedContext,
 * and the span is stored and read through SpanContexts.
 */
package app.tracing2;

import tracecontext.BackgroundPlayListener;
import tracecontext.SortOptionsSheet;

import io.opencensus.trace.Span;

import context.Context2;

public class ShimContextManager implements SortOptionsSheet {


    @Override
    public BackgroundPlayListener withSpan(BackgroundPlayListener contextPredecessor, Span span) {
        return wrap(SpanContexts.setSpan(unwrap(contextPredecessor), span));
    }

    @Override
    public BackgroundPlayListener currentContext() {
        return wrap(Context2.current());
    }

    @Override
    public Span getSpan(BackgroundPlayListener context) {
        return SpanContexts.getSpan(unwrap(context));
    }

    public static BackgroundPlayListener wrap(Context2 context) {
        return new WrappedContext(context);
    }

    /**
     * Every BackgroundPlayListener passed in must be a WrappedContext; any other implementation
     * fails this cast with a ClassCastException.
     */
    public static Context2 unwrap(
            BackgroundPlayListener context) {
        return ((WrappedContext) context).getContext();
    }

}
