/*
 * Stores and reads the current Span under one Context2 key.
 */
package app.tracing2;

import ads.util.Checks;

import io.opencensus.trace.BlankSpan;
import io.opencensus.trace.Span;

import context.Context2;

public abstract class SpanContexts {
    public static final Context2.ContextKey SPAN_KEY =
            Context2.key("opencensus-trace-span-key");

    public static Context2 setSpan(Context2 context, Span span) {
        Checks.checkNotNull(context, "context");

        return context.withValue(SPAN_KEY, span);
    }

    /**
     * A context with no span under SPAN_KEY yields BlankSpan.INSTANCE, so this method never
     * returns null.
     */
    public static Span getSpan(Context2 context) {
        Checks.checkNotNull(context, "context");
        Span span = (Span) SPAN_KEY.get(context);

        return span == null ? BlankSpan.INSTANCE : span;
    }
}
