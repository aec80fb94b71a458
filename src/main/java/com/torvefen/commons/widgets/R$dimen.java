/*
 * Keeps eight int fields that one static block assigns when the class is first used. Because the
 * fields are public and not final, any code can reassign them, and readers then see the new value.
 */
package com.torvefen.commons.widgets;

public final class R$dimen {
    public static int dimen_7f0701cc;
    public static int dimen_7f0704f7;
    public static int dimen_7f0704f8;
    public static int dimen_7f0704f9;
    public static int dimen_7f0704fa;
    public static int dimen_7f0704fb;
    public static int dimen_7f0704fe;
    public static int dimen_7f0704ff;

    static {
        R$dimen.dimen_7f0701cc = 2131165644;
        R$dimen.dimen_7f0704f7 = 2131166455;
        R$dimen.dimen_7f0704f8 = 2131166456;
        R$dimen.dimen_7f0704f9 = 2131166457;
        R$dimen.dimen_7f0704fa = 2131166458;
        R$dimen.dimen_7f0704fb = 2131166459;
        R$dimen.dimen_7f0704fe = 2131166462;
        R$dimen.dimen_7f0704ff = 2131166463;
    }
}
