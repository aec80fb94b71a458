/*
 * Holds one mutable public static int drawable identifier, drawable_a.
 */
package com.example.fastcharging;

public final class R$drawable {
    public static int drawable_a = 2131232975;
}
