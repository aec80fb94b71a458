/*
 * Three int fields set once by the static block; being non-final, they are read at run time.
 */
package com.torvefen.docskanner;

public final class R$dimen {
    public static int dimen_7f070161;
    public static int dimen_7f070162;
    public static int dimen_7f07017e;

    static {
        R$dimen.dimen_7f070161 = 2131165537;
        R$dimen.dimen_7f070162 = 2131165538;
        R$dimen.dimen_7f07017e = 2131165566;
    }
}
