/*
 * Holds one public static int, labelRes; it is not final, so other code can reassign it.
 */
package com.ixrovel.crosspromotion;

public
final
class R$string {
    public static int labelRes = 2132017376;
}
