/*
 * Holds public static int identifiers, one per field, named by a letter with an optional 0 or 1
 * suffix. The fields are not final, so they are read at run time rather than inlined into callers,
 * and any code can reassign them. In text order the values look unordered, but in the groups a to
 * z, A to Z, a0 to z0, A0 to Z0, a1 to z1 and A1 to N1 they rise strictly, each group starting
 * above the one before, so no two fields share a value.
 */
package com.example.common_player;

public final class R$id {
    /**
     * The upper-case run id_A to id_Z starts just above id_z (2131362374 then 2131362439) and
     * rises letter by letter.
     */
    public static int id_A = 2131362439;
    /**
     * id_A0 sits just above id_z0 (2131363675 then 2131363678), starting the A0 to Z0 run that
     * ends below id_a1.
     */
    public static int id_A0 = 2131363678;
    /**
     * The A1 run begins just above id_z1 (2131365020 then 2131365022) and stops at id_N1, the
     * largest value in the class.
     */
    public static int id_A1 = 2131365022;
    public static int id_B = 2131362451;
    public static int id_B0 = 2131363719;
    public static int id_B1 = 2131365023;
    public static int id_C = 2131362478;
    public static int id_C0 = 2131363827;
    public static int id_C1 = 2131365035;
    public static int id_D = 2131362536;
    public static int id_D0 = 2131363828;
    public static int id_D1 = 2131365040;
    public static int id_E = 2131362541;
    public static int id_E0 = 2131363890;
    public static int id_E1 = 2131365042;
    public static int id_F = 2131362548;
    /**
     * id_F0, id_G0 and id_H0 are consecutive, 2131364082 to 2131364084, after a jump from id_E0 at
     * 2131363890.
     */
    public static int id_F0 = 2131364082;
    public static int id_F1 = 2131365053;
    public static int id_G = 2131362582;
    public static int id_G0 = 2131364083;
    public static int id_G1 = 2131365127;
    public static int id_H = 2131362696;
    public static int id_H0 = 2131364084;
    public static int id_H1 = 2131365164;
    public static int id_I = 2131363114;
    public static int id_I0 = 2131364180;
    public static int id_I1 = 2131365167;
    /**
     * id_J through id_Q take the consecutive values 2131363219 to 2131363226, so neighbouring
     * letters here differ by exactly one.
     */
    public static int id_J = 2131363219;
    public static int id_J0 = 2131364249;
    public static int id_J1 = 2131365194;
    public static int id_K = 2131363220;
    public static int id_K0 = 2131364317;
    public static int id_K1 = 2131365195;
    public static int id_L = 2131363221;
    public static int id_L0 = 2131364321;
    public static int id_L1 = 2131365196;
    public static int id_M = 2131363222;
    public static int id_M0 = 2131364396;
    public static int id_M1 = 2131365209;
    public static int id_N = 2131363223;
    public static int id_N0 = 2131364475;
    public static int id_N1 = 2131365210;
    public static int id_O = 2131363224;
    public static int id_O0 = 2131364492;
    public static int id_P = 2131363225;
    public static int id_P0 = 2131364495;
    public static int id_Q = 2131363226;
    public static int id_Q0 = 2131364497;
    public static int id_R = 2131363235;
    public static int id_R0 = 2131364499;
    public static int id_S = 2131363249;
    public static int id_S0 = 2131364606;
    public static int id_T = 2131363250;
    public static int id_T0 = 2131364608;
    public static int id_U = 2131363260;
    public static int id_U0 = 2131364609;
    public static int id_V = 2131363263;
    public static int id_V0 = 2131364624;
    public static int id_W = 2131363266;
    public static int id_W0 = 2131364675;
    public static int id_X = 2131363267;
    public static int id_X0 = 2131364732;
    public static int id_Y = 2131363270;
    public static int id_Y0 = 2131364739;
    public static int id_Z = 2131363282;
    public static int id_Z0 = 2131364815;
    /**
     * id_a holds the smallest value in the class; the lower-case run rises strictly, e.g. id_c is
     * 2131361917 and id_d 2131361918.
     */
    public static int id_a = 2131361862;
    /**
     * The a0 to z0 run starts just above id_Z (2131363282 then 2131363284) and rises to id_z0.
     */
    public static int id_a0 = 2131363284;
    /**
     * The a1 run follows id_Z0 (2131364815 then 2131364845) and rises to id_z1 at 2131365020.
     */
    public static int id_a1 = 2131364845;
    public static int id_b = 2131361903;
    public static int id_b0 = 2131363291;
    public static int id_b1 = 2131364849;
    public static int id_c = 2131361917;
    public static int id_c0 = 2131363292;
    public static int id_c1 = 2131364854;
    public static int id_d = 2131361918;
    public static int id_d0 = 2131363298;
    public static int id_d1 = 2131364860;
    public static int id_e = 2131361955;
    public static int id_e0 = 2131363300;
    public static int id_e1 = 2131364882;
    public static int id_f = 2131362117;
    public static int id_f0 = 2131363303;
    public static int id_f1 = 2131364883;
    public static int id_g = 2131362122;
    public static int id_g0 = 2131363304;
    public static int id_g1 = 2131364887;
    public static int id_h = 2131362174;
    public static int id_h0 = 2131363309;
    public static int id_h1 = 2131364909;
    public static int id_i = 2131362175;
    public static int id_i0 = 2131363311;
    public static int id_i1 = 2131364920;
    public static int id_j = 2131362203;
    public static int id_j0 = 2131363312;
    public static int id_j1 = 2131364929;
    public static int id_k = 2131362215;
    public static int id_k0 = 2131363313;
    public static int id_k1 = 2131364935;
    public static int id_l = 2131362230;
    public static int id_l0 = 2131363320;
    public static int id_l1 = 2131364940;
    public static int id_m = 2131362253;
    public static int id_m0 = 2131363326;
    public static int id_m1 = 2131364946;
    public static int id_n = 2131362254;
    public static int id_n0 = 2131363327;
    public static int id_n1 = 2131364949;
    public static int id_o = 2131362258;
    public static int id_o0 = 2131363386;
    public static int id_o1 = 2131364959;
    /**
     * id_p, id_q and id_r are consecutive, 2131362260 to 2131362262.
     */
    public static int id_p = 2131362260;
    public static int id_p0 = 2131363389;
    public static int id_p1 = 2131364961;
    public static int id_q = 2131362261;
    public static int id_q0 = 2131363405;
    /**
     * id_q1, id_r1 and id_s1 are consecutive, 2131364969 to 2131364971.
     */
    public static int id_q1 = 2131364969;
    public static int id_r = 2131362262;
    public static int id_r0 = 2131363406;
    public static int id_r1 = 2131364970;
    public static int id_s = 2131362264;
    public static int id_s0 = 2131363409;
    public static int id_s1 = 2131364971;
    public static int id_t = 2131362277;
    public static int id_t0 = 2131363502;
    public static int id_t1 = 2131364975;
    public static int id_u = 2131362281;
    public static int id_u0 = 2131363563;
    public static int id_u1 = 2131364981;
    public static int id_v = 2131362350;
    public static int id_v0 = 2131363601;
    public static int id_v1 = 2131364983;
    public static int id_w = 2131362351;
    public static int id_w0 = 2131363664;
    public static int id_w1 = 2131364992;
    public static int id_x = 2131362363;
    public static int id_x0 = 2131363666;
    public static int id_x1 = 2131365007;
    public static int id_y = 2131362372;
    public static int id_y0 = 2131363668;
    public static int id_y1 = 2131365018;
    public static int id_z = 2131362374;
    public static int id_z0 = 2131363675;
    public static int id_z1 = 2131365020;
}
