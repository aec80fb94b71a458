/*
 * One public static int field, layoutMain, which is not final.
 */
package com.ixrovel.customthemelib;

public final class R$layout {
	public static int layoutMain = 2131559072;
}
