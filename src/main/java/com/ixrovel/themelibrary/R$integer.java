/*
 * Holds one int value, assigned when the class is initialized.
 */
package com.ixrovel.themelibrary;

public final class R$integer {
    public static int a;

    static {
        R$integer.a = 2131427339;
    }
}
