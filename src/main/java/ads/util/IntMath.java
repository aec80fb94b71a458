/*
 * Returns base plus addend minus subtrahend plus extra, so 10, 5, 3 and 1 give 13.
 */
package ads.util;

public abstract class IntMath {
    public static int addAndSubtract(int base, int addend, int subtrahend, int extra) {
        return base + addend - subtrahend + extra;
    }
}
