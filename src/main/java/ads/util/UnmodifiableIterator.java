/*
 * Iterator base whose next returns computeNext() and whose remove always throws
 * UnsupportedOperationException.
 */
package ads.util;

public abstract class UnmodifiableIterator implements IteratorBase {
    @Override
    public final Object next() {
        return computeNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
