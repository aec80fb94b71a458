/*
 * Forty int fields, each set once by the static block on first use of the class. Declaration order
 * is not value order: the first fourteen fields hold the fourteen largest values, and the
 * remaining twenty-six start lower and rise.
 */
package com.torvefen.docskanner;

public final class R$layout {
    public static int layout_7f0d0267;
    public static int layout_7f0d0268;
    public static int layout_7f0d0285;
    public static int layout_7f0d028b;
    public static int layout_7f0d0291;
    public static int layout_7f0d0292;
    public static int layout_7f0d029a;
    public static int layout_7f0d02ab;
    public static int layout_7f0d02b9;
    public static int layout_7f0d02ba;
    public static int layout_7f0d02d2;
    public static int layout_7f0d02e9;
    public static int layout_7f0d02ea;
    public static int layout_7f0d02ec;
    public static int layout_7f0d0020;
    public static int layout_7f0d0023;
    public static int layout_7f0d004a;
    public static int layout_7f0d0064;
    public static int layout_7f0d0087;
    public static int layout_7f0d008e;
    public static int layout_7f0d009e;
    public static int layout_7f0d00dd;
    public static int layout_7f0d00ec;
    public static int layout_7f0d00ed;
    public static int layout_7f0d00fe;
    public static int layout_7f0d0107;
    public static int layout_7f0d011b;
    public static int layout_7f0d011c;
    public static int layout_7f0d0120;
    public static int layout_7f0d0131;
    public static int layout_7f0d0132;
    public static int layout_7f0d0133;
    public static int layout_7f0d0134;
    public static int layout_7f0d013b;
    public static int layout_7f0d0144;
    public static int layout_7f0d0157;
    public static int layout_7f0d01b8;
    public static int layout_7f0d01d2;
    public static int layout_7f0d0206;
    public static int layout_7f0d0207;

    static {
        // The first fourteen values climb from 2131559015 to 2131559148 and include the
        // consecutive pairs 2131559015/2131559016, 2131559057/2131559058, 2131559097/2131559098
        // and 2131559145/2131559146.
        R$layout.layout_7f0d0267 = 2131559015;
        R$layout.layout_7f0d0268 = 2131559016;
        R$layout.layout_7f0d0285 = 2131559045;
        R$layout.layout_7f0d028b = 2131559051;
        R$layout.layout_7f0d0291 = 2131559057;
        R$layout.layout_7f0d0292 = 2131559058;
        R$layout.layout_7f0d029a = 2131559066;
        R$layout.layout_7f0d02ab = 2131559083;
        R$layout.layout_7f0d02b9 = 2131559097;
        R$layout.layout_7f0d02ba = 2131559098;
        R$layout.layout_7f0d02d2 = 2131559122;
        R$layout.layout_7f0d02e9 = 2131559145;
        R$layout.layout_7f0d02ea = 2131559146;
        R$layout.layout_7f0d02ec = 2131559148;
        // Values drop here to 2131558432, below everything assigned above, then rise to
        // 2131558919, so sorting the fields by value puts these twenty-six before the fourteen
        // above.
        R$layout.layout_7f0d0020 = 2131558432;
        R$layout.layout_7f0d0023 = 2131558435;
        R$layout.layout_7f0d004a = 2131558474;
        R$layout.layout_7f0d0064 = 2131558500;
        R$layout.layout_7f0d0087 = 2131558535;
        R$layout.layout_7f0d008e = 2131558542;
        R$layout.layout_7f0d009e = 2131558558;
        R$layout.layout_7f0d00dd = 2131558621;
        R$layout.layout_7f0d00ec = 2131558636;
        R$layout.layout_7f0d00ed = 2131558637;
        R$layout.layout_7f0d00fe = 2131558654;
        R$layout.layout_7f0d0107 = 2131558663;
        R$layout.layout_7f0d011b = 2131558683;
        R$layout.layout_7f0d011c = 2131558684;
        R$layout.layout_7f0d0120 = 2131558688;
        // Four consecutive values, 2131558705 to 2131558708, sit in four adjacent fields.
        R$layout.layout_7f0d0131 = 2131558705;
        R$layout.layout_7f0d0132 = 2131558706;
        R$layout.layout_7f0d0133 = 2131558707;
        R$layout.layout_7f0d0134 = 2131558708;
        R$layout.layout_7f0d013b = 2131558715;
        R$layout.layout_7f0d0144 = 2131558724;
        R$layout.layout_7f0d0157 = 2131558743;
        R$layout.layout_7f0d01b8 = 2131558840;
        R$layout.layout_7f0d01d2 = 2131558866;
        R$layout.layout_7f0d0206 = 2131558918;
        R$layout.layout_7f0d0207 = 2131558919;
    }
}
