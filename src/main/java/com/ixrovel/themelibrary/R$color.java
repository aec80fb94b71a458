/*
 * Holds sixteen int values, a through p, all assigned once in the static initializer, with values
 * rising from a to p. The fields are public static but not final, so they are filled during class
 * initialization rather than being compile-time constants, and any code may reassign them
 * afterwards.
 */
package com.ixrovel.themelibrary;

public final class R$color {
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;
    public static int j;
    public static int k;
    public static int l;
    public static int m;
    public static int n;
    public static int o;
    public static int p;

    static {
        R$color.a = 2131099857;
        R$color.b = 2131100013;
        R$color.c = 2131100014;
        R$color.d = 2131100015;
        R$color.e = 2131100165;
        R$color.f = 2131100166;
        R$color.g = 2131100179;
        R$color.h = 2131100783;
        R$color.i = 2131100789;
        R$color.j = 2131100961;
        R$color.k = 2131101440;
        R$color.l = 2131101465;
        R$color.m = 2131101569;
        R$color.n = 2131101682;
        R$color.o = 2131101714;
        R$color.p = 2131101727;
    }
}
