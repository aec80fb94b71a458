/*
 * Holds five int fields that the static block sets once, when the class is first initialized; they
 * are not final, so readers fetch the current value at run time.
 */
package com.torvefen.commons.widgets;

public final class R$color {
    public static int color_7f060236;
    public static int color_7f0607e1;
    public static int color_7f0607e2;
    public static int color_7f0607e3;
    public static int color_7f0607e7;

    static {
        R$color.color_7f060236 = 2131100214;
        R$color.color_7f0607e1 = 2131101665;
        R$color.color_7f0607e2 = 2131101666;
        R$color.color_7f0607e3 = 2131101667;
        R$color.color_7f0607e7 = 2131101671;
    }
}
