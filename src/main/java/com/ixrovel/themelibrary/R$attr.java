/*
 * Holds one int value, set when the class is initialized.
 */
package com.ixrovel.themelibrary;

public final class R$attr {
    public static int a;

    static {
        R$attr.a = 2130970544;
    }
}
