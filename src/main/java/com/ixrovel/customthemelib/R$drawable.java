/*
 * Declares an empty public final class with no members.
 */
package com.ixrovel.customthemelib;

public final class R$drawable {
}
