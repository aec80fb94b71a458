/*
 * Holds one public static int array of two entries, which other code can reassign.
 */
package com.ixrovel.music.appupdate;

public final class R$styleable {
    public static int[] styleableAttrs = {  2130969362, 2130969363 };
}
