/*
 * Lists fourteen int color ids as public static fields. Each numbered field holds the value
 * written in its name, and dark_purple and white hold values also held by
 * com.zenrera.textrecognizer.ResourceIds.color.
 */
package com.zenrera.notelib;

/**
 * The fields are not final, so none of them is a constant expression or can serve as a switch case
 * label.
 */
public final class R$color {
    public static int color_2131099790 = 2131099790;
    public static int color_2131099792 = 2131099792;
    public static int color_2131099794 = 2131099794;
    public static int color_2131099857 = 2131099857;
    public static int color_2131099869 = 2131099869;
    public static int color_2131099995 = 2131099995;
    public static int dark_purple = 2131099999;
    public static int color_2131100219 = 2131100219;
    public static int color_2131100785 = 2131100785;
    public static int color_2131100787 = 2131100787;
    public static int color_2131101442 = 2131101442;
    public static int color_2131101452 = 2131101452;
    public static int color_2131101644 = 2131101644;
    public static int white = 2131101714;
}
