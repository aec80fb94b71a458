/*
 * Declares an empty public final class with no members.
 */
package com.ixrovel.crosspromotion;

public
final
class R$dimen {
}
