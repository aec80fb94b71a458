/*
 * Twenty-two int fields assigned once in the static block. Because they are public and not final,
 * callers read them at run time and any code may reassign them.
 */
package com.torvefen.docskanner;

public final class R$drawable {
    public static int drawable_7f0800ff;
    public static int drawable_7f080193;
    public static int drawable_7f080194;
    public static int drawable_7f0801b3;
    public static int drawable_7f0801b5;
    public static int drawable_7f080276;
    public static int drawable_7f080278;
    public static int drawable_7f080285;
    public static int drawable_7f080333;
    public static int drawable_7f080334;
    public static int drawable_7f080335;
    public static int drawable_7f080336;
    public static int drawable_7f080337;
    public static int drawable_7f080338;
    public static int drawable_7f080339;
    public static int drawable_7f08033a;
    public static int drawable_7f08033b;
    public static int drawable_7f080340;
    public static int drawable_7f0804ca;
    public static int drawable_7f0804cf;
    public static int drawable_7f080994;
    public static int drawable_7f0809c4;

    static {
        // Assignment order matches declaration order, and the values increase throughout, from
        // 2131230975 to 2131233220.
        R$drawable.drawable_7f0800ff = 2131230975;
        R$drawable.drawable_7f080193 = 2131231123;
        R$drawable.drawable_7f080194 = 2131231124;
        R$drawable.drawable_7f0801b3 = 2131231155;
        R$drawable.drawable_7f0801b5 = 2131231157;
        R$drawable.drawable_7f080276 = 2131231350;
        R$drawable.drawable_7f080278 = 2131231352;
        R$drawable.drawable_7f080285 = 2131231365;
        // Nine consecutive values, 2131231539 to 2131231547, so the field declared k places after
        // this one holds 2131231539 + k; 2131231552 follows after a gap of five.
        R$drawable.drawable_7f080333 = 2131231539;
        R$drawable.drawable_7f080334 = 2131231540;
        R$drawable.drawable_7f080335 = 2131231541;
        R$drawable.drawable_7f080336 = 2131231542;
        R$drawable.drawable_7f080337 = 2131231543;
        R$drawable.drawable_7f080338 = 2131231544;
        R$drawable.drawable_7f080339 = 2131231545;
        R$drawable.drawable_7f08033a = 2131231546;
        R$drawable.drawable_7f08033b = 2131231547;
        R$drawable.drawable_7f080340 = 2131231552;
        R$drawable.drawable_7f0804ca = 2131231946;
        R$drawable.drawable_7f0804cf = 2131231951;
        R$drawable.drawable_7f080994 = 2131233172;
        R$drawable.drawable_7f0809c4 = 2131233220;
    }
}
