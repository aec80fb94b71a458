/*
 * Holds mutable public static int identifiers id_a through id_v; as non-final fields they are read
 * at run time and can be reassigned.
 */
package com.example.fastcharging;

public final class R$id {
    /**
     * Values rise strictly from id_a to id_v, so none repeat; id_d and id_e are adjacent
     * (2131362061, 2131362062).
     */
    public static int id_a = 2131362008;
    public static int id_b = 2131362013;
    public static int id_c = 2131362020;
    public static int id_d = 2131362061;
    public static int id_e = 2131362062;
    public static int id_f = 2131362076;
    public static int id_g = 2131362085;
    public static int id_h = 2131362104;
    public static int id_i = 2131362176;
    public static int id_j = 2131362314;
    public static int id_k = 2131362318;
    public static int id_l = 2131362583;
    public static int id_m = 2131362724;
    public static int id_n = 2131362909;
    public static int id_o = 2131363183;
    public static int id_p = 2131363198;
    public static int id_q = 2131363640;
    public static int id_r = 2131363964;
    public static int id_s = 2131364352;
    public static int id_t = 2131364698;
    public static int id_u = 2131365230;
    public static int id_v = 2131365235;
}
