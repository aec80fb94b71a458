/*
 * One int field, set once by the static block when the class first initializes.
 */
package com.torvefen.docskanner;

public final class R$raw {
    public static int raw_7f130031;

    static {
        R$raw.raw_7f130031 = 2131951665;
    }
}
