/*
 * Implements ValuesBuilder on Ktor's StringValuesBuilderImpl; build wraps the result of i() in a
 * new C_2.
 */
package app.values;

import I8.C_2;
import I8.z_2;

import io.ktor.util.StringValuesBuilderImpl;

public final class ValuesBuilderImpl extends StringValuesBuilderImpl implements ValuesBuilder {

    public ValuesBuilderImpl(int i) {
        // true makes names case-insensitive; i is the initial capacity.
        super(true, i);
    }

    @Override
    public z_2 build() {
        return new C_2(i());
    }
}
