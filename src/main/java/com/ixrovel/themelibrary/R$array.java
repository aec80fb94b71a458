/*
 * Holds four int values set once in the static initializer; the fields are not final and stay
 * writable.
 */
package com.ixrovel.themelibrary;

public final class R$array {
    public static int a;
    public static int b;
    public static int c;
    public static int d;

    static {
        R$array.a = 2130903057;
        R$array.b = 2130903100;
        R$array.c = 2130903107;
        R$array.d = 2130903108;
    }
}
