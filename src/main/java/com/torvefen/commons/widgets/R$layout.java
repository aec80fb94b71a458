/*
 * Two int fields, set once in the static block on first use of the class.
 */
package com.torvefen.commons.widgets;

public final class R$layout {
    public static int layout_7f0d02f4;
    public static int layout_7f0d02f7;

    static {
        R$layout.layout_7f0d02f4 = 2131559156;
        R$layout.layout_7f0d02f7 = 2131559159;
    }
}
