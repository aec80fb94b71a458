/*
 * Holds nineteen int values, a through s, each assigned once in the static initializer. Because
 * the fields are not final, readers get the values only after the class has been initialized, and
 * code elsewhere can overwrite them. The assigned values rise strictly from a to s.
 */
package com.ixrovel.themelibrary;

public final class R$layout {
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
    public static int q;
    public static int r;
    public static int s;

    static {
        R$layout.a = 2131558443;
        R$layout.b = 2131558484;
        R$layout.c = 2131558498;
        R$layout.d = 2131558499;
        R$layout.e = 2131558528;
        R$layout.f = 2131558634;
        R$layout.g = 2131558657;
        R$layout.h = 2131558658;
        R$layout.i = 2131558679;
        R$layout.j = 2131558810;
        R$layout.k = 2131558971;
        R$layout.l = 2131558977;
        R$layout.m = 2131558979;
        R$layout.n = 2131559010;
        R$layout.o = 2131559096;
        R$layout.p = 2131559099;
        R$layout.q = 2131559100;
        R$layout.r = 2131559128;
        R$layout.s = 2131559138;
    }
}
