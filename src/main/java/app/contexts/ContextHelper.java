package app.contexts;

import android.content.Context;

import java.util.Set;

import app.hilt.EntryPoints;

/**
 * Tells whether a Hilt fragment keeps returning its component context after it is detached. The
 * application component binds at most one flag; with none bound, the context is kept.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static boolean isHiltContext(Context context) {
        Set<?> flags = EntryPoints.get(context.getApplicationContext(), ContextEntry.class)
                .getDependencyKeys();
        if (flags.size() > 1) {
            throw new IllegalStateException(
                    "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        }
        return flags.isEmpty() || Boolean.TRUE.equals(flags.iterator().next());
    }

    public interface ContextEntry {
        Set getDependencyKeys();
    }
}
