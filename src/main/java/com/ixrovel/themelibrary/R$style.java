/*
 * Holds six int values, a through f, set once in the static initializer and left writable because
 * the fields are not final.
 */
package com.ixrovel.themelibrary;

public final class R$style {
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;

    static {
        R$style.a = 2132082698;
        R$style.b = 2132083050;
        R$style.c = 2132083185;
        R$style.d = 2132083341;
        R$style.e = 2132084161;
        R$style.f = 2132084174;
    }
}
