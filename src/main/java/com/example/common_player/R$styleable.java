/*
 * Holds a one-element int array and an int 0, its only valid index.
 */
package com.example.common_player;

public final class R$styleable {
    public static int[] styleableAttrs = {2130969101};
    public static int cornerRadiusAttr = 0;
}
