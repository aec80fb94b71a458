package ads.util;

import java.io.Closeable;
import java.io.IOException;

public final class J_2 {
    private J_2() {
    }

    /**
     * Closes an entry of a cleared registry; entries that are not closeable are left as they are.
     */
    public static void a(Object entry) {
        if (entry instanceof Closeable) {
            try {
                ((Closeable) entry).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
