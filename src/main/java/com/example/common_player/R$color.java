/*
 * Holds two mutable public static int color identifiers with consecutive values.
 */
package com.example.common_player;

public final class R$color {
    public static int color_a = 2131101687;
    public static int color_b = 2131101688;
}
