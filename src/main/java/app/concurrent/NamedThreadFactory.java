/*
 * Creates threads that set their own priority and optional StrictMode thread policy before running
 * the submitted task. Each thread is named from a fixed prefix plus a shared running counter.
 */
package app.concurrent;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = policy;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The lambda runs on the new thread, which is required because
        // android.os.Process.setThreadPriority and StrictMode.setThreadPolicy act on the calling
        // thread.
        Thread thread = defaultFactory.newThread(() -> runWithPolicy(r));
        // The atomic counter starts at 0, so prefix "Scan" gives "Scan Thread #0", then "Scan
        // Thread #1", even across threads; Locale.ROOT keeps the number format independent of the
        // device locale.
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadCount.getAndIncrement()));
        return thread;
    }

    public final void runWithPolicy(Runnable r) {
        android.os.Process.setThreadPriority(priority);
        if (threadPolicy != null) StrictMode.setThreadPolicy(threadPolicy);
        r.run();
    }
}
