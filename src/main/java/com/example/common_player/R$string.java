/*
 * Holds mutable public static int string identifiers, read at run time since the fields are not
 * final.
 */
package com.example.common_player;

public final class R$string {
    /**
     * Values rise strictly from string_a to string_p; string_a and string_b are one apart
     * (2132017152, 2132017153).
     */
    public static int string_a = 2132017152;
    public static int string_b = 2132017153;
    public static int string_c = 2132017157;
    public static int string_d = 2132017193;
    public static int string_e = 2132017195;
    public static int string_f = 2132017616;
    public static int string_g = 2132017761;
    public static int string_h = 2132018243;
    public static int string_i = 2132018355;
    public static int string_j = 2132018960;
    public static int string_k = 2132018961;
    public static int string_l = 2132019016;
    public static int string_m = 2132019296;
    public static int string_n = 2132019608;
    public static int string_o = 2132019618;
    public static int string_p = 2132020085;
}
