/*
 * Holds one int dimension id, named dimen_ plus its own value.
 */
package com.zenrera.notelib;

public final class R$dimen {
    public static int dimen_2131165365 = 2131165365;
}
