/*
 * Holds mutable public static int layout identifiers, read at run time since the fields are not
 * final.
 */
package com.example.common_player;

public final class R$layout {
    /**
     * Values rise strictly from layout_a to layout_v; layout_e and layout_f are adjacent
     * (2131558597, 2131558598), as are layout_u and layout_v.
     */
    public static int layout_a = 2131558512;
    public static int layout_b = 2131558522;
    public static int layout_c = 2131558557;
    public static int layout_d = 2131558570;
    public static int layout_e = 2131558597;
    public static int layout_f = 2131558598;
    public static int layout_g = 2131558692;
    public static int layout_h = 2131558738;
    public static int layout_i = 2131558792;
    public static int layout_j = 2131558797;
    public static int layout_k = 2131558807;
    public static int layout_l = 2131558821;
    public static int layout_m = 2131558839;
    public static int layout_n = 2131558859;
    public static int layout_o = 2131559020;
    public static int layout_p = 2131559023;
    public static int layout_q = 2131559046;
    public static int layout_r = 2131559070;
    public static int layout_s = 2131559091;
    public static int layout_t = 2131559109;
    public static int layout_u = 2131559130;
    public static int layout_v = 2131559131;
}
