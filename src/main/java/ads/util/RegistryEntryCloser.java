package ads.util;

import java.io.Closeable;
import java.io.IOException;

public final class RegistryEntryCloser {
    private RegistryEntryCloser() {
    }

    /**
     * Closes an entry of a cleared registry; entries that are not closeable are left as they are.
     */
    public static void closeIfCloseable(Object entry) {
        if (entry instanceof Closeable) {
            try {
                ((Closeable) entry).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
