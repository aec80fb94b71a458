// Stand-in for androidx.webkit (the registry serves 1.4.0 only, which lacks it): a failed prefetch.
package androidx.webkit;

public class PrefetchException extends Exception {
}
