/*
 * Holds two mutable public static int layout identifiers.
 */
package com.example.fastcharging;

public final class R$layout {
    public static int layout_a = 2131558438;
    public static int layout_b = 2131558762;
}
