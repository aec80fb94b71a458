/*
 * Holds int arrays and single int values, all set in the static initializer. Some arrays are
 * followed by a run of small ints that each fall within that array's bounds; k, l, B, E, F, G and
 * H have no such run. The arrays are shared references, so writing into an element changes it for
 * every reader.
 */
package com.ixrovel.themelibrary;

public final class R$styleable {
    public static int A;
    public static int D;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;
    public static int j;
    public static int n;
    public static int o;
    public static int p;
    public static int r;
    public static int s;
    public static int t;
    public static int u;
    public static int v;
    public static int w;
    public static int x;
    public static int y;
    public static int z;
    public static int[] a;
    public static int[] k;
    public static int[] l;
    public static int[] m;
    public static int[] q;
    public static int[] B;
    public static int[] C;
    public static int[] E;
    public static int[] F;
    public static int[] G;
    public static int[] H;

    static {
        // Ten entries, so positions 0 to 9 are in bounds; b through j below all fall in that
        // range, and no field takes the value 2.
        R$styleable.a = new int[]{16842948, 16842964, 16843027, 2130968914, 2130969301, 2130969941, 2130970033,
                2130970190, 2130970258, 2130970259};
        R$styleable.b = 0;
        R$styleable.c = 1;
        R$styleable.d = 3;
        R$styleable.e = 4;
        R$styleable.f = 5;
        R$styleable.g = 6;
        R$styleable.h = 7;
        R$styleable.i = 8;
        R$styleable.j = 9;
        R$styleable.k = new int[]{2130969633, 2130969762, 2130969763, 2130970115, 2130970506};
        R$styleable.l = new int[]{2130969633, 2130970506};
        // Three entries; n, o and p below take 0, 1 and 2, covering every position.
        R$styleable.m = new int[]{2130969184, 2130969185, 2130969186};
        R$styleable.n = 0;
        R$styleable.o = 1;
        R$styleable.p = 2;
        // Ten entries, matched by r through A below, which count 0 to 9 without a gap.
        R$styleable.q = new int[]{2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697,
                2130969698, 2130969699, 2130969700, 2130969701};
        R$styleable.r = 0;
        R$styleable.s = 1;
        R$styleable.t = 2;
        R$styleable.u = 3;
        R$styleable.v = 4;
        R$styleable.w = 5;
        R$styleable.x = 6;
        R$styleable.y = 7;
        R$styleable.z = 8;
        R$styleable.A = 9;
        R$styleable.B = new int[]{2130970013, 2130970014};
        // A single entry, so D = 0 is its only in-bounds position.
        R$styleable.C = new int[]{2130969101};
        R$styleable.D = 0;
        R$styleable.E = new int[]{2130970544, 2130970545, 2130970546, 2130970547, 2130970548, 2130970549};
        R$styleable.F = new int[]{2130969765, 2130969824};
        R$styleable.G = new int[]{2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192};
        R$styleable.H = new int[]{2130969977, 2130969978, 2130969980, 2130969981};
    }
}
