/*
 * Holds two int style ids, each named style_ plus its own value.
 */
package com.zenrera.notelib;

public final class R$style {
    public static int style_2132083052 = 2132083052;
    public static int style_2132083195 = 2132083195;
}
