/*
 * Two public static int fields, none final, so other code can reassign them.
 */
package com.ixrovel.music.appupdate;

public final class R$style {
	public static int styleA = 2132083050;
	public static int styleB = 2132083762;
}
