/*
 * Holds two int values, both set when the class is initialized.
 */
package com.ixrovel.themelibrary;

public final class R$bool {
    public static int a;
    public static int b;

    static {
        R$bool.a = 2131034115;
        R$bool.b = 2131034116;
    }
}
