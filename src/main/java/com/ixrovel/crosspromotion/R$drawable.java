/*
 * Holds one public static int, iconRes; it is not final, so other code can reassign it.
 */
package com.ixrovel.crosspromotion;

public
final
class R$drawable {
    public static int iconRes = 2131231658;
}
