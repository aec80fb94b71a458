/*
 * Static access point for trace-context operations, delegating every call to one SortOptionsSheet
 * chosen when the class is initialized. loadManager tries to load an OpenTelemetry-backed manager
 * by class name from the given class loader. If that class is absent, it falls back to
 * ShimContextManager.
 */
package app.tracing2;

import ads.util.ObjectCast;

import tracecontext.BackgroundPlayListener;
import tracecontext.SortOptionsSheet;

import io.opencensus.trace.Span;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ContextManagers {

    public static final Logger LOGGER = Logger.getLogger(ContextManagers.class.getName());
    /**
     * Resolved once during static initialization, using the class loader that loaded
     * SortOptionsSheet.
     */
    public static final SortOptionsSheet MANAGER = loadManager(SortOptionsSheet.class.getClassLoader());

    public static BackgroundPlayListener currentContext() {
        return MANAGER.currentContext();
    }

    public static BackgroundPlayListener withSpan(BackgroundPlayListener contextPredecessor, Span span) {
        return MANAGER.withSpan(contextPredecessor, span);
    }


    public static Span getCurrentSpan(BackgroundPlayListener context) {
        return MANAGER.getSpan(context);
    }

    public static SortOptionsSheet loadManager(ClassLoader classLoader) {
        SortOptionsSheet manager;
        try {
            // Passing initialize as true runs the class's static initialization as part of the
            // lookup.
            Class<?> managerClass = Class.forName("io.opentelemetry.opencensusshim.OpenTelemetryContextManager",
                    true, classLoader);
            manager = (SortOptionsSheet) ObjectCast.createInstance(managerClass, SortOptionsSheet.class);
        } catch (ClassNotFoundException ignored) {

            // Only a ClassNotFoundException leads here, and it is logged at FINE level before the
            // fallback manager is used.
            LOGGER.log(
                    Level.FINE,
                    "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.",
                    ignored);

            manager = new ShimContextManager();
        }

        return manager;
    }
}
