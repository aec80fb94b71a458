/*
 * Int helpers: a null-for-MIN_VALUE boxing and a conditional negation.
 */
package app.util;

public abstract class NumberUtils {
    public static final Integer toNullableInt(int value) {
        Integer boxed = Integer.valueOf(value);
        // Integer.MIN_VALUE marks absence: toNullableInt(-2147483648) gives null, toNullableInt(5)
        // gives 5.
        if (value == Integer.MIN_VALUE) {
            return null;
        }
        return boxed;
    }

    public static final int negateIf(int value, boolean negate) {
        return negate ? -value : value;
    }
}
