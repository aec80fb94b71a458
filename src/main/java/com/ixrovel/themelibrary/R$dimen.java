/*
 * Holds three int values, set once in the static initializer.
 */
package com.ixrovel.themelibrary;

public final class R$dimen {
    public static int a;
    public static int b;
    public static int c;

    static {
        R$dimen.a = 2131165288;
        R$dimen.b = 2131165386;
        R$dimen.c = 2131165387;
    }
}
