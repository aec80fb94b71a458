/*
 * Holds one mutable public static int color identifier, color_a.
 */
package com.example.fastcharging;

public final class R$color {
    public static int color_a = 2131099857;
}
