/*
 * Final Collector implementation that declares no members of its own.
 */
package ads.util;

public final class DefaultCollector implements Collector {
}
