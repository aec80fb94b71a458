/*
 * One int field, assigned once by the static block on first use of the class.
 */
package com.torvefen.docskanner;

public final class R$style {
    public static int style_7f150149;

    static {
        R$style.style_7f150149 = 2132083017;
    }
}
