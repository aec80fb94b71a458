/*
 * Holds one int animation id, named anim_ plus its own value.
 */
package com.zenrera.notelib;

public final class R$anim {
    public static int anim_2130772024 = 2130772024;
}
