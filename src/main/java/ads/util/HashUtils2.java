/*
 * Adds the seed to the list's hashCode and then multiplies, with int overflow wrapping: an empty
 * list (hash 1), seed 2 and multiplier 31 give 93.
 */
package ads.util;

import java.util.List;

public abstract class HashUtils2 {
    public static int combineHash(List list, int seed, int multiplier) {
        return (list.hashCode() + seed) * multiplier;
    }
}
