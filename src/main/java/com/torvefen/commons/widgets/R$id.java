/*
 * Nine int fields are set once in the static block on the class's first use. Because they are
 * public and non-final, any code may reassign them, and readers always get the latest value.
 */
package com.torvefen.commons.widgets;

public final class R$id {
    public static int id_7f0a0359;
    public static int id_7f0a0450;
    public static int id_7f0a0451;
    public static int id_7f0a0582;
    public static int id_7f0a0682;
    public static int id_7f0a0683;
    public static int id_7f0a09aa;
    public static int id_7f0a09ab;
    public static int id_7f0a0b87;

    static {
        R$id.id_7f0a0359 = 2131362649;
        R$id.id_7f0a0450 = 2131362896;
        R$id.id_7f0a0451 = 2131362897;
        R$id.id_7f0a0582 = 2131363202;
        R$id.id_7f0a0682 = 2131363458;
        R$id.id_7f0a0683 = 2131363459;
        R$id.id_7f0a09aa = 2131364266;
        R$id.id_7f0a09ab = 2131364267;
        R$id.id_7f0a0b87 = 2131364743;
    }
}
