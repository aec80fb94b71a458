/*
 * Creates ValuesBuilderImpl instances, with an initial capacity of 8 when none is given.
 */
package app.values;

public abstract class ValuesBuilders {
    public static final ValuesBuilder create(int i) {
        return new ValuesBuilderImpl(i);
    }

    public static /* synthetic */ValuesBuilder create$default(int i, int i2, Object obj) {
        // Bit 0 of i2 set means i was not supplied, so create$default(0, 1, null) returns
        // create(8).
        if ((i2 & 1) != 0) {
            i = 8;
        }
        return create(i);
    }
}
