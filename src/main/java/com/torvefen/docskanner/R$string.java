/*
 * Twenty-seven int fields are assigned once in the static block when the class initializes. None
 * are final, so readers see whatever value the field holds at run time.
 */
package com.torvefen.docskanner;

public final class R$string {
    public static int string_7f14096b;
    public static int string_7f14007e;
    public static int string_7f1400c3;
    public static int string_7f14016c;
    public static int string_7f1401c4;
    public static int string_7f1401c5;
    public static int string_7f1401c6;
    public static int string_7f140299;
    public static int string_7f1402ea;
    public static int string_7f1402eb;
    public static int string_7f1402fb;
    public static int string_7f140330;
    public static int string_7f140349;
    public static int string_7f14034b;
    public static int string_7f140350;
    public static int string_7f140353;
    public static int string_7f140356;
    public static int string_7f140363;
    public static int string_7f14067b;
    public static int string_7f1406e0;
    public static int string_7f1406e3;
    public static int string_7f140703;
    public static int string_7f140737;
    public static int string_7f140739;
    public static int string_7f140795;
    public static int string_7f1407f3;
    public static int string_7f1408bc;

    static {
        // The first field carries the largest value, 2132019563; every later assignment is
        // smaller, and the rest climb from 2132017278.
        R$string.string_7f14096b = 2132019563;
        R$string.string_7f14007e = 2132017278;
        R$string.string_7f1400c3 = 2132017347;
        R$string.string_7f14016c = 2132017516;
        // Three consecutive values, 2132017604 to 2132017606, sit in three adjacent fields;
        // 2132017898 and 2132017899 form a further pair below.
        R$string.string_7f1401c4 = 2132017604;
        R$string.string_7f1401c5 = 2132017605;
        R$string.string_7f1401c6 = 2132017606;
        R$string.string_7f140299 = 2132017817;
        R$string.string_7f1402ea = 2132017898;
        R$string.string_7f1402eb = 2132017899;
        R$string.string_7f1402fb = 2132017915;
        R$string.string_7f140330 = 2132017968;
        R$string.string_7f140349 = 2132017993;
        R$string.string_7f14034b = 2132017995;
        R$string.string_7f140350 = 2132018000;
        R$string.string_7f140353 = 2132018003;
        R$string.string_7f140356 = 2132018006;
        R$string.string_7f140363 = 2132018019;
        R$string.string_7f14067b = 2132018811;
        R$string.string_7f1406e0 = 2132018912;
        R$string.string_7f1406e3 = 2132018915;
        R$string.string_7f140703 = 2132018947;
        R$string.string_7f140737 = 2132018999;
        R$string.string_7f140739 = 2132019001;
        R$string.string_7f140795 = 2132019093;
        R$string.string_7f1407f3 = 2132019187;
        R$string.string_7f1408bc = 2132019388;
    }
}
