/*
 * Holds two int arrays built once in the static block and nineteen index fields that address slots
 * of attrs_7f0405ec_19. The index fields are assigned before the arrays. Both arrays are shared,
 * so a write to an element is seen by every reader.
 */
package com.torvefen.docskanner;

public final class R$styleable {
    /**
     * Nineteen fields hold 0 through 18, matching the nineteen slots of attrs_7f0405ec_19, so each
     * one stays in bounds.
     */
    public static int attrs_7f0405ec_19_0;
    public static int attrs_7f0405ec_19_1;
    public static int attrs_7f0405ec_19_2;
    public static int attrs_7f0405ec_19_3;
    public static int attrs_7f0405ec_19_4;
    public static int attrs_7f0405ec_19_5;
    public static int attrs_7f0405ec_19_6;
    public static int attrs_7f0405ec_19_7;
    public static int attrs_7f0405ec_19_8;
    public static int attrs_7f0405ec_19_9;
    public static int attrs_7f0405ec_19_10;
    public static int attrs_7f0405ec_19_11;
    public static int attrs_7f0405ec_19_12;
    public static int attrs_7f0405ec_19_13;
    public static int attrs_7f0405ec_19_14;
    public static int attrs_7f0405ec_19_15;
    public static int attrs_7f0405ec_19_16;
    public static int attrs_7f0405ec_19_17;
    public static int attrs_7f0405ec_19_18;
    public static int[] attrs_7f0400ff_2;
    public static int[] attrs_7f0405ec_19;

    static {
        // Attribute indices into attrs_7f0405ec_19
        R$styleable.attrs_7f0405ec_19_0 = 0;
        R$styleable.attrs_7f0405ec_19_1 = 1;
        R$styleable.attrs_7f0405ec_19_2 = 2;
        R$styleable.attrs_7f0405ec_19_3 = 3;
        R$styleable.attrs_7f0405ec_19_4 = 4;
        R$styleable.attrs_7f0405ec_19_5 = 5;
        R$styleable.attrs_7f0405ec_19_6 = 6;
        R$styleable.attrs_7f0405ec_19_7 = 7;
        R$styleable.attrs_7f0405ec_19_8 = 8;
        R$styleable.attrs_7f0405ec_19_9 = 9;
        R$styleable.attrs_7f0405ec_19_10 = 10;
        R$styleable.attrs_7f0405ec_19_11 = 11;
        R$styleable.attrs_7f0405ec_19_12 = 12;
        R$styleable.attrs_7f0405ec_19_13 = 13;
        R$styleable.attrs_7f0405ec_19_14 = 14;
        R$styleable.attrs_7f0405ec_19_15 = 15;
        R$styleable.attrs_7f0405ec_19_16 = 16;
        R$styleable.attrs_7f0405ec_19_17 = 17;
        R$styleable.attrs_7f0405ec_19_18 = 18;
        R$styleable.attrs_7f0400ff_2 = new int[] { 2130968831, 2130970160 };
        // Nineteen consecutive values, so index k picks 2130970092 + k; attrs_7f0405ec_19_18 (18)
        // gives 2130970110.
        R$styleable.attrs_7f0405ec_19 = new int[] { 2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110 };
    }
}
