/*
 * Holds a one-element int array, same value as common_player's copy, and int 0.
 */
package com.example.fastcharging;

public final class R$styleable {
    public static int[] styleableAttrs = {2130969101};
    public static int cornerRadiusAttr = 0;
}
