/*
 * Two int fields, assigned once in the static block when the class initializes.
 */
package com.torvefen.docskanner;

public final class R$color {
    public static int color_7f0601bb;
    public static int color_7f06075b;

    static {
        R$color.color_7f0601bb = 2131100091;
        R$color.color_7f06075b = 2131101531;
    }
}
