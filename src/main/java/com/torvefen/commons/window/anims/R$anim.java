/*
 * Nineteen int fields, each given its value once by the static block when the class is first
 * initialized; a field declared above but left out of the block would stay 0.
 */
package com.torvefen.commons.window.anims;

public final class R$anim {
    public static int anim_7f010033;
    public static int anim_7f010035;
    public static int anim_7f01003a;
    public static int anim_7f01003b;
    public static int anim_7f01003c;
    public static int anim_7f01003d;
    public static int anim_7f01003e;
    public static int anim_7f01003f;
    public static int anim_7f010040;
    public static int anim_7f010041;
    public static int anim_7f010057;
    public static int anim_7f010058;
    public static int anim_7f010059;
    public static int anim_7f01005a;
    public static int anim_7f01005b;
    public static int anim_7f010067;
    public static int anim_7f010068;
    public static int anim_7f010069;
    public static int anim_7f01006a;

    static {
        // The values rise in declaration order and form runs: 2130772026 to 2130772033 are eight
        // consecutive numbers, 2130772055 to 2130772059 are five and 2130772071 to 2130772074 are
        // four, while 2130772019 and 2130772021 stand alone.
        R$anim.anim_7f010033 = 2130772019;
        R$anim.anim_7f010035 = 2130772021;
        R$anim.anim_7f01003a = 2130772026;
        R$anim.anim_7f01003b = 2130772027;
        R$anim.anim_7f01003c = 2130772028;
        R$anim.anim_7f01003d = 2130772029;
        R$anim.anim_7f01003e = 2130772030;
        R$anim.anim_7f01003f = 2130772031;
        R$anim.anim_7f010040 = 2130772032;
        R$anim.anim_7f010041 = 2130772033;
        R$anim.anim_7f010057 = 2130772055;
        R$anim.anim_7f010058 = 2130772056;
        R$anim.anim_7f010059 = 2130772057;
        R$anim.anim_7f01005a = 2130772058;
        R$anim.anim_7f01005b = 2130772059;
        R$anim.anim_7f010067 = 2130772071;
        R$anim.anim_7f010068 = 2130772072;
        R$anim.anim_7f010069 = 2130772073;
        R$anim.anim_7f01006a = 2130772074;
    }
}
