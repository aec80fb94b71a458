/*
 * Holds public static int drawable identifiers; the fields are not final, so each read fetches the
 * value at run time and any code may reassign them.
 */
package com.example.common_player;

public final class R$drawable {
    /**
     * Values rise strictly from drawable_a to drawable_o, so no two fields share a value;
     * drawable_j and drawable_k are one apart.
     */
    public static int drawable_a = 2131230973;
    public static int drawable_b = 2131231021;
    public static int drawable_c = 2131231231;
    public static int drawable_d = 2131231250;
    public static int drawable_e = 2131231403;
    public static int drawable_f = 2131231576;
    public static int drawable_g = 2131231609;
    public static int drawable_h = 2131231689;
    public static int drawable_i = 2131232348;
    public static int drawable_j = 2131232490;
    public static int drawable_k = 2131232491;
    public static int drawable_l = 2131232759;
    public static int drawable_m = 2131232773;
    public static int drawable_n = 2131233330;
    public static int drawable_o = 2131233374;
}
