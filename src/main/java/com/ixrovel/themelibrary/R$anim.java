/*
 * Holds three int values, each set once in the static initializer.
 */
package com.ixrovel.themelibrary;

public final class R$anim {
    public static int a;
    public static int b;
    public static int c;

    static {
        R$anim.a = 2130772018;
        R$anim.b = 2130772020;
        R$anim.c = 2130772047;
    }
}
